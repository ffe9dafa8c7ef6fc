/*
 * Response extending BaseBean whose data carries a student's profile: name, mobile, head image,
 * school name, two class strings and a nested class object.
 */
package com.weldaro.readbook.bean.me;

import com.google.gson.annotations.SerializedName;
import com.weldaro.readbook.base.BaseBean;

public class StudentPersonalInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * canChangeName is an int, so callers test it as a number; it reads 0 when unset.
         */
        private int canChangeName;
        private String classInfo;
        private String classNumber;
        /**
         * Gson's SerializedName maps the JSON key "class", which is a Java keyword, onto classX.
         */
        @SerializedName("class")
        private ClassXBean classX;
        private String headImg;
        private String mobile;
        private String name;
        private String schoolName;

        public int getCanChangeName() {
            return canChangeName;
        }

        public String getClassInfo() {
            return classInfo;
        }

        public String getClassNumber() {
            return classNumber;
        }

        public ClassXBean getClassX() {
            return classX;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public static class ClassXBean {

            /**
             * grade is an int here, while classInfo and classNumber above are strings.
             */
            private int grade;

            public int getGrade() {
                return grade;
            }
        }
    }
}
