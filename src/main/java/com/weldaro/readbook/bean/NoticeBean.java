/*
 * Wraps a public list of notification records. Each record holds five public strings, and four of
 * them also have getters.
 */
package com.weldaro.readbook.bean;

import java.util.List;

public class NoticeBean {

    /**
     * The list is public and never assigned here, so it is null until filled. Check it before
     * iterating.
     */
    public List<NotificationsBean> notifications;

    public static class NotificationsBean {

        public String content;
        public String createdAt;
        public String id;
        /**
         * read is a String rather than a boolean, so its value must be compared as text.
         */
        public String read;
        public String title;

        public String getContent() {
            return content;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getRead() {
            return read;
        }

        public String getTitle() {
            return title;
        }
    }
}
