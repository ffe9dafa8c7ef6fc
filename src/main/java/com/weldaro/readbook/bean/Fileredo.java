/*
 * Read-only holder of eight string fields, each with a getter. The class declares no constructor
 * or setters, so values only arrive by reflection and stay null otherwise.
 */
package com.weldaro.readbook.bean;

public class Fileredo {

    private String alpha;
    private String bookid;
    private String bookname;
    private String gid;
    private String img;
    private String name;
    /**
     * visible is a String rather than a boolean, so callers have to compare it as text.
     */
    private String visible;
    private String xgurl;

    public String getAlpha() {
        return alpha;
    }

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

    public String getVisible() {
        return visible;
    }

    public String getXgurl() {
        return xgurl;
    }
}
