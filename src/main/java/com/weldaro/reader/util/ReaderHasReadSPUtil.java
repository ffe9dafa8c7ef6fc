/*
 * Static helpers that read, write and remove int, long, String and boolean values in one private
 * SharedPreferences file, opened on each call from the reader context. Every setter and getter
 * ignores an empty key and swallows any exception. A failed write is therefore silent, and a
 * failed read returns the caller's default; removeSp alone lets exceptions through. The file name
 * lives in the static SP_NAME, which setSpName replaces for all later calls.
 */
package com.weldaro.reader.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weldaro.reader.base.ReaderContext;

import java.util.Objects;

public class ReaderHasReadSPUtil {
    /**
     * Not final, because setSpName swaps it for the whole process. Keys written under an earlier
     * name stay in that file and are not seen by later reads.
     */
    private static String SP_NAME = "share_data_reader_has_read";

    /**
     * 设置SP name
     *
     * @param spName
     */
    public static void setSpName(String spName){
        // Call this before the reads and writes that should use the new file; calls made earlier
        // went to the previous one.
        SP_NAME = spName;
    }

    /**
     * 存储int类型的SP
     * key
     * value
     */
    public static void setSP(String key, int value) {
        try {
            // An empty or null key is dropped without writing anything.
            if (TextUtils.isEmpty(key)){
                return;
            }
            // requireNonNull turns a missing reader context into an exception that the catch below
            // swallows, so the value is lost without notice.
            SharedPreferences.Editor editor = Objects.requireNonNull(ReaderContext.get().getReaderContext()).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            // apply updates the in-memory copy at once and writes to disk in the background, so a
            // getSP right after this sees the new value.
            editor.apply();
        }catch (Exception ignore){

        }
    }

    /**
     * 存储long类型的SP
     * key
     * value
     */
    public static void setSP(String key, long value) {
        try {
            if (TextUtils.isEmpty(key)){
                return;
            }
            SharedPreferences.Editor editor = Objects.requireNonNull(ReaderContext.get().getReaderContext()).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
            editor.putLong(key, value);
            editor.apply();
        }catch (Exception ignore){

        }
    }

    /**
     * 存储String类型的SP
     * key
     * value
     */
    public static void setSP(String key, String value) {
        try {
            if (TextUtils.isEmpty(key)){
                return;
            }
            // SharedPreferences treats putString with a null value as removing the key, so passing
            // null here deletes the entry.
            SharedPreferences.Editor editor = Objects.requireNonNull(ReaderContext.get().getReaderContext()).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.apply();
        }catch (Exception ignore){

        }
    }

    /**
     * 存储布尔类型的SP
     * key
     * value
     */
    public static void setSP(String key, Boolean value) {
        try {
            if (TextUtils.isEmpty(key)){
                return;
            }
            SharedPreferences.Editor editor = Objects.requireNonNull(ReaderContext.get().getReaderContext()).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, value);
            editor.apply();
        }catch (Exception ignore){

        }
    }

    /**
     * 读取int类型的SP
     * key
     * value
     */
    public static int getSP(String key, int value) {
        try {
            if (TextUtils.isEmpty(key)){
                // The default comes back for an empty key, a missing entry and any exception, so
                // callers cannot tell an unset key from a failed read.
                return value;
            }
            // getInt throws ClassCastException when the key holds another type. For example, after
            // setSP("k", 5L), getSP("k", 0) hits that exception, and the catch returns 0.
            return Objects.requireNonNull(ReaderContext.get().getReaderContext()).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(key, value);
        }catch (Exception ignore){

        }
        return value;
    }

    /**
     * 读取long类型的SP
     * key
     * value
     */
    public static long getSP(String key, long value) {
        try {
            if (TextUtils.isEmpty(key)){
                return value;
            }
            // The overload is picked by the default's type: getSP(key, 0L) reads a long, while
            // getSP(key, 0) reads an int.
            return Objects.requireNonNull(ReaderContext.get().getReaderContext()).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(key, value);
        }catch (Exception ignore){

        }
        return value;
    }

    /**
     * 读取String类型的SP
     * key
     * value
     */
    public static String getSP(String key, String value) {
        try {
            if (TextUtils.isEmpty(key)){
                return value;
            }
            return Objects.requireNonNull(ReaderContext.get().getReaderContext()).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, value);
        }catch (Exception ignore){

        }
        return value;
    }

    /**
     * 读取boolean类型的SP
     * key
     * value
     */
    public static boolean getSP(String key, Boolean value) {
        try {
            if (TextUtils.isEmpty(key)){
                return value;
            }
            return Objects.requireNonNull(ReaderContext.get().getReaderContext()).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, value);
        }catch (Exception ignore){

        }
        return value;
    }

    /**
     * 移除指定key值的SP
     *
     * @param key
     */
    public static void removeSp(String key) {
        // This method has no try block, so a missing reader context throws NullPointerException to
        // the caller, unlike the other helpers.
        if (TextUtils.isEmpty(key)){
            return;
        }
        SharedPreferences.Editor editor = Objects.requireNonNull(ReaderContext.get().getReaderContext()).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.apply();
    }
}
