/*
 * Holds three strings that are set once in the constructor and read back through getters. No
 * setter changes them afterwards.
 */
package com.weldaro.readbook.bean.student;

public class AddDecsEvevt {

    private String index;
    private String message;
    private String str;

    /**
     * The arguments come in the order message, str, index, which differs from the order the fields
     * are declared in.
     */
    public AddDecsEvevt(String message, String str, String index) {
        this.message = message;
        this.str = str;
        this.index = index;
    }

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
