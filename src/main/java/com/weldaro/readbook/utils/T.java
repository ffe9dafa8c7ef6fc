/*
 * Both methods build a toast and show it at once; Android needs them called on a thread with a
 * Looper, normally the main thread.
 */
package com.weldaro.readbook.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper of the older screens.
 */
public class T {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
