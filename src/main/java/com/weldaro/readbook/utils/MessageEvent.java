package com.weldaro.readbook.utils;

/**
 * EventBus event of the voice recorder: the shown time (or "cancle"), the length in seconds and
 * the question it belongs to.
 */
public class MessageEvent {

    private final String message;
    private final String trans_second;
    private final String indexFragment;

    public MessageEvent(String message, String trans_second, String indexFragment) {
        this.message = message;
        this.trans_second = trans_second;
        this.indexFragment = indexFragment;
    }

    public String getMessage() {
        return message;
    }

    public String getTrans_second() {
        return trans_second;
    }

    public String getIndexFragment() {
        return indexFragment;
    }
}
