package com.weldaro.readbook.bean.teacher;

public class TeacherInfoBean {

    public static class ClassesBean {

        public String className;
        public String grade;
        public int id;
        public int studentCount;

        public String getClassName() {
            return className;
        }

        public String getGrade() {
            return grade;
        }

        public int getId() {
            return id;
        }

        public int getStudentCount() {
            return studentCount;
        }
    }
}
