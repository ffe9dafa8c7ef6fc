/*
 * Two read-only counters, answer amount and question amount, both zero unless assigned.
 */
package com.weldaro.readbook.bean.question;

public class QuestionStatusBean {

    private int answerAmt;
    private int questionAmt;

    public int getAnswerAmt() {
        return answerAmt;
    }

    public int getQuestionAmt() {
        return questionAmt;
    }
}
