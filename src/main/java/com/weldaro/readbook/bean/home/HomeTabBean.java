/*
 * Mutable tab state with an int icon, an int title and a selected flag, each replaced directly
 * through its setter with no checks.
 */
package com.weldaro.readbook.bean.home;

public class HomeTabBean {

    private int icon;
    private boolean selected;
    private int title;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }
}
