/*
 * Wraps one int amt with a getter. It reads 0 when never assigned.
 */
package com.weldaro.readbook.bean.book;

public class BookDetailReadingCountBean {

    private int amt;

    public int getAmt() {
        return amt;
    }
}
