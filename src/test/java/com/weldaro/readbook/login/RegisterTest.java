/*
 * Checks that the register link on the student login page opens the register web page. The first
 * clickable span of the register text is clicked. The started WebActivity intent must carry the
 * register URL from resources and page type 10000, and is then launched to make sure it starts.
 */
package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.ui.fragment.login.StudentLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends LoginTestSupport {

    @Test
    public void registerLinkOpensTheRegisterPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView register = page(login, StudentLoginFragment.class).findViewById(R.id.tv_register);
        Spanned text = (Spanned) register.getText();
        // Calling the span's onClick directly avoids needing a touch at the span's position in the
        // TextView.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(register);

        Intent web = started(WebActivity.class);
        assertEquals(login.getString(R.string.web_register_dev), web.getStringExtra("intent_url"));
        assertEquals(10000, web.getIntExtra("intent_web", 0));
        open(WebActivity.class, web);
    }
}
