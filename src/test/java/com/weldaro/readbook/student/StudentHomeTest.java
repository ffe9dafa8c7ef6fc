/*
 * Starts the app the way a signed-in student would. Login permissions are granted, SplashActivity
 * is launched, and the activity it routes to must be StudentActivity, which is then built from
 * that same intent. One test checks the three tabs, the init data stored in App and the downloaded
 * share filter. The other removes the network after the splash step and checks that the home
 * screen still shows ReadingFragment.
 */
package com.weldaro.readbook.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.login.SplashActivity;
import com.weldaro.readbook.ui.fragment.reading.ReadingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StudentHomeTest extends AppTestSupport {

    /** Signs in, starts the launcher and opens the home screen it routes to; the user allows the permissions. */
    static StudentActivity openHome(long uid) {
        // Permissions are granted before the splash screen starts, so routing does not wait on a
        // permission request; the assertion below fails if the splash routes anywhere other than
        // StudentActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.permissionsGroup_login);
        signInStudent(uid);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStartedActivity();
        assertEquals(StudentActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(StudentActivity.class, next).setup().get();
    }

    @Test
    public void homeShowsThreeTabsStoresInitDataAndDownloadsTheShareFilter() {
        StudentActivity home = openHome(1001);
        // The share filter is checked by content: it must be non-null and contain 快速筛选.
        waitFor("the share filter", () -> App.getApp().getShareSearchJson() != null
                && App.getApp().getShareSearchJson().contains("快速筛选"));
        TabLayout tabs = home.findViewById(R.id.tl);
        assertEquals(3, tabs.getTabCount());
        assertEquals("王小明", App.getApp().getUserName());
        assertEquals("晨光实验小学", App.getApp().getSchoolName());
        assertEquals(Arrays.asList("全部", "班级"), App.getApp().getFindTitles());
        assertEquals(server.baseUrl() + "/h5/activity/campus", App.getApp().getActivityUrl());
        // R.id.content holds the current tab's fragment, which must be the reading page on first
        // open.
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof ReadingFragment);
    }

    @Test
    public void homeOpenedWhileOfflineStillShowsTheReadingPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.permissionsGroup_login);
        signInStudent(1001);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStartedActivity();
        // The connection drops before the home screen asks for its init data.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before StudentActivity is built, so
        // its init request is made with no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StudentActivity home = Robolectric.buildActivity(StudentActivity.class, next).setup().get();
        // Runs all work queued on the main looper, so whatever the activity does after the offline
        // request has happened before the fragment is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof ReadingFragment);
    }
}
