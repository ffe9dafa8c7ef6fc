package com.weldaro.readbook.base;

/**
 * V1 response envelope. code is "200" on success; RxUtil.rxNew logs out when it starts with "13".
 */
public class BaseBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
