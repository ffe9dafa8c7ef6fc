/*
 * Holds a list of ClassesBean entries, each with a grade name, an id and a name plus a selected
 * flag. selected is the only field with a setter, so a selection can be marked on the entries in
 * place.
 */
package com.weldaro.readbook.bean.teacher;

import java.util.List;

public class TeacherClassesBean {

    private List<ClassesBean> classes;

    public List<ClassesBean> getClasses() {
        return classes;
    }

    public static class ClassesBean {

        private String gradeName;
        private int id;
        private String name;
        private boolean selected;

        public String getGradeName() {
            return gradeName;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
