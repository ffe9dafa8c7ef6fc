/*
 * Holds profile fields as public members with no getters: name, school, image, counts, several
 * link strings, a list of ClassesBean and a ClassReportBean. classCount is an int while
 * studentCount and taskCount are strings, so they need different handling.
 */
package com.weldaro.readbook.bean.teacher;

import java.io.Serializable;
import java.util.List;

public class TeacherInfoBean {

    public String name;
    public String school;
    public String img;
    public int classCount;
    public String studentCount;
    public String taskCount;
    public String reportUrl;
    public String miguLink;
    public String activityLink;
    public List<ClassesBean> classes;
    public ClassReportBean classReport;

    /**
     * Counts shown on the teacher page.
     */
    public static class ClassReportBean {
        public int activityCount;
        public int taskCount;
        public int readCount;
    }

    /**
     * Serializable so that the class list can travel in an Intent to the class report.
     */
    public static class ClassesBean implements Serializable {

        /**
         * These fields are public as well as having getters. Each field is a String or an int, so
         * the whole entry serializes with Java's default mechanism.
         */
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
