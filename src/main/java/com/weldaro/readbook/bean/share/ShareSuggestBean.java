/*
 * Wraps a DataBean that holds a list of suggestion strings, reached through getData and then
 * getSuggests. No code in this class assigns either field.
 */
package com.weldaro.readbook.bean.share;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class ShareSuggestBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> suggests;

        public List<String> getSuggests() {
            return suggests;
        }
    }
}
