package com.weldaro.readbook.bean;

/**
 * Holds two page flags, first page and hidden title. Both are false until set. The title flag's
 * accessors are named isHiddenTitle and setHiddenTitle, while the field itself is hideTitle.
 */
public class PageFirBean {
    private boolean isFirstPage;
    private boolean hideTitle;

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isHiddenTitle() {
        return hideTitle;
    }

    public void setHiddenTitle(boolean hidden) {
        this.hideTitle=hidden;
    }

    public void setFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }
}
