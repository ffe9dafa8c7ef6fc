/*
 * Checks that logging out from each role's settings screen asks for confirmation and then returns
 * to login with the stored session cleared. Each test signs in, builds the settings activity,
 * clicks the exit button, waits for the yes/no dialog fragment and clicks its yes view. The
 * assertions then read the shared preferences that the logout left behind.
 */
package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.settings.SettingsActivity;
import com.weldaro.readbook.ui.activity.settings.TeacherSettingsActivity;
import com.weldaro.readbook.ui.fragment.dialog.YesOrNoDialog;
import com.weldaro.readbook.ui.fragment.dialog.YesOrNoNewDialog;
import com.weldaro.readbook.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends LoginTestSupport {

    @Test
    public void studentLogsOutFromSettings() {
        signInStudent(1001);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        pause();
        settings.findViewById(R.id.btn_exit_login).performClick();
        // The dialog fragment may not exist right after the click, so the test polls until it
        // does. It is looked up again on the next line because the lambda cannot hand it out.
        waitFor("the question", () -> fragment(settings, YesOrNoDialog.class) != null);
        fragment(settings, YesOrNoDialog.class).requireView().findViewById(R.id.tv_yes).performClick();

        started(LoginActivity.class);
        // The defaults "-" and 0 differ from the expected values, so each assertion fails if a key
        // was left untouched rather than cleared. last_login_type must end at -1, not at the
        // default.
        assertEquals("", SPUtil.getSP("jwt", "-"));
        assertEquals("", SPUtil.getSP("sp_user_id", "-"));
        assertEquals(-1, SPUtil.getSP("last_login_type", 0));
    }

    @Test
    public void teacherLogsOutFromSettings() {
        signInTeacher(501);
        TeacherSettingsActivity settings = Robolectric.buildActivity(TeacherSettingsActivity.class).setup().get();
        pause();
        settings.findViewById(R.id.btn_exit_login).performClick();
        waitFor("the question", () -> fragment(settings, YesOrNoNewDialog.class) != null);
        fragment(settings, YesOrNoNewDialog.class).requireView().findViewById(R.id.tv_yes).performClick();

        started(LoginActivity.class);
        // A teacher logout must clear both the teacher token and the general jwt key.
        assertEquals("", SPUtil.getSP("teacher_jwt", "-"));
        assertEquals("", SPUtil.getSP("jwt", "-"));
    }
}
