/*
 * Mutable holder of two flags, first page and hidden title, each false until its setter runs; each
 * getter returns what the last setter call stored.
 */
package com.weldaro.readbook.bean.web;

public class FirstPageBean {
    /**
     * 是否隐藏标题
     */
    private boolean hideTitle;
    /**
     * 是否是第一界面
     */
    private boolean isFirstPage;

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isHiddenTitle() {
        return hideTitle;
    }

    public void setHiddenTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }
}
