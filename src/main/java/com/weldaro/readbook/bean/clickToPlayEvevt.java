/*
 * Event object carrying one message string, set at construction; the class has no setter for it.
 */
package com.weldaro.readbook.bean;

public class clickToPlayEvevt {

    private String msg;

    public clickToPlayEvevt(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
