/*
 * Logs errors under tag "Reader", substituting "null" for a null message.
 */
package com.weldaro.reader.util;

import android.util.Log;

/**
 * 日志工具
 */
public class ReaderLogUtil {
    private static final String TAG = "Reader";

    public static void e(String msg) {
        Log.e(TAG, msg == null ? "null" : msg);
    }
}
