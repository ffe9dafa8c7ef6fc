/*
 * Stand-in for Tencent Bugly's crash reporting, written for this app's one caller
 * (initializer.BuglyInitializer). Bugly reports to its maker's servers, which can't be had here and
 * which no run or test may contact, so this stand-in only records the app id and logs uncaught
 * exceptions before handing them on to the handler that was installed before it.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static String appId;

    private CrashReport() {
    }

    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug) {
        if (CrashReport.appId != null) {
            return;
        }
        CrashReport.appId = appId;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e(TAG, "uncaught exception in " + thread.getName() + " (app " + CrashReport.appId + ")", throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
        if (isDebug) {
            Log.d(TAG, "crash reporting started for app " + appId);
        }
    }
}
