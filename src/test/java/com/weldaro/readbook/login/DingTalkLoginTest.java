/*
 * Signs in through DingTalk without the DingTalk app, by handing the callback activity a
 * successful authorization response with a code the test server knows. A bound code leads straight
 * to the student home. A new code makes the student page show a bind notice, and the phone login
 * that follows links the DingTalk account to a student. The shared static code is reset after each
 * test.
 */
package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ddshare.Constant;
import com.weldaro.readbook.ddshare.DDShareActivity;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.fragment.login.StudentLoginFragment;
import com.weldaro.readbook.util.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DingTalkLoginTest extends LoginTestSupport {

    @After
    public void forgetCode() {
        // ddCode is static, so a code left over here would be picked up by the next test in the
        // same run.
        Constant.ddCode = "";
    }

    /** DingTalk answers the sign-in through the callback activity, then the login screen comes back. */
    private static void dingTalkGrants(ActivityController<LoginActivity> login, String code) {
        // Pausing and resuming the login screen around the callback mimics leaving for DingTalk
        // and coming back.
        login.pause();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.mErrCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        // The callback activity is only created, never shown, and its onResp is called with the
        // response directly.
        Robolectric.buildActivity(DDShareActivity.class).create().get().onResp(resp);
        login.resume();
    }

    @Test
    public void boundDingTalkAccountLogsIn() {
        ActivityController<LoginActivity> login = pickMoreLogin(R.id.v_dd);
        // The DingTalk SDK asks the DingTalk app, which this device lacks.
        assertEquals("钉钉版本过低，不支持登录授权！", toast());
        dingTalkGrants(login, "ddcode-1001");

        started(StudentActivity.class);
        waitFor("the stored session", () -> "1001".equals(SPUtil.getSP("sp_user_id", "")));
    }

    @Test
    public void newDingTalkAccountIsBoundByThePhoneLogin() {
        // No DingTalk option is tapped in this test; the code arrives through the callback alone.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        dingTalkGrants(login, "ddcode-new");
        View page = page(login.get(), StudentLoginFragment.class);
        TextView notice = page.findViewById(R.id.tv_password_error);
        waitFor("the bind notice", () -> notice.getVisibility() == View.VISIBLE);
        Constant.ddCode = "";

        page.findViewById(R.id.v_agree).performClick();
        ((EditText) page.findViewById(R.id.et_account)).setText("13800000002");
        ((EditText) page.findViewById(R.id.et_password)).setText("pass1002");
        page.findViewById(R.id.btn_login).performClick();
        started(StudentActivity.class);
        // The second student record is expected to carry the union id tied to the new DingTalk
        // code.
        assertEquals("dd-union-new", server.records("students").get(1).getAsJsonObject().get("ddUnionId").getAsString());
    }
}
