/*
 * Holds a single DataBean rather than a list. It mirrors TaskCommentBean.DataBean, minus
 * myPraiseAmt and the transient tempComment. Every nested class has getters only, so nothing in
 * this file can change a value once it has been stored.
 */
package com.weldaro.readbook.bean.task;

import com.weldaro.readbook.base.BaseBean;

public class TaskCommentPostBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String comment;
        /**
         * Nothing here gives it a default, so it may be null. Check it before calling getUser() on
         * it.
         */
        private CommentRefBean commentRef;
        private int id;
        /**
         * Only the overall praiseAmt is present; there is no per-user praise count as there is in
         * the list bean.
         */
        private int praiseAmt;
        private int timestamp;
        private UserBean user;

        public String getComment() {
            return comment;
        }

        public CommentRefBean getCommentRef() {
            return commentRef;
        }

        public int getId() {
            return id;
        }

        public int getPraiseAmt() {
            return praiseAmt;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public UserBean getUser() {
            return user;
        }

        public static class CommentRefBean {

            private String comment;
            private int enable;
            private UserBeanX user;

            public String getComment() {
                return comment;
            }

            public int getEnable() {
                return enable;
            }

            public UserBeanX getUser() {
                return user;
            }

            /**
             * Unlike TaskCommentBean's UserBeanX, this one exposes getters for all five fields and
             * has no setters.
             */
            public static class UserBeanX {

                private int id;
                private String img;
                private String info;
                private String name;
                private int type;

                public int getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }

                public String getInfo() {
                    return info;
                }

                public String getName() {
                    return name;
                }

                public int getType() {
                    return type;
                }
            }
        }

        /**
         * Has the same fields as UserBeanX, but the two are separate types, so a value of one
         * cannot be assigned to the other without copying each field.
         */
        public static class UserBean {

            private int id;
            private String img;
            private String info;
            private String name;
            private int type;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getInfo() {
                return info;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }
        }
    }
}
