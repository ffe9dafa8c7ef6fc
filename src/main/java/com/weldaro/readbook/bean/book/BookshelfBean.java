/*
 * BaseBean extended with a data payload holding a list of shelf books. Each book has an author, a
 * numeric bid, a name, a picture, a canPublish string and a haveQues int, all read-only.
 */
package com.weldaro.readbook.bean.book;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class BookshelfBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null or empty when the shelf has no books. The getter returns the list itself, not a
         * copy.
         */
        private List<BooksBean> books;

        public List<BooksBean> getBooks() {
            return books;
        }

        public static class BooksBean {

            private String author;
            private int bid;
            /**
             * book_name and book_picture keep underscores in both the fields and the getters, so
             * callers must use these exact names.
             */
            private String book_name;
            private String book_picture;
            /**
             * canPublish is a String and haveQues is an int, neither a boolean, so callers must
             * compare them against the values they expect.
             */
            private String canPublish;
            private int haveQues;

            public String getAuthor() {
                return author;
            }

            public int getBid() {
                return bid;
            }

            public String getBook_name() {
                return book_name;
            }

            public String getBook_picture() {
                return book_picture;
            }

            public String getCanPublish() {
                return canPublish;
            }

            public int getHaveQues() {
                return haveQues;
            }
        }
    }
}
