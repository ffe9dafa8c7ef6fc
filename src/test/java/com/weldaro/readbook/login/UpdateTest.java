package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.login.SplashActivity;
import com.weldaro.readbook.ui.fragment.dialog.UpdateDialog_New;
import com.weldaro.readbook.util.DownloadUtil;
import com.weldaro.readbook.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends LoginTestSupport {

    private static UpdateDialog_New offered(SplashActivity splash) {
        waitFor("the update offer", () -> fragment(splash, UpdateDialog_New.class) != null
                && fragment(splash, UpdateDialog_New.class).getView() != null);
        return fragment(splash, UpdateDialog_New.class);
    }

    @Test
    public void skippedOptionalUpdateIsNotOfferedAgain() {
        server.reset();
        server.setLatestVersion("4.6.0", 150, "新的阅读报告");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View offer = offered(splash).requireView();
        assertEquals("v4.6.0", ((TextView) offer.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("新的阅读报告", ((TextView) offer.findViewById(R.id.tv_desc)).getText().toString());
        offer.findViewById(R.id.tv_update_left).performClick();

        started(LoginActivity.class);
        assertEquals("4.6.0", SPUtil.getSP("sp_version", ""));
        Robolectric.buildActivity(SplashActivity.class).setup();
        started(LoginActivity.class);
    }

    @Test
    public void forcedUpdateDownloadsTheApk() {
        server.reset();
        server.setMinimumVersion("4.6.0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UpdateDialog_New dialog = offered(splash);
        View offer = dialog.requireView();
        assertEquals(View.GONE, offer.findViewById(R.id.tv_update_left).getVisibility());
        assertFalse(shadowOf(dialog.getDialog()).isCancelable());
        offer.findViewById(R.id.tv_update_center).performClick();

        TextView progress = offer.findViewById(R.id.tv_update_center);
        waitFor("the download to finish", () -> "100%".equals(progress.getText().toString()));
        Intent install = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(DownloadUtil.downloadApkPath).length() > 0);
    }
}
