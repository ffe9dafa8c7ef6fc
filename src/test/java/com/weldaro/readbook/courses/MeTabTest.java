/*
 * Checks the student Me tab against the test server. First it reads the header: name, school and
 * class, the four reading counters, the like count and the course count. Then it checks that the
 * online, offline and collected counters each start the web page with the student's id in its URL.
 * The online and offline taps are also expected to reach the server as click data points.
 */
package com.weldaro.readbook.courses;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me tab's header and counters, and the reading lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends CoursesTestSupport {

    @Test
    public void headerShowsTheStudentAndCountsFromTheBackend() {
        StudentActivity home = studentHome(1001, 2);
        // The header is filled only once its view exists, so the test waits before reading any
        // text.
        waitFor("the header", () -> home.findViewById(R.id.tv_user) != null);
        assertEquals("王小明", text(home, R.id.tv_user));
        assertEquals("晨光实验小学 / 三年级1班", text(home, R.id.tv_school_grade_class));
        assertEquals("Collection 1", text(home, R.id.tv_collect));
        assertEquals("Online reading 1", text(home, R.id.tv_online));
        assertEquals("Offline reading 1", text(home, R.id.tv_offline));
        assertEquals("Shares 1", text(home, R.id.tv_release));
        assertEquals("2", text(home, R.id.tv_like_count));
        assertEquals("1 course", text(home, R.id.tv_wbr));
    }

    @Test
    public void countersOpenTheOnlineOfflineAndCollectedLists() {
        StudentActivity home = studentHome(1001, 2);
        click(home, R.id.v_online);
        Intent online = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), online.getComponent().getClassName());
        // The expected URL is the string resource formatted with student id 1001, so a change to
        // the template is followed here too.
        assertEquals(home.getString(R.string.web_reading_online, 1001), online.getStringExtra("intent_url"));
        assertEquals(10006, online.getIntExtra("intent_web", 0));
        click(home, R.id.v_offline);
        assertEquals(home.getString(R.string.web_reading_offline, 1001), nextStartedActivity().getStringExtra("intent_url"));
        click(home, R.id.v_collect);
        Intent collect = nextStartedActivity();
        assertEquals(home.getString(R.string.web_reading_collect, 1001), collect.getStringExtra("intent_url"));
        assertEquals(home.getString(R.string.title_collect), collect.getStringExtra("intent_title"));

        // The online and offline clicks are reported as data points.
        waitFor("the click data points", () -> {
            String all = server.records("dataPoints").toString();
            return all.contains("click_online_read_page") && all.contains("click_offline_read_page");
        });
    }

}
