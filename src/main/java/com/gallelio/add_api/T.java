package com.gallelio.add_api;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper of the reader.
 */
public class T {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
