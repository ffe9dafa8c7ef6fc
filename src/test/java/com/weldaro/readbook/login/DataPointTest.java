/*
 * Checks that launching from the splash screen records a launch data point on the test server,
 * carrying the app's device id and session id.
 */
package com.weldaro.readbook.login;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataPointTest extends LoginTestSupport {

    /**
     * Returns the first recorded data point whose event category matches, or null, so it can serve
     * as a polling condition.
     */
    private static JsonObject recorded(String category) {
        for (JsonElement point : server.records("dataPoints")) {
            if (category.equals(point.getAsJsonObject().getAsJsonObject("event").get("category").getAsString())) {
                return point.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void launchIsRecordedWithTheDeviceAndSession() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waiting for the login screen to start gives the splash time to finish its launch work
        // first.
        started(LoginActivity.class);
        waitFor("the launch data point", () -> recorded("launch") != null);

        JsonObject launch = recorded("launch");
        assertEquals(App.getApp().getDeviceUuid(), launch.getAsJsonObject("device_info").get("uuid").getAsString());
        assertEquals(App.getApp().getAppUuid(), launch.getAsJsonObject("session_info").get("session_id").getAsString());
        assertEquals("launch", launch.getAsJsonObject("event").get("name").getAsString());
    }
}
