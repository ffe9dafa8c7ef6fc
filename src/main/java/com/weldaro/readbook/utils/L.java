package com.weldaro.readbook.utils;

import android.util.Log;

/**
 * Log helper of the older screens: e(msg) logs under one tag.
 */
public class L {

    private static final String TAG = "readbook";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
