/*
 * Exercises the privacy link in the student login agreement text and the policy screen it opens.
 * The first test picks the clickable span that starts where the policy label sits in the text and
 * clicks it. It then checks that the policy activity selects the second tab, titles that tab with
 * the same label, and loads the policy address from the test server in the tab's web view. The
 * second test gives the web view two history entries and sends a back key to the view's key
 * listener. It expects the page to go back instead of the activity finishing.
 */
package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest extends LoginTestSupport {

    @Test
    public void privacyLinkOpensThePolicyTab() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView agree = page(login, StudentLoginFragment.class).findViewById(R.id.tv_agree);
        Spanned text = (Spanned) agree.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Starting from the first span keeps privacy non-null. The loop swaps in the span whose
        // start equals the first index of the login_agree_4 text in the plain string; if no span
        // matches, the first one is clicked.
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
        // FragmentPagerAdapter tags its pages "android:switcher:" + pager id + ":" + position, so
        // this finds the page at position 1.
        BridgeWebView wv = webView(policy.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":1").requireView());
        assertEquals(server.baseUrl() + "/h5/privacy-policy", shadowOf(wv).getLastLoadedUrl());
    }

    @Test
    public void backAfterALinkInThePolicyGoesBackInThePage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView agree = page(login, StudentLoginFragment.class).findViewById(R.id.tv_agree);
        Spanned text = (Spanned) agree.getText();
        // Any span will do here, since the test only needs the policy screen open; it reads the
        // current tab instead of assuming which one was chosen.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agree);
        PrivacyPolicyActivity policy = open(PrivacyPolicyActivity.class, started(PrivacyPolicyActivity.class));
        int tab = ((ViewPager) policy.findViewById(R.id.vp)).getCurrentItem();
        BridgeWebView wv = webView(policy.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":" + tab).requireView());
        // the reader follows a link in the page, then presses back
        shadowOf(wv).pushEntryToHistory(shadowOf(wv).getLastLoadedUrl());
        // The loaded page plus one linked page give the view an earlier entry, so it can go back
        // one step.
        shadowOf(wv).pushEntryToHistory(server.baseUrl() + "/h5/linked");
        // Robolectric's WebView hands keys to no listener, so the key goes to the page's listener
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(wv, "mListenerInfo"), "mOnKeyListener");
        keys.onKey(wv, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(wv).getGoBackInvocations());
        // The activity not finishing shows the back key was used by the page rather than closing
        // the screen.
        assertFalse(policy.isFinishing());
    }
}
