/*
 * Checks that a student signed in without a phone number is sent from the home screen to the
 * phone-bind web page, started for a result. Closing that page must return RESULT_OK. Once home
 * receives that result, it records the day's card as shown. The result is handed back by hand
 * through the home activity's shadow, using the intent and request code captured when the page was
 * started.
 */
package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PhoneBindTest extends LoginTestSupport {

    @Test
    public void studentWithoutPhoneIsSentToThePhoneBindPage() {
        signInStudent(1003);
        StudentActivity home = Robolectric.buildActivity(StudentActivity.class).setup().get();

        Intent web = started(WebActivity.class);
        assertEquals(home.getString(R.string.web_phone_bind_dev), web.getStringExtra("intent_url"));
        assertEquals(10001, web.getIntExtra("intent_web", 0));
        // The same start is read again as a for-result launch, to check its request code and keep
        // the intent that receiveResult needs later.
        ShadowActivity.IntentForResult forResult = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1010, forResult.requestCode);

        // The page closes once the phone is bound; home then offers the day's card (marked as shown for its date).
        WebActivity page = open(WebActivity.class, web);
        // Sends the "close" message the way the page would; the empty data and the no-op callback
        // leave nothing to answer.
        webView(page.getWindow().getDecorView()).handleMessageFromPage("close", "", data -> { });
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(home).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        waitFor("the day's card", () -> "2024-09-01".equals(SPUtil.getSP("login_date", "")));
    }
}
