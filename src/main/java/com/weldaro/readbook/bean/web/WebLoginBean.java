/*
 * Login result that pairs an integer identityId with a jwt string; both fields are read-only.
 */
package com.weldaro.readbook.bean.web;

public class WebLoginBean {

    private int identityId;
    private String jwt;

    public int getIdentityId() {
        return identityId;
    }

    public String getJwt() {
        return jwt;
    }
}
