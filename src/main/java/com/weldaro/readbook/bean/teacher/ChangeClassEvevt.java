/*
 * Carries a message string and an int index as one event object; both are set by the constructor
 * and can be replaced through setters.
 */
package com.weldaro.readbook.bean.teacher;

//班级改变Event
public class ChangeClassEvevt {
    private String message;
    private int indexFragment;

    public ChangeClassEvevt(String message,int indexFragment) {
        this.message = message;
        this.indexFragment = indexFragment;
    }
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIndexFragment() {
        return indexFragment;
    }

    public void setIndexFragment(int indexFragment) {
        this.indexFragment = indexFragment;
    }
}
