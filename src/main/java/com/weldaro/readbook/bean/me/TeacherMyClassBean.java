/*
 * Read-only holder that nests class details under one data field. The outer bean extends BaseBean
 * and wraps a DataBean, which carries a class name, a grade string and a list of StudentsBean
 * entries. Each entry has a picture, an id, a name and a pin. No setters exist, so callers cannot
 * change the values through these classes.
 */
package com.weldaro.readbook.bean.me;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class TeacherMyClassBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String className;
        private String grade;
        private List<StudentsBean> students;

        public String getClassName() {
            return className;
        }

        public String getGrade() {
            return grade;
        }

        /**
         * Returns the held list itself, not a copy, so edits a caller makes to it show in this
         * bean.
         */
        public List<StudentsBean> getStudents() {
            return students;
        }

        public static class StudentsBean {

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
}
