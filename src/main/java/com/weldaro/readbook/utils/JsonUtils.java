package com.weldaro.readbook.utils;

import android.content.Context;

import com.weldaro.readbook.base.App;

/**
 * Older name of util.JsonUtil; getList and getJson are inherited.
 */
public class JsonUtils extends com.weldaro.readbook.util.JsonUtil {

    /**
     * Downloads the share quick-filter list named by the stored "discoverList" into the App, off
     * the main thread.
     */
    public static void downlist(String jwt, final Context context) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                App.getApp().setShareSearchJson(getJson(App.getApp().getResFront() + SPUtils.getString(context, "discoverList", "")));
            }
        }.start();
    }
}
