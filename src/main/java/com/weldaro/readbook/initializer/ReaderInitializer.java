/*
 * App Startup component that initializes the Reader module and returns the instance Reader.init
 * hands back. It depends on no other initializer.
 */
package com.weldaro.readbook.initializer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.weldaro.reader.Reader;

import java.util.Collections;
import java.util.List;

/**
 * Initializes the epub reader module with the application context.
 */
public class ReaderInitializer implements Initializer<Reader> {

    @NonNull
    @Override
    public Reader create(@NonNull Context context) {
        // Passes the application context so the module is not tied to any single activity.
        return Reader.init(context.getApplicationContext());
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
