/*
 * Read-only nickname and unionid strings. No code here assigns them, so both stay null until
 * filled reflectively.
 */
package com.weldaro.readbook.bean;

public class WeiXinInfo {

    private String nickname;
    private String unionid;

    public String getNickname() {
        return nickname;
    }

    public String getUnionid() {
        return unionid;
    }
}
