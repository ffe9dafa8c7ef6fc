/*
 * Reads the active network from the system ConnectivityManager. isConnected uses the application
 * context and getNetworkState uses the caller's; both treat a missing service or a missing network
 * as not connected.
 */
package com.weldaro.readbook.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weldaro.readbook.base.App;

/**
 * 网络状态工具
 */
public class NetworkUtil {

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo(App.getApp());
        return info != null && info.isConnected();
    }

    /**
     * Kind of the active connection: "wifi", "mobile", "ethernet", "other", or "none" when there
     * is no connection.
     */
    public static String getNetworkState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Only WIFI, ETHERNET and MOBILE get their own names; every other connection type is
        // reported as "other".
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                return "other";
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service can't be obtained, which both callers read as no connection.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
