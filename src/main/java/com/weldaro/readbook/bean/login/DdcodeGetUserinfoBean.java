/*
 * Response extending BaseBean whose data carries a ddUnionId string, an int identityId and a jwt
 * string.
 */
package com.weldaro.readbook.bean.login;

import com.weldaro.readbook.base.BaseBean;

public class DdcodeGetUserinfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ddUnionId;
        private int identityId;
        /**
         * The jwt is kept as the raw string; nothing here decodes or validates it.
         */
        private String jwt;

        public String getDdUnionId() {
            return ddUnionId;
        }

        public int getIdentityId() {
            return identityId;
        }

        public String getJwt() {
            return jwt;
        }
    }
}
