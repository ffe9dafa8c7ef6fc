/*
 * Checks that the login screen opens on the teacher page when the last login was a teacher's. It
 * then checks that switching back stores student login type 1, shows the first page and sets the
 * app's user type to 1.
 */
package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.fragment.login.TeacherLoginFragment;
import com.weldaro.readbook.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginPagesTest extends LoginTestSupport {

    @Test
    public void lastTeacherLoginOpensTheTeacherPageAndTheSwitchGoesBack() {
        // The last login on this device was a teacher's.
        SPUtil.setSP("last_login_type", 2);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ViewPager pager = login.findViewById(R.id.vp);
        // Stored login type 2 opens the pager on its second page, index 1.
        assertEquals(1, pager.getCurrentItem());

        page(login, TeacherLoginFragment.class).findViewById(R.id.v_switch_student).performClick();
        waitFor("the stored login type", () -> SPUtil.getSP("last_login_type", 0) == 1);
        // Login type 1 puts the pager back on page 0.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, App.getApp().getUserType());
    }
}
