package com.weldaro.readbook.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper of the older screens for confirmations.
 */
public class GreenT {

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
