/*
 * Serializable holder for teacher data: a group of string settings, popup details, a
 * teacher-common part with grade entries and level strings, and a list of discover titles made of
 * a name and a url. The nested types are plain public-field holders with no logic.
 */
package com.weldaro.readbook.bean.teacher;

import java.io.Serializable;
import java.util.List;

public class TeacherBean implements Serializable {

    private static final long serialVersionUID = 7564723831148448866L;
    public other other;
    public popup popup;
    public thrCom thrCom;
    public List<discoverTatitle> discoverTitles;

    /**
     * Same fields and the same serialVersionUID value as StudentBean's nested type of the same
     * name, but the two are distinct classes and cannot be assigned to each other.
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
     * Declared without static, so unlike the other nested types each instance holds a reference to
     * an enclosing TeacherBean, and Java serialization of an instance also writes that enclosing
     * object.
     */
    public class popup implements Serializable {
        private static final long serialVersionUID = -2204054552577915262L;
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

    /**
     * Same grade and levels shape as TeacherCommonBean, but a separate class, so values must be
     * copied field by field to move between them.
     */
    public static class thrCom implements Serializable {
        private static final long serialVersionUID = -8327884821749125361L;
        public List<GradeBean> grade;
        public List<String> levels;

        public static class GradeBean implements Serializable {

            private static final long serialVersionUID = 7601050417812005816L;

            public int id;
            public String name;
        }
    }

    /**
     * Also used as the element type of StudentBean's discoverTitles, so its fields shape both
     * beans' lists.
     */
    public static class discoverTatitle implements Serializable {

        private static final long serialVersionUID = 7760164127033909034L;

        public String name;
        public String url;
    }
}
