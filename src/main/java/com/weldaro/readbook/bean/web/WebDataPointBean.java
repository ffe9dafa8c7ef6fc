/*
 * Read-only data point made of four strings: category, name, params and value. params is kept as
 * one unparsed string.
 */
package com.weldaro.readbook.bean.web;

public class WebDataPointBean {

    private String category;
    private String name;
    private String params;
    private String value;

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getParams() {
        return params;
    }

    public String getValue() {
        return value;
    }
}
