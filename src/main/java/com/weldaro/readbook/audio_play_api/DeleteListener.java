/*
 * Callback for a delete: success with no data, or failure with a message.
 */
package com.weldaro.readbook.audio_play_api;

public interface DeleteListener {
    public void success();
    public void failed(String errorMsg);
}
