/*
 * Holds a list of search results, each with an id, name, author, cover and a have_qus integer. The
 * only members are getters and nothing here assigns the fields, so every value comes from whatever
 * fills the bean.
 */
package com.weldaro.readbook.bean.search;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class SearchBean extends BaseBean {

    /**
     * Stays null until something assigns it, so check getData() before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String author;
        private String cover;
        private int have_qus;
        private int id;
        private String name;

        public String getAuthor() {
            return author;
        }

        public String getCover() {
            return cover;
        }

        public int getHave_qus() {
            return have_qus;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
