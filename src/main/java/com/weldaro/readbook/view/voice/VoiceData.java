package com.weldaro.readbook.view.voice;

/**
 * One bar of a VoiceBar: its edges in pixels and its colour as a "#RRGGBB" string.
 */
public class VoiceData {

    private final float left;
    private final float right;
    private final float top;
    private final float bottom;
    // Kept with the bar; VoiceBar paints from its own colour list.
    private final String color;

    public VoiceData(float left, float right, float top, float bottom, String color) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.color = color;
    }

    public float getLeft() {
        return left;
    }

    public float getRight() {
        return right;
    }

    public float getTop() {
        return top;
    }

    public float getBottom() {
        return bottom;
    }
}
