/*
 * Opens a student's settings from the home screen after writing a 300 KB file into the cache. It
 * then checks the shown cache size and the version label, that clearing the cache removes the
 * file, and which activities are started for password change, feedback and about.
 */
package com.weldaro.readbook.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.settings.AboutActivity;
import com.weldaro.readbook.ui.activity.settings.FeedbackOldActivity;
import com.weldaro.readbook.ui.activity.settings.SettingsActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The student's settings: cache size and clearing, version label, and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends CoursesTestSupport {

    @Test
    public void settingsClearsTheCacheAndOpensPasswordFeedbackAndAbout() throws Exception {
        com.weldaro.readbook.ui.activity.home.StudentActivity home = studentHome(1001, 2);
        // 300 * 1024 = 307200 zero bytes, which is 300.00 KB. The pattern below accepts 300.00KB
        // to 309.99KB, so a few KB of other cache files still pass.
        Files.write(new File(home.getCacheDir(), "page.cache").toPath(), new byte[300 * 1024]);
        click(home, R.id.v_top_right);
        SettingsActivity settings = open(SettingsActivity.class, nextStartedActivity());
        assertTrue(text(settings, R.id.tv_clear_cache_s).matches("30\\d\\.\\d\\dKB"));
        // The about label turns into settings_3 only after the version check answers, so it is
        // awaited.
        waitFor("the version check", () -> text(settings, R.id.tv_about_s).equals(settings.getString(R.string.settings_3)));

        click(settings, R.id.v_clear_cache);
        // Clearing is checked at once, with no wait: the label reads 0K and the written file is
        // gone.
        assertEquals("0K", text(settings, R.id.tv_clear_cache_s));
        assertTrue(!new File(home.getCacheDir(), "page.cache").exists());

        click(settings, R.id.v_change_password);
        Intent password = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), password.getComponent().getClassName());
        assertEquals(settings.getString(R.string.web_password_change), password.getStringExtra("intent_url"));

        click(settings, R.id.v_help_feedback);
        assertEquals(FeedbackOldActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        click(settings, R.id.v_about);
        Intent about = nextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The about page receives the version name from the version check, here 4.5.9.
        assertEquals("4.5.9", about.getStringExtra("netVersionName"));
    }
}
