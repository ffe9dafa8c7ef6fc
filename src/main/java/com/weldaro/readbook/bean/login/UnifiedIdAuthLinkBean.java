/*
 * Response extending BaseBean whose data carries one authLink string, which is null until assigned
 * and is returned as stored.
 */
package com.weldaro.readbook.bean.login;

import com.weldaro.readbook.base.BaseBean;

public class UnifiedIdAuthLinkBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String authLink;

        public String getAuthLink() {
            return authLink;
        }
    }
}
