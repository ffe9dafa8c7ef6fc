/*
 * Holds a name, a default and a list of nested entries, all read-only. The nested class val shares
 * its name with the list field and with its own String field.
 */
package com.weldaro.readbook.bean;

import java.util.List;

public class SearchListBean {

    private String def;
    private String name;
    private List<val> val;

    public String getDef() {
        return def;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the field itself rather than a copy, or null if the list was never filled.
     */
    public List<val> getVal() {
        return val;
    }

    public static class val {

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
