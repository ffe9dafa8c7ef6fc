/*
 * Holds a list of offline reading records, each wrapping one book with a cover, fascicleName, id,
 * publicationDate, title and writer.
 */
package com.weldaro.readbook.bean.me;

import java.util.List;

public class HomepageOfflineBookBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private BookBean book;

        public BookBean getBook() {
            return book;
        }

        /**
         * Unlike the online and collected book types, this book uses title instead of name and
         * adds fascicleName and publicationDate.
         */
        public static class BookBean {

            private String cover;
            private String fascicleName;
            private int id;
            /**
             * publicationDate is kept as a String and is never parsed here.
             */
            private String publicationDate;
            private String title;
            private String writer;

            public String getCover() {
                return cover;
            }

            public String getFascicleName() {
                return fascicleName;
            }

            public int getId() {
                return id;
            }

            public String getPublicationDate() {
                return publicationDate;
            }

            public String getTitle() {
                return title;
            }

            public String getWriter() {
                return writer;
            }
        }
    }
}
