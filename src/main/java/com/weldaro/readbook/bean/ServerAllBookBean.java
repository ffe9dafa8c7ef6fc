/*
 * Nests books under selections. Each selection pairs a tid and tagName with its own list of books.
 * Each book carries a bid, name, author, picture and two flags.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

public class ServerAllBookBean implements Serializable {
    private static final long serialVersionUID = 1564739062171572957L;

    public List<SelectionsBean> selections;

    public static class SelectionsBean implements Serializable {
        private static final long serialVersionUID = 1625396342586695446L;
        /**
         * tid : 70
         * tagName : 宇宙/航天
         */

        public String tid;
        public String tagName;
        public List<BooksBean> books;

        public static class BooksBean implements Serializable {
            private static final long serialVersionUID = -8544417538765553384L;
            /**
             * bid : 1285
             * book_name : 《奇幻蓝色星球》
             * haveQues : 否
             * canPublish : 否
             */

            public String bid;
            public String book_name;
            public String author;
            public String book_picture;
            /**
             * haveQues and canPublish hold text values such as 否 rather than booleans, so checks
             * on them must be string comparisons.
             */
            public String haveQues;
            public String canPublish;
        }
    }
}
