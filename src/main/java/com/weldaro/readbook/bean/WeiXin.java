/*
 * Immutable triple of a type, an error code and a code string. The constructor takes the two ints
 * before the string, in the order type, errCode, code.
 */
package com.weldaro.readbook.bean;

public class WeiXin {

    private String code;
    private int errCode;
    private int type;

    public WeiXin(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getType() {
        return type;
    }
}
