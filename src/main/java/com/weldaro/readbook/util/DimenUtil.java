/*
 * Screen width, height and resolution all go through getDisplayMetrics, while dp2px and px2dp use
 * the density of the Context passed in.
 */
package com.weldaro.readbook.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.weldaro.readbook.base.App;

/**
 * 尺寸工具. Screen sizes are read from the application's display metrics.
 */
public class DimenUtil {

    public static int getWidthInPx() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getHeightInPx() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * Screen size in pixels as "width*height", e.g. "1080*1920".
     */
    public static String getResolution() {
        DisplayMetrics dm = getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10dp at density 2.75 is 27.5 +
     * 0.5, which gives 28px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same rounding the other way: 28px at density 2.75 is 10.18 + 0.5, which gives 10dp.
     */
    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static DisplayMetrics getDisplayMetrics() {
        return App.getApp().getResources().getDisplayMetrics();
    }
}
