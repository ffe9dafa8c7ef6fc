/*
 * Holds a list of comment entries and a MetaBean whose total is kept apart from the list size.
 * Each DataBean carries the comment text, an id, two praise counts, an int timestamp and the
 * writing user. It may also carry a CommentRefBean for the comment it refers to, which has its own
 * text, an enable int and a UserBeanX. Most fields here have setters, so callers can build entries
 * or change them in place, for example to update praise counts.
 */
package com.weldaro.readbook.bean.task;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class TaskCommentBean extends BaseBean {

    private List<DataBean> data;
    private MetaBean meta;

    public List<DataBean> getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public static class DataBean {

        private String comment;
        /**
         * Nothing here gives it a default, so it may be null. Check it before calling
         * getCommentRef().getUser().
         */
        private CommentRefBean commentRef;
        private int id;
        /**
         * Kept apart from praiseAmt, and each has its own setter. Code that changes one must
         * change the other itself if the two are meant to agree.
         */
        private int myPraiseAmt;
        private int praiseAmt;
        private int timestamp;
        private UserBean user;
        // The reply typed for this comment and not sent yet; kept on the screen only.
        private transient String tempComment;

        public String getTempComment() {
            return tempComment;
        }

        public void setTempComment(String tempComment) {
            this.tempComment = tempComment;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public CommentRefBean getCommentRef() {
            return commentRef;
        }

        public void setCommentRef(CommentRefBean commentRef) {
            this.commentRef = commentRef;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMyPraiseAmt() {
            return myPraiseAmt;
        }

        public void setMyPraiseAmt(int myPraiseAmt) {
            this.myPraiseAmt = myPraiseAmt;
        }

        public int getPraiseAmt() {
            return praiseAmt;
        }

        public void setPraiseAmt(int praiseAmt) {
            this.praiseAmt = praiseAmt;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class CommentRefBean {

            private String comment;
            /**
             * A plain int; setEnable stores any value without a range check.
             */
            private int enable;
            private UserBeanX user;

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public int getEnable() {
                return enable;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public UserBeanX getUser() {
                return user;
            }

            public void setUser(UserBeanX user) {
                this.user = user;
            }

            /**
             * Has setters for all five fields but a getter only for name. id, img, info and type
             * can therefore be written here but not read back through this class.
             */
            public static class UserBeanX {

                private int id;
                private String img;
                private String info;
                private String name;
                private int type;

                public void setId(int id) {
                    this.id = id;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setInfo(String info) {
                    this.info = info;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }

        /**
         * Has the same five fields as UserBeanX, with a getter and a setter for each, yet it is a
         * distinct type.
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

            public void setId(int id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * total is independent of data.size().
     */
    public static class MetaBean {

        private int total;

        public int getTotal() {
            return total;
        }
    }
}
