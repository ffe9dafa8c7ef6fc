/*
 * Describes one named list with a def string and a list of name/val string pairs. Unlike the other
 * beans it does not extend BaseBean, and it offers only getters.
 */
package com.weldaro.readbook.bean.share;

import java.util.List;

public class SearchListBean {

    private String def;
    private String name;
    /**
     * Null until assigned; an unassigned list and an empty one are different cases for callers.
     */
    private List<ValBean> val;

    public String getDef() {
        return def;
    }

    public String getName() {
        return name;
    }

    public List<ValBean> getVal() {
        return val;
    }

    public static class ValBean {

        private String name;
        private String val;

        public String getName() {
            return name;
        }

        public String getVal() {
            return val;
        }
    }
}
