/*
 * Wraps one boolean flag, set once by the only constructor and kept in a private field.
 */
package com.weldaro.readbook.bean;

public class ShelfTagNameEvent {

    private boolean change;

    public ShelfTagNameEvent(boolean change) {
        this.change = change;
    }
}
