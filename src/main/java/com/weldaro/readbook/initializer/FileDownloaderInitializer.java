/*
 * App Startup component that sets up FileDownloader and returns its shared instance as the
 * initializer's result, so other initializers can declare a dependency on it.
 */
package com.weldaro.readbook.initializer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.liulishuo.filedownloader.FileDownloader;

import java.util.Collections;
import java.util.List;

/**
 * Sets up FileDownloader, which downloads the update APK.
 */
public class FileDownloaderInitializer implements Initializer<FileDownloader> {

    @NonNull
    @Override
    public FileDownloader create(@NonNull Context context) {
        // setup has to run before getImpl so that the instance is bound to the application
        // context.
        FileDownloader.setup(context.getApplicationContext());
        return FileDownloader.getImpl();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
