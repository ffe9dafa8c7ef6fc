/*
 * Holds seven strings that are set once by the constructor and read back through getters. Day
 * counts and rate are kept as strings, so any arithmetic on them needs parsing by the caller.
 */
package com.weldaro.readbook.bean.student;

public class newtaskData {

    private String object;
    private String rate;
    private String read;
    private String rest_day;
    private String subject;
    private String taskId;
    private String total_day;

    /**
     * The parameter order is taskId, rest_day, total_day, rate, object, read, subject. All seven
     * share one type, so swapping two of them still compiles without any warning.
     */
    public newtaskData(String taskId, String rest_day, String total_day, String rate, String object, String read, String subject) {
        this.taskId = taskId;
        this.rest_day = rest_day;
        this.total_day = total_day;
        this.rate = rate;
        this.object = object;
        this.read = read;
        this.subject = subject;
    }

    public String getObject() {
        return object;
    }

    public String getRate() {
        return rate;
    }

    public String getRead() {
        return read;
    }

    public String getRest_day() {
        return rest_day;
    }

    public String getSubject() {
        return subject;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTotal_day() {
        return total_day;
    }
}
