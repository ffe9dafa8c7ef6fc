package com.weldaro.readbook.util;

import android.content.Context;

/**
 * Older entry to the app's Glide requests; manager.GlideApp does the work.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return com.weldaro.readbook.manager.GlideApp.with(context);
    }
}
