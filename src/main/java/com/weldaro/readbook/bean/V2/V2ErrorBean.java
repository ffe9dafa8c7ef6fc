package com.weldaro.readbook.bean.V2;

/**
 * Body of a failed (non-2xx) V2 response.
 */
public class V2ErrorBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
