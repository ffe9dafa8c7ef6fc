/*
 * Holds one jwt string with a getter. Nothing here assigns it, so it is null unless filled
 * reflectively.
 */
package com.weldaro.readbook.bean.app;

public class RefreshJwtBean {

    private String jwt;

    public String getJwt() {
        return jwt;
    }
}
