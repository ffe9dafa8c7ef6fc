/*
 * Serializable holder with public fields for a student's class, grade, school, limits and flags,
 * plus two nested groups: one of string settings and one of popup details. Its discoverTitles list
 * reuses the title type declared in TeacherBean, so student and teacher data share that element
 * shape.
 */
package com.weldaro.readbook.bean.student;

import com.weldaro.readbook.bean.teacher.TeacherBean;

import java.io.Serializable;
import java.util.List;

public class StudentBean implements Serializable {

    private static final long serialVersionUID = 7488769905330601243L;

    public int level;
    public String className;
    public String gradeName;
    public String schoolName;
    public int praiseMax;
    public int isThirdParty;
    public other other;
    public popup popup;
    /**
     * Element type comes from TeacherBean, so any change to that class's fields also changes how
     * this list is read and serialized.
     */
    public List<TeacherBean.discoverTatitle> discoverTitles;

    /**
     * Every setting here, including the cache version, the flags and the amount, is kept as a
     * string rather than a number or boolean.
     */
    public static class other implements Serializable {

        private static final long serialVersionUID = 5553349383725161560L;

        public String webCacheVer;
        public String webCacheUrl;
        public String discoverList;
        public String searchUrl;
        public String activityAddr;
        public String bcv;
        public String useCache;
        public String recAmt;
        public String miguLib;
        public String miguSta;
    }

    /**
     * Static nested type, so an instance needs no enclosing StudentBean and serializes on its own.
     */
    public static class popup implements Serializable {
        private static final long serialVersionUID = 3324782330118602095L;

        public int type;
        public int bid;
        public String name;
        public String url;
        public String desc;
        public String img;
        public String date;
        public String sentence;
        public String auth;
    }
}
