/*
 * Pairs a message with a trans_second value, both strings. The constructor takes message first and
 * trans_second second, so two string arguments swapped by mistake still compile.
 */
package com.weldaro.readbook.bean;

public class CalendarEvent {
    private String trans_second;
    private String message;

    public CalendarEvent(String message,String trans_second){
        this.message=message;
        this.trans_second=trans_second;

    }

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getTrans_second() {
        return trans_second;
    }

    public void setTrans_second(String trans_second) {
        this.trans_second = trans_second;
    }
}
