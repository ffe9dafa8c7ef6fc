/*
 * Single int id with a getter, 0 when never assigned. It has the same shape as BookCollectBean but
 * is a separate type.
 */
package com.weldaro.readbook.bean.book;

public class BookDetailICollectBean {

    private int id;

    public int getId() {
        return id;
    }
}
