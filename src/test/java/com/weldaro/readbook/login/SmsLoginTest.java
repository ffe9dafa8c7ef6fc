/*
 * Checks the SMS login path. Choosing SMS among the more-login options opens the SMS web page with
 * its URL and page type. A "login" bridge message carrying a freshly issued student token then
 * starts the student home and stores that token with last login type 1.
 */
package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest extends LoginTestSupport {

    @Test
    public void smsPageOpensAndItsLoginSignsTheStudentIn() {
        pickMoreLogin(R.id.v_sms);
        Intent web = started(WebActivity.class);
        WebActivity page = open(WebActivity.class, web);
        assertEquals(page.getString(R.string.web_sms_login_dev), web.getStringExtra("intent_url"));
        assertEquals(10002, web.getIntExtra("intent_web", 0));

        // What the SMS page hands over once the code it sent has been entered.
        String jwt = server.issueToken(1002, 1);
        pause();
        BridgeWebView wv = webView(page.getWindow().getDecorView());
        // The JSON payload is built by hand with the token and identity id 1; the later wait
        // expects last_login_type to become 1 as well.
        wv.handleMessageFromPage("login", "{\"jwt\":\"" + jwt + "\",\"identityId\":1}", data -> { });

        started(StudentActivity.class);
        // The session is stored after the home is started, so the test polls for it.
        waitFor("the stored session", () -> SPUtil.getSP("last_login_type", 0) == 1);
        assertEquals(jwt, SPUtil.getSP("jwt", ""));
    }
}
