package com.weldaro.readbook.utils;

import android.content.res.Resources;

/**
 * Converts sizes between dp and pixels with the screen density.
 */
public class DisplayUtil {

    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
