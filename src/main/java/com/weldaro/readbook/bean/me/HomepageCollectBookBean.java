/*
 * Holds a page of collected books plus metadata; each collection entry wraps one book with a
 * cover, an id, a name and a writer.
 */
package com.weldaro.readbook.bean.me;

import java.util.List;

public class HomepageCollectBookBean {

    private List<CollectionsBean> collections;
    /**
     * meta.pagination.total is stored separately from collections; nothing here keeps it equal to
     * collections.size().
     */
    private MetaBean meta;

    public List<CollectionsBean> getCollections() {
        return collections;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public static class CollectionsBean {

        private BookBean book;

        public BookBean getBook() {
            return book;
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

    /**
     * Reaching the total takes three steps, getMeta().getPagination().getTotal(), and each step
     * returns null if its object was never set.
     */
    public static class MetaBean {

        private PaginationBean pagination;

        public PaginationBean getPagination() {
            return pagination;
        }

        public static class PaginationBean {

            private int total;

            public int getTotal() {
                return total;
            }
        }
    }
}
