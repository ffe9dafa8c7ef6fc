/*
 * Covers how a stored session ends or is renewed: a token that expired while the app was in the
 * background, one that expires while the home screen stays open, and a token the server refuses.
 * The helpers give the time in seconds and set the foreground state that ActivityManager reports.
 * This lets a test send the app to the background, replace the token, and bring the activity back.
 */
package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.auth0.android.jwt.JWT;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.settings.SettingsActivity;
import com.weldaro.readbook.ui.fragment.reading.ReadingFragment;
import com.weldaro.readbook.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SessionTest extends LoginTestSupport {

    /**
     * Whole seconds, the unit of a JWT expiry; now() - 60 gives a token that expired a minute ago.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Replaces the shadowed ActivityManager's process list with one entry for this package, marked
     * IMPORTANCE_FOREGROUND or IMPORTANCE_CACHED. Any code scanning the running processes then
     * sees the app in the chosen state.
     */
    private static void appInForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pkgList = new String[] {App.getApp().getPackageName()};
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager manager = (ActivityManager) App.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void tokenExpiredWhileInBackgroundLogsOutOnReturn() {
        signInStudent(1001);
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The app is marked as background before the activity pauses and stops, so the stop
        // happens while the process reports cached importance.
        appInForeground(false);
        settings.pause().stop();
        // Time passes in the background: the stored token has expired by the return.
        App.getApp().setJwt(server.issueToken(1001, 1, now() - 60));
        appInForeground(true);
        // The restart runs with the expired token in place, so the settings screen must send the
        // user to login and clear the stored jwt.
        settings.restart();

        started(LoginActivity.class);
        assertEquals("", SPUtil.getSP("jwt", "-"));
    }

    @Test
    public void tokenExpiringOnScreenIsRefreshedBeforeTheNextRequest() {
        signInStudent(1001);
        StudentActivity home = Robolectric.buildActivity(StudentActivity.class).setup().get();
        waitFor("the home tabs", () -> fragment(home, ReadingFragment.class) != null);
        pause();
        // The token runs out while the home screen stays open; the hourly heartbeat comes next.
        String old = server.issueToken(1001, 1, now() - 60);
        App.getApp().setJwt(old);
        // Calls the heartbeat request directly instead of waiting for its hour; the request meets
        // the expired token.
        home.getStudentHeartBeatData();

        // The token must both differ from the old one and equal the stored copy, so the in-memory
        // and saved values were both renewed.
        waitFor("the new token", () -> !old.equals(App.getApp().getJwt()) && App.getApp().getJwt().equals(SPUtil.getSP("jwt", "")));
        // The new token's expiry lies in the future.
        assertTrue(new JWT(App.getApp().getJwt()).getExpiresAt().getTime() > System.currentTimeMillis());
    }

    @Test
    public void logOutCodeFromTheServerReturnsToLogin() {
        // A token of an account the back-end no longer knows: it answers with a "13" code.
        String jwt = server.issueToken(9999, 1);
        App.getApp().setJwt(jwt);
        SPUtil.setSP("jwt", jwt);
        Robolectric.buildActivity(StudentActivity.class).setup();

        started(LoginActivity.class);
        assertEquals("", SPUtil.getSP("jwt", "-"));
    }
}
