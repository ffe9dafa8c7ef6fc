package com.weldaro.readbook.util;

import android.util.Log;

/**
 * 日志工具. e(...) logs under one fixed tag; with arguments the message is a String.format
 * pattern, e.g. e("下载失败>>>>>%s", msg).
 */
public class LogUtil {

    private static final String TAG = "readbook";

    public static void e(String msg, Object... args) {
        Log.e(TAG, args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
