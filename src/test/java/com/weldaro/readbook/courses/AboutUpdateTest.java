package com.weldaro.readbook.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.settings.AboutActivity;
import com.weldaro.readbook.ui.activity.settings.SettingsActivity;
import com.weldaro.readbook.ui.fragment.dialog.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** About, and an update found by hand: the dialog, the download and the install. */
@RunWith(RobolectricTestRunner.class)
// The downloader keeps process-wide state (its service, its message flow) and the app works out its
// folders once: this test runs in a sandbox of its own, as a freshly started app would.
@Config(instrumentedPackages = "com.liulishuo.filedownloader")
public class AboutUpdateTest extends CoursesTestSupport {

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        com.weldaro.readbook.ui.activity.home.StudentActivity home = studentHome(1001, 2);
        // The new version is published while the app runs.
        server.setLatestVersion("4.6.0", 143, "修复了一些问题");
        click(home, R.id.v_top_right);
        SettingsActivity settings = open(SettingsActivity.class, nextStartedActivity());
        waitFor("the version check", () -> text(settings, R.id.tv_about_s).equals(settings.getString(R.string.settings_4)));
        click(settings, R.id.v_about);
        AboutActivity about = open(AboutActivity.class, nextStartedActivity());
        assertEquals(about.getString(R.string.about_3), text(about, R.id.tv_update));

        click(about, R.id.tv_update);
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor("the update dialog", () -> {
            dialog[0] = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag(UpdateDialog.TAG);
            return dialog[0] != null && dialog[0].getView() != null;
        });
        assertEquals("发现新版本:4.6.0是否下载更新?\n修复了一些问题",
                ((android.widget.TextView) dialog[0].getView().findViewById(R.id.tv_msg)).getText().toString());
        // The download service runs as the system would run it for the app.
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ComponentName service = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get()
                .onBind(new Intent().setComponent(service));
        shadowOf(app).setComponentNameAndServiceForBindService(service, binder);
        dialog[0].getView().findViewById(R.id.tv_yes).performClick();

        // Once downloaded, the app asks to be allowed to install; allowed, it hands the file over.
        Intent[] started = new Intent[1];
        waitWithTime("the download", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent allow = started[0];
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.getAction());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(about).receiveResult(allow, Activity.RESULT_OK, null);
        Intent install = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().toString().startsWith("content://com.weldaro.readbook.fileprovider/"));
    }
}
