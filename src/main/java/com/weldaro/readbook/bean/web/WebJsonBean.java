/*
 * Read-only holder of seven string fields about a book entry. visible is a String and not a
 * boolean, so callers have to compare its text rather than test a flag.
 */
package com.weldaro.readbook.bean.web;

public class WebJsonBean {

    private String bookid;
    private String bookname;
    private String gid;
    private String img;
    private String name;
    private String str;
    private String visible;

    public String getBookid() {
        return bookid;
    }

    public String getBookname() {
        return bookname;
    }

    public String getGid() {
        return gid;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getStr() {
        return str;
    }

    public String getVisible() {
        return visible;
    }
}
