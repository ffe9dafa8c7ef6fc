/*
 * BaseBean extended with a data payload holding one int readTime. Nothing here assigns data, so
 * null-check it before reading readTime.
 */
package com.weldaro.readbook.bean.book;

import com.weldaro.readbook.base.BaseBean;

public class BookReadTimeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int readTime;

        public int getReadTime() {
            return readTime;
        }
    }
}
