/*
 * Holds one sentence string with a getter. It is null unless filled reflectively.
 */
package com.weldaro.readbook.bean.book;

public class BookShareClassicSentencesBean {

    private String sentence;

    public String getSentence() {
        return sentence;
    }
}
