/*
 * Plain holder that pairs a last-read position string with an integer read time. Both fields are
 * mutable, unchecked, and start as null and 0.
 */
package com.weldaro.readbook.bean.book;

public class BookReadInfoBean {

    private String lastReadCfi;
    private int readTime;

    public String getLastReadCfi() {
        return lastReadCfi;
    }

    public void setLastReadCfi(String lastReadCfi) {
        this.lastReadCfi = lastReadCfi;
    }

    public int getReadTime() {
        return readTime;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }
}
