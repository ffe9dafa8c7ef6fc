/*
 * Holds a class name, a grade and a list of studentBean entries, each with a head image, id, name
 * and pin readable only through getters.
 */
package com.weldaro.readbook.bean.teacher;

import java.util.List;

public class ClasStudentListBean {

    /**
     * These outer fields are public and have no getters, so callers read them directly and may
     * also overwrite them.
     */
    public String className;
    public String grade;
    public List<studentBean> students;

    public static class studentBean {

        private String headImg;
        private int id;
        private String name;
        private String pin;

        public String getHeadImg() {
            return headImg;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPin() {
            return pin;
        }
    }
}
