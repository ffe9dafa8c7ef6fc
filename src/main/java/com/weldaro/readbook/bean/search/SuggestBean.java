/*
 * Wraps a list of suggestion entries, each pairing an integer id with a highlight string. All
 * members are read-only getters, and data stays null until assigned.
 */
package com.weldaro.readbook.bean.search;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class SuggestBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String highlight;
        private int id;

        public String getHighlight() {
            return highlight;
        }

        public int getId() {
            return id;
        }
    }
}
