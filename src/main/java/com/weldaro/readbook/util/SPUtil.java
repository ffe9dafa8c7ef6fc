/*
 * Reads and writes int, long, String and boolean values in one private preferences file named
 * "share_data", using the App instance as context. Writes go through apply, so reads made straight
 * afterwards already see the new value in memory. A null or empty key makes setters do nothing and
 * getters return the default. All methods except removeSp swallow other exceptions.
 */
package com.weldaro.readbook.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weldaro.readbook.base.App;

/**
 * 操作SharePreferences的类
 */

public class SPUtil {

    /**
     * Every key in the app shares this one file, so the same key used with two different types
     * collides.
     */
    private static final String SP_NAME = "share_data";

    public static void setSP(String key, int value) {
        try {
            if (TextUtils.isEmpty(key)) return;
            SharedPreferences.Editor editor = App.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            // apply returns at once and writes to disk in the background; a failed disk write is
            // not reported.
            editor.apply();
        } catch (Exception e) {

        }
    }

    public static void setSP(String key, long value) {
        try {
            if (TextUtils.isEmpty(key)) return;
            SharedPreferences.Editor editor = App.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
            editor.putLong(key, value);
            editor.apply();
        } catch (Exception e) {

        }
    }

    public static void setSP(String key, String value) {
        try {
            if (TextUtils.isEmpty(key)) return;
            SharedPreferences.Editor editor = App.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {

        }
    }

    /**
     * A null Boolean fails when it is unboxed for putBoolean; the exception is caught and nothing
     * is stored.
     */
    public static void setSP(String key, Boolean value) {
        try {
            if (TextUtils.isEmpty(key)) return;
            SharedPreferences.Editor editor = App.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception e) {

        }
    }

    public static int getSP(String key, int defaultValue) {
        try {
            if (TextUtils.isEmpty(key)) return defaultValue;
            SharedPreferences sharedPreferences = App.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            // If the key holds a value of another type, SharedPreferences throws
            // ClassCastException and the default is returned instead.
            return sharedPreferences.getInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long getSP(String key, long defaultValue) {
        try {
            if (TextUtils.isEmpty(key)) return defaultValue;
            SharedPreferences sharedPreferences = App.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            return sharedPreferences.getLong(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String getSP(String key, String defaultValue) {
        try {
            if (TextUtils.isEmpty(key)) return defaultValue;
            SharedPreferences sharedPreferences = App.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            return sharedPreferences.getString(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean getSP(String key, Boolean defaultValue) {
        try {
            if (TextUtils.isEmpty(key)) return defaultValue;
            SharedPreferences sharedPreferences = App.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * This method has no try block, so an exception from App or the preferences reaches the
     * caller.
     */
    public static void removeSp(String key) {
        if (TextUtils.isEmpty(key)) return;
        SharedPreferences sharedPreferences = App.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }


}
