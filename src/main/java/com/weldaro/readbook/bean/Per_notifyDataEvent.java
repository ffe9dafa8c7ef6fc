/*
 * Immutable pair whose int field is named message and whose String field is named change. The
 * constructor takes the int first.
 */
package com.weldaro.readbook.bean;

public class Per_notifyDataEvent {

    private String change;
    private int message;

    public Per_notifyDataEvent(int message, String change) {
        this.message = message;
        this.change = change;
    }

    public String getChange() {
        return change;
    }

    public int getMessage() {
        return message;
    }
}
