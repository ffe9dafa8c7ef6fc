/*
 * Drives the student login form on the login page. The first test types an unknown and then a
 * known phone number; it expects the account error to appear and then hide. A correct password
 * then starts the student home and stores the user id and phone. The second test fails the
 * password three times and checks the remaining-chances toast after the first two. It then accepts
 * the SMS login offer, which opens the SMS web page.
 */
package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.ui.fragment.dialog.ConfirmDialog;
import com.weldaro.readbook.ui.fragment.login.StudentLoginFragment;
import com.weldaro.readbook.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudentPhoneLoginTest extends LoginTestSupport {

    @Test
    public void phoneIsCheckedOnTheEleventhDigitThenPasswordLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = page(login, StudentLoginFragment.class);
        // The agreement box is ticked before anything is typed.
        page.findViewById(R.id.v_agree).performClick();
        EditText account = page.findViewById(R.id.et_account);
        TextView accountError = page.findViewById(R.id.tv_account_error);
        account.setText("13800000009");
        // The number check answers later than the text change, so the test polls for the notice.
        waitFor("the unknown-number notice", () -> accountError.getVisibility() == View.VISIBLE);
        assertEquals(login.getString(R.string.login_check_phone_1), accountError.getText().toString());

        account.setText("13800000001");
        // The error must hide again before the password is entered.
        waitFor("the check of a known number", () -> accountError.getVisibility() == View.GONE);
        ((EditText) page.findViewById(R.id.et_password)).setText("pass1001");
        page.findViewById(R.id.btn_login).performClick();

        started(StudentActivity.class);
        waitFor("the stored session", () -> "1001".equals(SPUtil.getSP("sp_user_id", "")));
        assertEquals("13800000001", SPUtil.getSP("student_phone", ""));
        // A successful login also finishes the login activity.
        assertTrue(login.isFinishing());
    }

    @Test
    public void threeWrongPasswordsOfferTheSmsLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = page(login, StudentLoginFragment.class);
        page.findViewById(R.id.v_agree).performClick();
        ((EditText) page.findViewById(R.id.et_account)).setText("13800000002");
        EditText password = page.findViewById(R.id.et_password);
        // chancesLeft runs 2, 1, 0. After the first wrong password the toast reads 2 chances,
        // after the second it reads 1, and after the third no toast is checked; the SMS offer is
        // checked instead.
        for (int chancesLeft = 2; chancesLeft >= 0; chancesLeft--) {
            pause();
            password.setText("wrong");
            page.findViewById(R.id.btn_login).performClick();
            // The password field being emptied marks the end of each failed attempt, so the next
            // round waits for the previous response.
            waitFor("the failed login", () -> password.getText().length() == 0);
            if (chancesLeft > 0) {
                assertEquals("您还有" + chancesLeft + "次登录机会！", toast());
            }
        }
        // No token is stored after the three failures.
        assertEquals("", SPUtil.getSP("jwt", ""));

        waitFor("the SMS offer", () -> fragment(login, ConfirmDialog.class) != null);
        // btn_right is the dialog button that accepts the SMS login.
        fragment(login, ConfirmDialog.class).requireDialog().findViewById(R.id.btn_right).performClick();
        Intent web = started(WebActivity.class);
        assertEquals(login.getString(R.string.web_sms_login_dev), web.getStringExtra("intent_url"));
    }
}
