/*
 * Serializable result of a search: an array of suggestion strings and a list of book entries, each
 * made of string fields.
 */
package com.weldaro.readbook.searchview;

import java.io.Serializable;
import java.util.List;

public class SearchDataBean implements Serializable {

    /**
     * A fixed value keeps saved instances readable while the fields stay compatible.
     */
    private static final long serialVersionUID = -9066426514857146434L;

    public String[] suggests;
    public List<BooksBean> books;

    public static class BooksBean implements Serializable {
        private static final long serialVersionUID = 8693676519150386735L;
        public String a;
        public String q;
        public String bn;
        public String i;
        public String b;
        public String canPublish;
    }
}
