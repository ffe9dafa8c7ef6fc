package com.weldaro.readbook.initializer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * Start-up step of the ZXing scanner module. The module keeps no shared state: CaptureActivity
 * opens the camera and builds its decoder each time it starts, so there is nothing to set up
 * ahead; the step only marks the module as started.
 */
public class ZxingInitializer implements Initializer<Void> {

    @Override
    public Void create(@NonNull Context context) {
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
