/*
 * Holds a message, an int index and a completeTime string. All three are fixed at construction and
 * read back through getters.
 */
package com.weldaro.readbook.bean.teacher;

public class ChangeTaskEvevt {

    private String completeTime;
    private int index;
    private String message;

    /**
     * The order is message, index, completeTime.
     */
    public ChangeTaskEvevt(String message, int index, String completeTime) {
        this.message = message;
        this.index = index;
        this.completeTime = completeTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public int getIndex() {
        return index;
    }

    public String getMessage() {
        return message;
    }
}
