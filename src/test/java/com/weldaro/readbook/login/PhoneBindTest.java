package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneBindTest extends LoginTestSupport {

    @Test
    public void studentWithoutPhoneIsSentToThePhoneBindPage() {
        signInStudent(1003);
        StudentActivity home = Robolectric.buildActivity(StudentActivity.class).setup().get();

        Intent web = started(WebActivity.class);
        assertEquals(home.getString(R.string.web_phone_bind_dev), web.getStringExtra("intent_url"));
        assertEquals(10001, web.getIntExtra("intent_web", 0));
        assertEquals(1010, shadowOf(home).getNextStartedActivityForResult().requestCode);
        open(WebActivity.class, web);
    }
}
