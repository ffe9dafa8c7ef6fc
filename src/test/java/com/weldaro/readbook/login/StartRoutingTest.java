/*
 * Checks where the splash screen sends the user based on the stored session. A student goes to the
 * student home, and a teacher goes to the teacher home with user type 2. An expired token leads to
 * login with the session cleared. The last test drains every activity the application starts,
 * proving the expired case opens login without also opening the student home.
 */
package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.weldaro.readbook.base.App;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.home.TeacherActivity;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.login.SplashActivity;
import com.weldaro.readbook.util.SPUtil;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest extends LoginTestSupport {

    @Test
    public void storedStudentStartsAtStudentHome() {
        signInStudent(1001);
        Robolectric.buildActivity(SplashActivity.class).setup();
        started(StudentActivity.class);
    }

    @Test
    public void storedTeacherStartsAtTeacherHome() {
        signInTeacher(501);
        Robolectric.buildActivity(SplashActivity.class).setup();
        started(TeacherActivity.class);
        assertEquals(2, App.getApp().getUserType());
    }

    @Test
    public void expiredTokenLogsOutToLogin() {
        // The expiry is one minute before now, in seconds.
        String jwt = server.issueToken(1001, 1, System.currentTimeMillis() / 1000 - 60);
        SPUtil.setSP("jwt", jwt);
        SPUtil.setSP("last_login_type", 1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        started(LoginActivity.class);
        assertEquals("", SPUtil.getSP("jwt", "-"));
        assertEquals(-1, SPUtil.getSP("last_login_type", 0));
    }

    @Test
    public void expiredTokenDoesNotAlsoOpenTheHome() {
        String jwt = server.issueToken(1001, 1, System.currentTimeMillis() / 1000 - 60);
        SPUtil.setSP("jwt", jwt);
        SPUtil.setSP("last_login_type", 1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // seen[0] marks the login page and seen[1] the student home; an array lets the lambda
        // change them.
        boolean[] seen = new boolean[2];
        waitFor("the login page", () -> {
            Intent next;
            // Each poll drains all starts recorded so far, since each is returned only once; a
            // start found in an earlier poll stays marked in seen.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // An intent without an explicit component gets an empty name and matches neither
                // class.
                String name = next.getComponent() == null ? "" : next.getComponent().getClassName();
                seen[0] |= LoginActivity.class.getName().equals(name);
                seen[1] |= StudentActivity.class.getName().equals(name);
            }
            return seen[0];
        });
        assertFalse(seen[1]);
    }
}
