package com.weldaro.readbook.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.liulishuo.filedownloader.FileDownloader;
import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.login.SplashActivity;
import com.weldaro.readbook.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.text.TextUtils;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {

    @Test
    public void appRunsItsInitializersAndSplashShowsItsLayout() {
        App app = (App) RuntimeEnvironment.getApplication();
        waitFor("the device uuid that initUuid stores after the initializers",
                () -> !TextUtils.isEmpty(SPUtil.getSP("sp_device_uuid", "")));
        assertNotNull(FileDownloader.getImpl());
        assertEquals(app, App.getApp());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ConstraintLayout);
    }

    @Test
    public void firstStartAsksTheBackendAndRoutesToLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // login() runs only after the update check answered; the resource prefix comes from app/configs.
        waitFor("the resource prefix", () -> !TextUtils.isEmpty(SPUtil.getSP("sp_res_front", "")));
        assertEquals(server.baseUrl() + "/files", App.getApp().getResFront());
    }
}
