package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.android.material.tabs.TabLayout;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.login.PrivacyPolicyActivity;
import com.weldaro.readbook.ui.fragment.login.StudentLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest extends LoginTestSupport {

    @Test
    public void privacyLinkOpensThePolicyTab() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView agree = page(login, StudentLoginFragment.class).findViewById(R.id.tv_agree);
        Spanned text = (Spanned) agree.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        ClickableSpan privacy = links[0];
        for (ClickableSpan link : links) {
            if (text.getSpanStart(link) == text.toString().indexOf(login.getString(R.string.login_agree_4))) {
                privacy = link;
            }
        }
        privacy.onClick(agree);

        PrivacyPolicyActivity policy = open(PrivacyPolicyActivity.class, started(PrivacyPolicyActivity.class));
        waitFor("the policy tab", () -> ((ViewPager) policy.findViewById(R.id.vp)).getCurrentItem() == 1);
        TabLayout tabs = policy.findViewById(R.id.tl);
        TextView tab = tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tab);
        assertEquals(login.getString(R.string.login_agree_4), tab.getText().toString());
        BridgeWebView wv = webView(policy.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":1").requireView());
        assertEquals(server.baseUrl() + "/h5/privacy-policy", shadowOf(wv).getLastLoadedUrl());
    }
}
