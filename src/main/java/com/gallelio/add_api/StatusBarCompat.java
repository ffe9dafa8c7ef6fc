package com.gallelio.add_api;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Colours the status bar of the reader's screens.
 */
public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int statusColor) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(statusColor);
    }
}
