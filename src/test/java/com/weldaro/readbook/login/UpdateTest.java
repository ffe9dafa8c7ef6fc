/*
 * Checks the update offer on the splash screen against versions set on the test server. An
 * optional update shows the version and notes, and skipping it saves the version, so a second
 * splash goes to login without the offer. A forced update hides the skip button and cannot be
 * cancelled. It downloads the package through the file downloader's service and then starts an
 * installer view intent.
 */
package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import android.view.View;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.weldaro.readbook.R;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.login.SplashActivity;
import com.weldaro.readbook.ui.fragment.dialog.UpdateDialog_New;
import com.weldaro.readbook.util.DownloadUtil;
import com.weldaro.readbook.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends LoginTestSupport {

    /**
     * Both conditions are checked because the fragment can be added before its view exists, and
     * callers read views from it at once.
     */
    private static UpdateDialog_New offered(SplashActivity splash) {
        waitFor("the update offer", () -> fragment(splash, UpdateDialog_New.class) != null
                && fragment(splash, UpdateDialog_New.class).getView() != null);
        return fragment(splash, UpdateDialog_New.class);
    }

    @Test
    public void skippedOptionalUpdateIsNotOfferedAgain() {
        // Starts from the server's reset state before setting the version this test offers.
        server.reset();
        server.setLatestVersion("4.6.0", 150, "新的阅读报告");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View offer = offered(splash).requireView();
        // The version is shown with a "v" prefix: "4.6.0" becomes "v4.6.0".
        assertEquals("v4.6.0", ((TextView) offer.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("新的阅读报告", ((TextView) offer.findViewById(R.id.tv_desc)).getText().toString());
        offer.findViewById(R.id.tv_update_left).performClick();

        started(LoginActivity.class);
        // Skipping stores the offered version under sp_version; the second splash finds it there
        // and shows no offer.
        assertEquals("4.6.0", SPUtil.getSP("sp_version", ""));
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        started(LoginActivity.class);
        assertNull(fragment(again, UpdateDialog_New.class));
    }

    @Test
    public void forcedUpdateDownloadsTheApk() {
        server.reset();
        server.setMinimumVersion("4.6.0");
        // The device: storage mounted, and the downloader's service bound as the system would bind it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The storage root becomes the parent of Constants.FOLDER_HY_APK, so the download path
        // falls inside mounted storage.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.FOLDER_HY_APK).getParentFile().toPath());
        Application app = RuntimeEnvironment.getApplication();
        // Binding the downloader's separate-process service returns the binder of a service
        // instance built by Robolectric, so the download runs within the test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UpdateDialog_New dialog = offered(splash);
        View offer = dialog.requireView();
        // A forced update has no skip button and the dialog cannot be dismissed.
        assertEquals(View.GONE, offer.findViewById(R.id.tv_update_left).getVisibility());
        assertFalse(shadowOf(dialog.getDialog()).isCancelable());
        offer.findViewById(R.id.tv_update_center).performClick();

        // The same center button that started the download shows its progress, reading "100%" when
        // done.
        TextView progress = offer.findViewById(R.id.tv_update_center);
        // The downloader posts its progress with short delays: let the main looper's clock run.
        waitFor("the download to finish", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "100%".equals(progress.getText().toString());
        });
        Intent[] install = new Intent[1];
        // Starts other than an ACTION_VIEW intent are skipped; only the installer view counts.
        waitFor("the installer", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install[0] = next;
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file at the downloader's target path must be non-empty.
        assertTrue(new File(DownloadUtil.downloadApkPath).length() > 0);
    }
}
