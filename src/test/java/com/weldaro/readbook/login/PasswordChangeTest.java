/*
 * Checks that the change-password entry in the student settings opens the web page with the
 * expected URL and page type extra, then launches WebActivity with that captured intent to make
 * sure it starts.
 */
package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.settings.SettingsActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest extends LoginTestSupport {

    @Test
    public void changePasswordOpensItsPage() {
        signInStudent(1001);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.v_change_password).performClick();

        Intent web = started(WebActivity.class);
        // The expected URL is read from the same string resource the app uses, so the address is
        // not fixed in the test.
        assertEquals(settings.getString(R.string.web_password_change_dev), web.getStringExtra("intent_url"));
        assertEquals(10003, web.getIntExtra("intent_web", 0));
        open(WebActivity.class, web);
    }
}
