package com.weldaro.readbook.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.weldaro.readbook.base.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Preferences helper of the older screens. It reads and writes the same "share_data" file as
 * util.SPUtil, so both generations see one session (jwt and the ids).
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    /**
     * Stores a String, Integer, Boolean, Float or Long under its own type; anything else as its
     * toString().
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * The stored String, or "" when there is none.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return com.weldaro.readbook.util.SPUtil.getSP(key, defaultValue);
    }

    /**
     * Stores a list of Serializable items (Java-serialised, Base64) under tag, in the app's
     * preferences; getDataList reads it back with the items' own types.
     */
    public static <T> void setDataList(String tag, List<T> datalist) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new ArrayList<>(datalist));
            out.close();
            put(App.getApp(), tag, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The list stored by setDataList under tag, or an empty list when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getDataList(String tag) {
        List<T> datalist = new ArrayList<>();
        String value = getString(App.getApp(), tag, "");
        if (value.isEmpty()) {
            return datalist;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            datalist = (List<T>) in.readObject();
            in.close();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return datalist;
    }
}
