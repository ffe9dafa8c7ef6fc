/*
 * Holds a string, an int and a string as one event object. The constructor sets all three fields
 * and each has a getter and setter, with no checks on null or range.
 */
package com.weldaro.readbook.bean.student;

/**
 * The int field named message sits between the two strings in both the constructor order and the
 * field order, so callers must pass the arguments in that order.
 */
public class SearchDetailEvent {
    private String object;
    private int message;
    private String change;

    public SearchDetailEvent(String object, int message, String change) {
        this.object = object;
        this.message = message;
        this.change = change;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }
}
