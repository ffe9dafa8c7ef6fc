/*
 * Checks the app's start against the stub server. Application start-up writes a device uuid to
 * shared preferences, and a first SplashActivity start routes to LoginActivity and stores the
 * resource prefix sent by the server.
 */
package com.weldaro.readbook.start;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.login.SplashActivity;
import com.weldaro.readbook.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.text.TextUtils;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {

    @Test
    public void appRunsItsInitializersAndStoresTheDeviceUuid() {
        // No activity is started here: the uuid comes from application start-up alone, and waitFor
        // polls until it is non-empty.
        waitFor("the device uuid that initUuid stores after the initializers",
                () -> !TextUtils.isEmpty(SPUtil.getSP("sp_device_uuid", "")));
    }

    @Test
    public void firstStartAsksTheBackendAndRoutesToLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // login() runs only after the update check answered; the resource prefix comes from app/configs.
        waitFor("the resource prefix", () -> !TextUtils.isEmpty(SPUtil.getSP("sp_res_front", "")));
        // The stored prefix is the stub server's base URL plus "/files".
        assertEquals(server.baseUrl() + "/files", App.getApp().getResFront());
    }
}
