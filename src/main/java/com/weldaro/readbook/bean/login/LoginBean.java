/*
 * Response extending BaseBean whose data carries an int identityId and a jwt string; both are
 * read-only here and default to 0 and null.
 */
package com.weldaro.readbook.bean.login;

import com.weldaro.readbook.base.BaseBean;

public class LoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int identityId;
        private String jwt;

        public int getIdentityId() {
            return identityId;
        }

        public String getJwt() {
            return jwt;
        }
    }
}
