/*
 * Holds a list of online reading records; each pairs one book (cover, id, name and writer) with an
 * int readTime.
 */
package com.weldaro.readbook.bean.me;

import java.util.List;

public class HomepageOnlineBookBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private BookBean book;
        /**
         * readTime belongs to the record, not the book; it is an int with no unit stated in this
         * class and reads 0 when unset.
         */
        private int readTime;

        public BookBean getBook() {
            return book;
        }

        public int getReadTime() {
            return readTime;
        }

        public static class BookBean {

            private String cover;
            private int id;
            private String name;
            private String writer;

            public String getCover() {
                return cover;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getWriter() {
                return writer;
            }
        }
    }
}
