/*
 * Plain mutable event object carrying a message, a total number of seconds and a question index.
 * The constructor sets all three, and each is exposed through a getter and setter without
 * validation.
 */
package com.weldaro.readbook.event;

public class RecordEvent {
    private String message;
    /**
     * totalSecond and questionIndex are declared after this constructor but are still assigned
     * here.
     */
    public RecordEvent(String message,int totalSecond,int questionIndex){
        this.message=message;
        this.totalSecond=totalSecond;
        this.questionIndex=questionIndex;
    }

    private int totalSecond;
    private int questionIndex;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotalSecond() {
        return totalSecond;
    }

    public void setTotalSecond(int totalSecond) {
        this.totalSecond = totalSecond;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

}
