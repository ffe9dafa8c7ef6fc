/*
 * Response extending BaseBean whose data wraps one space object holding a profile: class, grade
 * and school names, a head image, an id, a role and several counts. The counts are ints except
 * onlineReadTime, which is a long.
 */
package com.weldaro.readbook.bean.me;

import com.weldaro.readbook.base.BaseBean;

public class StudentHomepageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private SpaceBean space;

        /**
         * Reaching any profile field goes through getData().getSpace(), and either step returns
         * null if that object was never assigned.
         */
        public SpaceBean getSpace() {
            return space;
        }

        public static class SpaceBean {

            private String className;
            private String gradeName;
            private String headImg;
            private int id;
            private String name;
            private int offlineReadAmt;
            /**
             * Declared long, so values past the int limit of 2,147,483,647 fit; a caller storing
             * it in an int would wrap, turning 2,147,483,648 into -2,147,483,648.
             */
            private long onlineReadTime;
            private int praisedAmt;
            private int readAmt;
            /**
             * role is a plain int; this class checks no set of allowed values.
             */
            private int role;
            private String school;
            private int shareAmt;
            private int visitAmt;

            public String getClassName() {
                return className;
            }

            public String getGradeName() {
                return gradeName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getOfflineReadAmt() {
                return offlineReadAmt;
            }

            public long getOnlineReadTime() {
                return onlineReadTime;
            }

            public int getPraisedAmt() {
                return praisedAmt;
            }

            public int getReadAmt() {
                return readAmt;
            }

            public int getRole() {
                return role;
            }

            public String getSchool() {
                return school;
            }

            public int getShareAmt() {
                return shareAmt;
            }

            public int getVisitAmt() {
                return visitAmt;
            }
        }
    }
}
