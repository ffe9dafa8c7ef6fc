package com.weldaro.readbook;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Starts the replacement back-end for a test class and points the app's RetrofitManager at it.
 * Requests run on Rx io threads and answer on the main looper, so waits idle that looper.
 */
public abstract class AppTestSupport {
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start(0);
        System.setProperty(RetrofitManager.HOST_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty(RetrofitManager.HOST_PROPERTY);
    }

    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the app started, from any context, waiting for it. */
    protected static Intent nextStartedActivity() {
        Intent[] found = new Intent[1];
        waitFor("an activity to start", () -> {
            found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return found[0] != null;
        });
        return found[0];
    }
}
