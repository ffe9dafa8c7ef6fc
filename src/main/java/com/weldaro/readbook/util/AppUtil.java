package com.weldaro.readbook.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.weldaro.readbook.base.App;

import java.util.List;
import java.util.Locale;

/**
 * App, device and version helpers.
 */
public class AppUtil {

    /**
     * The app's label, e.g. the name shown under the launcher icon.
     */
    public static String getAppName() {
        Context context = App.getApp();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The installed versionName, or "" when the package can't be read.
     */
    public static String getAppVersionName() {
        Context context = App.getApp();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * True when netVersionName is newer than localVersionName, comparing the dot-separated parts
     * as numbers: 4.5.10 is newer than 4.5.9, and 4.6 is newer than 4.5.9. An empty remote
     * version is never newer.
     */
    public static boolean needUpdate(String localVersionName, String netVersionName) {
        if (TextUtils.isEmpty(netVersionName)) {
            return false;
        }
        String[] local = TextUtils.isEmpty(localVersionName) ? new String[0] : localVersionName.split("\\.");
        String[] net = netVersionName.split("\\.");
        int length = Math.max(local.length, net.length);
        for (int i = 0; i < length; i++) {
            int l = i < local.length ? leadingNumber(local[i]) : 0;
            int n = i < net.length ? leadingNumber(net[i]) : 0;
            if (n != l) {
                return n > l;
            }
        }
        return false;
    }

    /**
     * Same rule as needUpdate: true when netVersionName is the newer one.
     */
    public static boolean compareVersion(String localVersionName, String netVersionName) {
        return needUpdate(localVersionName, netVersionName);
    }

    /**
     * The digits a version part starts with, e.g. 9 for "9-beta"; 0 when it starts with none.
     */
    private static int leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && end < 9 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }

    /**
     * True for a non-empty string of digits only, e.g. "1700000000"; false for "", "-1" or "12a".
     */
    public static boolean isNumber(String str) {
        return !TextUtils.isEmpty(str) && str.matches("\\d+");
    }

    /**
     * True when no process of this app runs in the foreground, i.e. the user has left the app.
     */
    public static boolean isAppIsInBackground() {
        Context context = App.getApp();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList != null) {
                for (String pkg : process.pkgList) {
                    if (pkg.equals(context.getPackageName())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Closes every registered screen, which leaves the app.
     */
    public static void exitApp() {
        ActivityUtil.finishAll();
    }

    /**
     * Class name of the activity on top of this app's task, or "" when there is none.
     */
    public static String getTopActivity() {
        ActivityManager am = (ActivityManager) App.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        String topActivity = tasks.get(0).topActivity.getClassName();
        LogUtil.e("topActivity>>>>>" + topActivity);
        return topActivity;
    }

    /**
     * True on large and extra-large screens (tablets).
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getOSModel() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOSManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOSDevice() {
        return Build.DEVICE;
    }

    /**
     * Language and country of the current locale, e.g. "zh-CN".
     */
    public static String getLanguageCountry() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
