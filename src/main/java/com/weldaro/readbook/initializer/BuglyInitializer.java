/*
 * Jetpack App Startup component that calls CrashReport.initCrashReport when the startup library
 * runs create. It returns no value and waits on no other initializer.
 */
package com.weldaro.readbook.initializer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.tencent.bugly.crashreport.CrashReport;
import com.weldaro.readbook.config.Constants;

import java.util.Collections;
import java.util.List;

/**
 * Starts Bugly crash reporting with the app's Bugly id, debug logging off.
 */
public class BuglyInitializer implements Initializer<Void> {

    @Override
    public Void create(@NonNull Context context) {
        // Passes the application context so the crash reporter holds no reference to a short-lived
        // activity or service.
        CrashReport.initCrashReport(context.getApplicationContext(), Constants.BUGLY_APP_ID, false);
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
