/*
 * Response extending BaseBean whose data holds an int identityId, a boolean isBinded and a jwt
 * string.
 */
package com.weldaro.readbook.bean.login;

import com.weldaro.readbook.base.BaseBean;

public class StudentLoginPhoneBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int identityId;
        private boolean isBinded;
        private String jwt;

        public int getIdentityId() {
            return identityId;
        }

        /**
         * This boolean getter is named getIsBinded, not isBinded; it returns false until the field
         * is assigned.
         */
        public boolean getIsBinded() {
            return isBinded;
        }

        public String getJwt() {
            return jwt;
        }
    }
}
