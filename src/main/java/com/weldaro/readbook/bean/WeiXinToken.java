/*
 * Holds an access token, an expires_in count and an openid, with getters only. expires_in reads 0
 * and the strings read null if they are never assigned.
 */
package com.weldaro.readbook.bean;

public class WeiXinToken {

    private String access_token;
    private int expires_in;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getOpenid() {
        return openid;
    }
}
