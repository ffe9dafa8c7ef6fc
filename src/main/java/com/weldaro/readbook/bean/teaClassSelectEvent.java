/*
 * Carries two strings, message and str, that are set once in the constructor and exposed only
 * through getters.
 */
package com.weldaro.readbook.bean;

public class teaClassSelectEvent {

    private String message;
    private String str;

    public teaClassSelectEvent(String message, String str) {
        this.message = message;
        this.str = str;
    }

    public String getMessage() {
        return message;
    }

    public String getStr() {
        return str;
    }
}
