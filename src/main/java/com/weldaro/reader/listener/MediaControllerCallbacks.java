/*
 * Hooks a media controller calls to reset its position and to highlight text, either by fragment
 * id or for text-to-speech.
 */
package com.weldaro.reader.listener;

public interface MediaControllerCallbacks {

    void resetCurrentIndex();

    void highLightText(String fragmentId);

    void highLightTTS();
}
