package com.weldaro.readbook;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.backend.BackendServer;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.SPUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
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

    /** The app ignores a tap that follows another within 500 ms, by the real clock: a test starts afresh. */
    @Before
    public void forgetTheLastTap() throws Exception {
        Field lastClickTime = ClickUtil.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.setLong(null, 0L);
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

    /** Stores a session as the student login does, with a token the replacement issued. */
    protected static String signInStudent(long uid) {
        String jwt = server.issueToken(uid, 1);
        App.getApp().setJwt(jwt);
        SPUtil.setSP("jwt", jwt);
        App.getApp().setUserType(1);
        SPUtil.setSP("last_login_type", 1);
        return jwt;
    }

    /** Stores a session as the teacher login does. */
    protected static String signInTeacher(long uid) {
        String jwt = server.issueToken(uid, 2);
        App.getApp().setJwt(jwt);
        SPUtil.setSP("jwt", jwt);
        App.getApp().setTeacherJwt(jwt);
        SPUtil.setSP("teacher_jwt", jwt);
        App.getApp().setUserType(2);
        SPUtil.setSP("last_login_type", 2);
        return jwt;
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

    /** The web view a screen or dialog built in code, or null before it exists. */
    protected static BridgeWebView webView(View view) {
        if (view instanceof BridgeWebView) {
            return (BridgeWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BridgeWebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
