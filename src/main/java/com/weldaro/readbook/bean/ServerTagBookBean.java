/*
 * Holds a list of books with bid, name, author, picture, haveQues and canPublish.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

public class ServerTagBookBean  implements Serializable{
    private static final long serialVersionUID = -1814992031643067544L;
    /**
     * books : [{"bid":1070,"book_name":"树的故事","author":"杨志成","book_picture":"2b569a5a-63a5-4eab-9e59-f0ba64f12f8d","haveQues":"是","canPublish":"否"}]
     */

    public List<BooksBean> books;

    public static class BooksBean  implements Serializable{
        private static final long serialVersionUID = -4768615376672304707L;
        /**
         * bid : 1070
         * book_name : 树的故事
         * author : 杨志成
         * book_picture : 2b569a5a-63a5-4eab-9e59-f0ba64f12f8d
         * haveQues : 是
         * canPublish : 否
         */

        public int bid;
        public String book_name;
        public String author;
        public String book_picture;
        public String haveQues;
        public String canPublish;
    }
}
