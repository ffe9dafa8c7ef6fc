/*
 * Immutable event value bundling a message, a size, a fragment index and a voice URL, each with a
 * getter.
 */
package com.weldaro.readbook.bean;

public class SubMakeSureEvent {

    private int indexFragment;
    private String message;
    private int size;
    private String voiceUrl;

    /**
     * Arguments come in the order message, size, indexFragment, voiceUrl, which differs from the
     * field order. Swapping the two ints still compiles, so check call sites when changing this
     * signature.
     */
    public SubMakeSureEvent(String message, int size, int indexFragment, String voiceUrl) {
        this.message = message;
        this.size = size;
        this.indexFragment = indexFragment;
        this.voiceUrl = voiceUrl;
    }

    public int getIndexFragment() {
        return indexFragment;
    }

    public String getMessage() {
        return message;
    }

    public int getSize() {
        return size;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }
}
