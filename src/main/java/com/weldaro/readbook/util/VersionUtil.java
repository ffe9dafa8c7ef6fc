package com.weldaro.readbook.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本工具
 */
public class VersionUtil {

    /**
     * The installed versionName, e.g. "4.5.9", or "" when the package can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
