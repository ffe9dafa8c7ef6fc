/*
 * Immutable message-and-position pair, fixed by the constructor and read back through the two
 * getters.
 */
package com.weldaro.readbook.bean;

public class LoginEvent {

    private String message;
    private int position;

    public LoginEvent(String message, int position) {
        this.message = message;
        this.position = position;
    }

    public String getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }
}
