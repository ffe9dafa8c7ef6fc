package com.weldaro.reader.base;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Holds the application context for the reader module, so its utilities (SP, toasts, network
 * checks, the highlight database) work without a context passed in. Set once by Reader.init.
 */
public class ReaderContext {
    private Context context;

    private ReaderContext() {
    }

    private static class ReaderContextHolder {
        private static final ReaderContext readerContext = new ReaderContext();
    }

    public static ReaderContext get() {
        return ReaderContextHolder.readerContext;
    }

    /**
     * Keeps the application context, never an activity, so holding it does not leak a screen.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    @Nullable
    public Context getReaderContext() {
        return context;
    }
}
