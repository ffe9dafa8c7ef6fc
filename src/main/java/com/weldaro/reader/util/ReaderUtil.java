package com.weldaro.reader.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.weldaro.reader.bean.Config;

/**
 * 阅读器工具: the reader settings kept as JSON in the reader's SharedPreferences file.
 */
public class ReaderUtil {
    private static final String SP_NAME = "share_data_reader";
    private static final String SP_CONFIG = "sp_config";

    /**
     * Null when there is no context or nothing was saved yet.
     */
    @Nullable
    public static Config getSavedConfig(Context context) {
        if (context == null) {
            return null;
        }
        String json = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(SP_CONFIG, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, Config.class);
    }

    public static void saveConfig(Context context, Config config) {
        if (context == null || config == null) {
            return;
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(SP_CONFIG, new Gson().toJson(config))
                .apply();
    }
}
