/*
 * Read-only description of a web page to share: the title, description, thumbnail image and page
 * URL as strings. It also holds an int shareTo whose values this class does not define.
 */
package com.weldaro.readbook.bean.web;

public class WebWxBean {

    private String description;
    private int shareTo;
    private String thumbImage;
    private String title;
    private String webpageUrl;

    public String getDescription() {
        return description;
    }

    public int getShareTo() {
        return shareTo;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getTitle() {
        return title;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }
}
