/*
 * Plain mutable event object carrying a message, a question count, a question index and a voice
 * URL. The constructor sets all four, each has a matching getter and setter, and no value is
 * checked.
 */
package com.weldaro.readbook.event;

public class DoneEvent {
    private String message;
    private int questionSize;
    private int questionIndex;

    /**
     * The last parameter fills voiceUrl, a field declared below this constructor; Java allows a
     * field to be used before its declaration inside a constructor.
     */
    public DoneEvent(String message, int questionSize, int questionIndex, String voicUrl) {
        this.message = message;
        this.questionSize = questionSize;
        this.questionIndex = questionIndex;
        this.voiceUrl = voicUrl;
    }

    private String voiceUrl;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getQuestionSize() {
        return questionSize;
    }

    public void setQuestionSize(int questionSize) {
        this.questionSize = questionSize;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
