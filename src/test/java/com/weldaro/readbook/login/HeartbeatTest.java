package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;

import com.weldaro.readbook.base.App;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest extends LoginTestSupport {

    @Test
    public void heartbeatRefreshesTheStudentsIdentity() {
        // 1004 belongs to no class: the back-end reports identity 2, the stored one is stale.
        signInStudent(1004);
        SPUtil.setSP("identityId_type", 1);
        StudentActivity home = Robolectric.buildActivity(StudentActivity.class).setup().get();

        // What the hourly timer of the home screen runs.
        home.getStudentHeartBeatData();
        waitFor("the heartbeat answer", () -> SPUtil.getSP("identityId_type", 0) == 2);
        assertEquals(2, App.getApp().getIdentityId());
    }
}
