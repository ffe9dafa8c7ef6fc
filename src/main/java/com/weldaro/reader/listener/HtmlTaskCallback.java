package com.weldaro.reader.listener;

/**
 * Callback when the HTML Task is complete.
 */
public interface HtmlTaskCallback extends BaseMvpView {
    /**
     * Receives the HTML text once the task finishes; failures go to onError.
     */
    void onReceiveHtml(String html);
}
