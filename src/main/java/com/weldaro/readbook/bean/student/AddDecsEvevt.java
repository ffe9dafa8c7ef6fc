package com.weldaro.readbook.bean.student;

public class AddDecsEvevt {

    private String index;
    private String message;
    private String str;

    public String getIndex() {
        return index;
    }

    public String getMessage() {
        return message;
    }

    public String getStr() {
        return str;
    }
}
