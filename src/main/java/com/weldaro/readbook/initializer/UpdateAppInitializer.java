package com.weldaro.readbook.initializer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.util.AppUtil;
import com.weldaro.readbook.util.LogUtil;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Prepares the update download: removes the APK that DownloadUtil saved for the version that is
 * now installed, e.g. hyapk/com.weldaro.readbook_4.5.9.apk once 4.5.9 runs, so an old package
 * doesn't stay on the device.
 */
public class UpdateAppInitializer implements Initializer<Void> {

    @Override
    public Void create(@NonNull Context context) {
        File installedApk = new File(Constants.FOLDER_HY_APK,
                context.getPackageName() + "_" + AppUtil.getAppVersionName() + ".apk");
        if (installedApk.exists()) {
            LogUtil.e("删除已安装APK>>>>>" + installedApk.delete());
        }
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
