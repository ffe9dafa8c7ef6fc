/*
 * Wraps a single int id, read through getId, which returns 0 if the id was never assigned.
 */
package com.weldaro.readbook.bean.book;

public class BookCollectBean {

    private int id;

    public int getId() {
        return id;
    }
}
