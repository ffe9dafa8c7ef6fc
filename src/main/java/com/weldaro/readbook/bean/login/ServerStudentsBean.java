/*
 * Response extending BaseBean whose data holds grade info (school, grade and class names) and a
 * list of students. Each student has an int sid plus a head image and a name, stored under field
 * names that contain underscores.
 */
package com.weldaro.readbook.bean.login;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class ServerStudentsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private GradeInfoBean gradeInfo;
        /**
         * getStudents returns this list itself, so changes a caller makes are seen by every other
         * holder of this bean.
         */
        private List<StudentsBean> students;

        public GradeInfoBean getGradeInfo() {
            return gradeInfo;
        }

        public List<StudentsBean> getStudents() {
            return students;
        }

        public static class GradeInfoBean {

            private String className;
            private String gradeName;
            private String schoolName;

            public String getClassName() {
                return className;
            }

            public String getGradeName() {
                return gradeName;
            }

            public String getSchoolName() {
                return schoolName;
            }
        }

        public static class StudentsBean {

            private int sid;
            /**
             * The field names keep their underscores, and their getters match them as
             * getStudents_headimg and getStudents_name.
             */
            private String students_headimg;
            private String students_name;

            public int getSid() {
                return sid;
            }

            public String getStudents_headimg() {
                return students_headimg;
            }

            public String getStudents_name() {
                return students_name;
            }
        }
    }
}
