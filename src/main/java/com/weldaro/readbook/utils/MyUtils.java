package com.weldaro.readbook.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Checks on the app's own background services.
 */
public class MyUtils {

    /**
     * True when a service with this class name (e.g. "com.weldaro.readbook.service.MyService")
     * is running.
     */
    public static boolean isServiceWork(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }
}
