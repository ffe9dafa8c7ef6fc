/*
 * Holds a list of book entries, each with a cover, a name, an int id and an int level.
 */
package com.weldaro.readbook.bean.home;

import java.util.List;

public class EBookHomeCoursesBean {

    private List<EBooksBean> books;

    public List<EBooksBean> getBooks() {
        return books;
    }

    /**
     * There are no setters, so bookId and bookLevel read 0 and the strings read null until
     * assigned from outside.
     */
    public static class EBooksBean {

        private String bookCover;
        private int bookId;
        private int bookLevel;
        private String bookName;

        public String getBookCover() {
            return bookCover;
        }

        public int getBookId() {
            return bookId;
        }

        public int getBookLevel() {
            return bookLevel;
        }

        public String getBookName() {
            return bookName;
        }
    }
}
