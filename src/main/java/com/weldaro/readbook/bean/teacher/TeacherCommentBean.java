/*
 * Holds one comment's text, its int id, a long updatedAt and a UserBean with the head image and
 * name, all readable only through getters.
 */
package com.weldaro.readbook.bean.teacher;

public class TeacherCommentBean {

    private String comment;
    private int id;
    /**
     * A long, unlike the int timestamps in the task beans, so it can hold values beyond the int
     * range.
     */
    private long updatedAt;
    private UserBean user;

    public String getComment() {
        return comment;
    }

    public int getId() {
        return id;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {

        private String headImg;
        private String name;

        public String getHeadImg() {
            return headImg;
        }

        public String getName() {
            return name;
        }
    }
}
