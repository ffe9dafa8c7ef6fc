/*
 * Carries one audio_text string, exposed only through its getter.
 */
package com.weldaro.readbook.bean.web;

public class WebAudioTextBean {

    private String audio_text;

    public String getAudio_text() {
        return audio_text;
    }
}
