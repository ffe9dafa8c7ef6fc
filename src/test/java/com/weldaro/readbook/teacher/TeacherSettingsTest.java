/*
 * Robolectric tests of screens reached from the teacher home. The first test checks the settings
 * screen: the profile, clearing the cache, and the about and feedback entries. The second test
 * sends a request from a module's H5 page through its bridge and checks the new page that opens.
 * Each step takes the started intent from nextStartedActivity in order, so every click must be
 * followed by exactly one such read.
 */
package com.weldaro.readbook.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.home.TeacherActivity;
import com.weldaro.readbook.ui.activity.settings.AboutActivity;
import com.weldaro.readbook.ui.activity.settings.FeedbackOldActivity;
import com.weldaro.readbook.ui.activity.settings.TeacherSettingsActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class TeacherSettingsTest extends TeacherSupport {

    /** The teacher's profile, clearing the cache, about and feedback. */
    @Test
    public void settingsShowProfileAndClearCache() throws IOException {
        TeacherActivity home = openTeacherHome();
        home.findViewById(R.id.sl_user).performClick();
        // open checks that the intent names TeacherSettingsActivity and then builds that activity
        // from it.
        TeacherSettingsActivity settings = open(TeacherSettingsActivity.class, nextStartedActivity());
        waitFor("the teacher's profile", () -> text(settings, R.id.tv_user).equals("李老师"));
        // The school's text is only required to be non-empty.
        assertFalse(text(settings, R.id.tv_school).isEmpty());

        File cached = new File(settings.getCacheDir(), "page.bin");
        // Writes a 4096-byte file into the cache directory, so that clearing the cache has
        // something to delete.
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        settings.findViewById(R.id.v_clear_cache).performClick();
        // The check follows the click with no wait, so the file must be gone by the time the click
        // returns.
        assertFalse(cached.exists());
        assertFalse(settings.findViewById(R.id.tv_clear_cache_s).isSelected());

        settings.findViewById(R.id.v_about).performClick();
        assertEquals(AboutActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.v_help_feedback).performClick();
        assertEquals(FeedbackOldActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    /** A teacher's H5 page asks for the task manager, which opens in a new page. */
    @Test
    public void pageOpensTheTeacherTaskManager() {
        TeacherActivity home = openTeacherHome();
        // The class-management module opens its H5 page, and open builds that page from the
        // intent.
        home.findViewById(R.id.ll_class_manage).performClick();
        WebActivity page = open(WebActivity.class, nextStartedActivity());
        BridgeWebView bridge = webView(page.getWindow().getDecorView());
        // assertTrue requires the bridge to report the message as handled. The empty callback
        // ignores any answer, because the result is judged by the intent the request starts.
        assertTrue(bridge.handleMessageFromPage("openNative", "{\"name\":\"teacher-task-manager\"}", data -> { }));
        Intent taskManager = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), taskManager.getComponent().getClassName());
        // The task manager's address is the string resource as it stands, not an address built
        // from the class.
        assertEquals(page.getString(R.string.web_teacher_summer_dev), taskManager.getStringExtra("intent_url"));
        assertEquals(10004, taskManager.getIntExtra("intent_web", 0));
    }
}
