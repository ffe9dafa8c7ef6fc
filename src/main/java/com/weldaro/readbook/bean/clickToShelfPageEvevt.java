/*
 * Event object carrying a message and an index, both fixed at construction since there are no
 * setters.
 */
package com.weldaro.readbook.bean;

public class clickToShelfPageEvevt {

    private int indexFragment;
    private String message;

    /**
     * Takes the message first and the index second, the reverse of the field declaration order.
     */
    public clickToShelfPageEvevt(String message, int indexFragment) {
        this.message = message;
        this.indexFragment = indexFragment;
    }

    public int getIndexFragment() {
        return indexFragment;
    }

    public String getMessage() {
        return message;
    }
}
