/*
 * Response extending BaseBean whose data carries one int bindStatus; this class enforces no range
 * on its value.
 */
package com.weldaro.readbook.bean.login;

import com.weldaro.readbook.base.BaseBean;

public class UnifiedIdAuthStateBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int bindStatus;

        public int getBindStatus() {
            return bindStatus;
        }
    }
}
