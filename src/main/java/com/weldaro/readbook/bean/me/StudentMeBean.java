/*
 * Holds a student summary in four parts (class, extras, school and user), which Gson fills from
 * keys that match the field names. The extras part is all int counts, so any missing count reads
 * 0.
 */
package com.weldaro.readbook.bean.me;

import com.google.gson.annotations.SerializedName;

public class StudentMeBean {

    /**
     * The JSON key "class" is a Java keyword, so Gson's SerializedName maps it onto the field
     * classX.
     */
    @SerializedName("class")
    private ClassXBean classX;
    private ExtrasBean extras;
    private SchoolBean school;
    private UserBean user;

    /**
     * Returns null if the "class" key was absent, so callers must check before reading gradeName
     * or name.
     */
    public ClassXBean getClassX() {
        return classX;
    }

    public ExtrasBean getExtras() {
        return extras;
    }

    public SchoolBean getSchool() {
        return school;
    }

    public UserBean getUser() {
        return user;
    }

    public static class ClassXBean {

        private String gradeName;
        private String name;

        public String getGradeName() {
            return gradeName;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Six int counters; none has a setter, and nothing here checks that they are non-negative.
     */
    public static class ExtrasBean {

        private int collectedBooks;
        private int learningCourses;
        private int offlineReadAmt;
        private int praiseAmt;
        private int readAmt;
        private int shareAmt;

        public int getCollectedBooks() {
            return collectedBooks;
        }

        public int getLearningCourses() {
            return learningCourses;
        }

        public int getOfflineReadAmt() {
            return offlineReadAmt;
        }

        public int getPraiseAmt() {
            return praiseAmt;
        }

        public int getReadAmt() {
            return readAmt;
        }

        public int getShareAmt() {
            return shareAmt;
        }
    }

    public static class SchoolBean {

        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * role is an int with no allowed values checked here; id and role both read 0 when unset.
     */
    public static class UserBean {

        private String headImg;
        private int id;
        private String name;
        private int role;

        public String getHeadImg() {
            return headImg;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getRole() {
            return role;
        }
    }
}
