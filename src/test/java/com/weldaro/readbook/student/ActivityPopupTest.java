/*
 * Checks that the home screen shows the activity popup to a student who has not joined the
 * activity, and that tapping its picture opens the activity's web page and closes the popup.
 */
package com.weldaro.readbook.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.ui.fragment.dialog.HomeActivityDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityPopupTest extends AppTestSupport {

    @Test
    public void studentNotYetInTheActivityGetsItsPopupWhichOpensTheActivityPage() {
        // The stub server reports student 1001 as not yet joined, the case in which the popup must
        // appear.
        server.setActivityJoined(1001, false);
        StudentActivity home = StudentHomeTest.openHome(1001);
        waitFor("the activity popup",
                () -> home.getSupportFragmentManager().findFragmentByTag(HomeActivityDialog.TAG) != null);
        HomeActivityDialog popup = (HomeActivityDialog) home.getSupportFragmentManager().findFragmentByTag(HomeActivityDialog.TAG);
        // The click must start WebActivity with the activity page's URL under intent_url.
        popup.requireView().findViewById(R.id.iv_book).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/h5/activity/summer", page.getStringExtra("intent_url"));
        // After the click the dialog closes and its tag leaves the fragment manager; waitFor polls
        // until it has gone.
        waitFor("the popup to close",
                () -> home.getSupportFragmentManager().findFragmentByTag(HomeActivityDialog.TAG) == null);
        assertNull(home.getSupportFragmentManager().findFragmentByTag(HomeActivityDialog.TAG));
    }
}
