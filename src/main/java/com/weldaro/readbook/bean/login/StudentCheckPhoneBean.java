/*
 * Response extending BaseBean whose data holds a single int exist, which is 0 unless assigned;
 * callers test it as a number, not a boolean.
 */
package com.weldaro.readbook.bean.login;

import com.weldaro.readbook.base.BaseBean;

public class StudentCheckPhoneBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int exist;

        public int getExist() {
            return exist;
        }
    }
}
