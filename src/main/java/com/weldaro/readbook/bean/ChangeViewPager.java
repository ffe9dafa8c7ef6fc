/*
 * Immutable pair of a message string and an int index, set once by the constructor and exposed by
 * getters.
 */
package com.weldaro.readbook.bean;

public class ChangeViewPager {

    private int index;
    private String message;

    public ChangeViewPager(String message, int index) {
        this.message = message;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getMessage() {
        return message;
    }
}
