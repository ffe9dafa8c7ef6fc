/*
 * Holds a fragment index, a message and a size with getters only. With no constructor or setters,
 * the ints read 0 and message reads null unless they are set reflectively.
 */
package com.weldaro.readbook.bean;

public class GoDestinationpageEvent {

    private int indexFragment;
    private String message;
    private int size;

    public int getIndexFragment() {
        return indexFragment;
    }

    public String getMessage() {
        return message;
    }

    public int getSize() {
        return size;
    }
}
