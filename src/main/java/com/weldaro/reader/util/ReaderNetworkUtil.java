/*
 * Answers whether the device has an active network, and whether it runs over Wi-Fi or cellular,
 * through a ConnectivityManager fetched from the reader context on each call. On API 23 and later
 * the active network's NetworkCapabilities are checked; older devices use the active NetworkInfo.
 * isWifi and isCellular run isConnected first and then inspect the transport type.
 */
package com.weldaro.reader.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.weldaro.reader.base.ReaderContext;

import java.util.Objects;

public class ReaderNetworkUtil {
    /**
     * 获取ConnectivityManager
     *
     * @return
     */
    private static ConnectivityManager getConnectivityManager() {
        // requireNonNull makes a missing reader context throw NullPointerException, and no method
        // in this class catches it.
        return (ConnectivityManager) Objects.requireNonNull(ReaderContext.get().getReaderContext()).getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 获得当前的网络是否可用
     *
     * @return 是否可用
     */
    public static boolean isConnected() {
        ConnectivityManager connectivity = getConnectivityManager();
        // Greater than LOLLIPOP_MR1 means API 23 or newer, where getActiveNetwork exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            NetworkCapabilities networkCapabilities = connectivity.getNetworkCapabilities(
                    connectivity.getActiveNetwork());
            // No active network, or one that has just gone away, yields null capabilities and
            // counts as offline.
            if (networkCapabilities == null) {
                return false;
            }
            // NET_CAPABILITY_INTERNET says the network is meant to reach the internet, not that it
            // has been validated. It can therefore be true before the connection is proven to
            // work.
            return networkCapabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } else {
            //noinspection ConstantConditions
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();

            // On older devices the active NetworkInfo must exist and report itself connected.
            return networkInfo != null && networkInfo.isConnected();
        }
    }

    /**
     * 判断当前是否是wifi连接
     *
     * @return
     */
    public static boolean isWifi() {
        // Runs the connection check first. The network can still go before the lookups below,
        // which then give null.
        if (!isConnected()) {
            return false;
        }
        ConnectivityManager connectivity = getConnectivityManager();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            NetworkCapabilities networkCapabilities = connectivity.getNetworkCapabilities(
                    connectivity.getActiveNetwork());
            // Only the active network's transport is checked. If cellular is the default network
            // while Wi-Fi is also up, this returns false.
            return networkCapabilities != null
                    && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        } else {
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            // Before API 23, the type of the active NetworkInfo decides the answer.
            return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
    }

    /**
     * 判断当前是否是连接 是移动网络
     *
     * @return
     */
    public static boolean isCellular() {
        if (!isConnected()) {
            return false;
        }
        ConnectivityManager connectivity = getConnectivityManager();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            NetworkCapabilities networkCapabilities = connectivity.getNetworkCapabilities(
                    connectivity.getActiveNetwork());
            // This mirrors isWifi with the cellular transport, so the same null and
            // default-network rules apply.
            return networkCapabilities != null
                    && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        } else {
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        }
    }
}
