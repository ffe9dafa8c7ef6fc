/*
 * Checks the teacher login. The test switches the login page to the teacher form, sees one wrong
 * password refused with a toast, then enters the right password, which starts the teacher home.
 * The stored jwt and teacher_jwt must be equal, the last login type 2, and the teacher number
 * saved.
 */
package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.home.TeacherActivity;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.fragment.login.StudentLoginFragment;
import com.weldaro.readbook.ui.fragment.login.TeacherLoginFragment;
import com.weldaro.readbook.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeacherLoginTest extends LoginTestSupport {

    @Test
    public void teacherAccountLogsInAfterAWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        page(login, StudentLoginFragment.class).findViewById(R.id.v_switch_teacher).performClick();
        View page = page(login, TeacherLoginFragment.class);
        page.findViewById(R.id.v_agree).performClick();
        ((EditText) page.findViewById(R.id.et_account)).setText("teacher01");
        EditText password = page.findViewById(R.id.et_password);
        password.append("00000000"); // typed, so the field's digit filter applies
        page.findViewById(R.id.btn_login).performClick();
        waitFor("the refusal", () -> "账号或密码错误".equals(toast()));

        pause();
        // Clearing and appending keeps to the typing path, so the second password also passes the
        // digit filter.
        password.getText().clear();
        password.append("50112345");
        page.findViewById(R.id.btn_login).performClick();
        started(TeacherActivity.class);
        // The different defaults, "" and "-", make this fail if teacher_jwt was never written.
        assertEquals(SPUtil.getSP("jwt", ""), SPUtil.getSP("teacher_jwt", "-"));
        assertEquals(2, SPUtil.getSP("last_login_type", 0));
        assertEquals("teacher01", SPUtil.getSP("teachers_number", ""));
        assertTrue(login.isFinishing());
    }
}
