/*
 * Covers the unified identity dialog. Opened from the more-login options, it loads the identity
 * login page, and a "login" message from that page signs the student in. Opened on the student
 * home, it loads the bind page for the user, and a "bind" message closes it. pageOf waits until
 * the dialog exists and yields a web view, then returns that view.
 */
package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.fragment.dialog.UnifiedIdAuthLoginDialog;
import com.weldaro.readbook.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class UnifiedIdLoginTest extends LoginTestSupport {

    private static BridgeWebView pageOf(FragmentActivity activity) {
        // A one-element array lets the polling lambda hand the found web view out.
        BridgeWebView[] wv = new BridgeWebView[1];
        waitFor("the identity page", () -> {
            UnifiedIdAuthLoginDialog dialog = fragment(activity, UnifiedIdAuthLoginDialog.class);
            // The poll stays false until the dialog fragment is present and webView returns a view
            // from it.
            wv[0] = dialog == null ? null : webView(dialog.requireView());
            return wv[0] != null;
        });
        return wv[0];
    }

    @Test
    public void identityPageLogsTheStudentIn() {
        LoginActivity login = pickMoreLogin(R.id.v_unified_id_auth).get();
        BridgeWebView wv = pageOf(login);
        assertEquals(server.baseUrl() + "/h5/union-auth/login", shadowOf(wv).getLastLoadedUrl());

        // What the identity page hands over after the student signed in there.
        String jwt = server.issueToken(1001, 1);
        pause();
        wv.handleMessageFromPage("login", "{\"jwt\":\"" + jwt + "\",\"identityId\":1}", data -> { });
        started(StudentActivity.class);
        waitFor("the stored session", () -> "1001".equals(SPUtil.getSP("sp_user_id", "")));
        assertEquals(jwt, SPUtil.getSP("jwt", ""));
    }

    @Test
    public void unboundStudentIsAskedToBindAfterLogin() throws Exception {
        signInStudent(1002);
        // Set before the home is built; with this flag true, the test expects the home to show the
        // identity dialog.
        SPUtil.setSP("sp_is_show_unified_id_auth", true);
        StudentActivity home = Robolectric.buildActivity(StudentActivity.class).setup().get();
        BridgeWebView wv = pageOf(home);
        String link = shadowOf(wv).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/h5/union-auth/bind?uid=1002", link);

        // The student confirms on the identity page, which then calls the app's "bind".
        try (InputStream confirmed = new URL(link.replace("/bind?", "/bind/confirm?")).openStream()) {
            confirmed.readAllBytes();
        }
        wv.handleMessageFromPage("bind", "", data -> { });
        waitFor("the dialog to close", () -> fragment(home, UnifiedIdAuthLoginDialog.class) == null);
        // The record at index 1 of the server's students must now carry unionBound 1.
        assertEquals(1, server.records("students").get(1).getAsJsonObject().get("unionBound").getAsInt());
    }
}
