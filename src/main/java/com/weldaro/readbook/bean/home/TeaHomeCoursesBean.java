/*
 * Holds a list of course entries, each with a cover, a name, a level, a course id and an
 * isRecommend flag.
 */
package com.weldaro.readbook.bean.home;

import java.util.List;

public class TeaHomeCoursesBean {

    private List<BooksBean> books;

    public List<BooksBean> getBooks() {
        return books;
    }

    public static class BooksBean {

        private String bookCover;
        private int bookLevel;
        private String bookName;
        private int courseId;
        /**
         * isRecommend is an int, not a boolean, so callers compare it as a number; it reads 0
         * until assigned.
         */
        private int isRecommend;

        public String getBookCover() {
            return bookCover;
        }

        public int getBookLevel() {
            return bookLevel;
        }

        public String getBookName() {
            return bookName;
        }

        public int getCourseId() {
            return courseId;
        }

        public int getIsRecommend() {
            return isRecommend;
        }
    }
}
