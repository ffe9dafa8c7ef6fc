package com.weldaro.readbook.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations of the older screens' title bars.
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    /**
     * Slides a view in from above its place (one own height up) down to its place.
     */
    public static TranslateAnimation moveToViewTopToSelf() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * Slides a view from its place up by its own height.
     */
    public static TranslateAnimation moveToViewSelfToTop() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
