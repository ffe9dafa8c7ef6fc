/*
 * Follows a student whose class has no course in progress from the home screen through the course
 * library to the ongoing list and checks that the list shows the empty page. It then opens the
 * ended list and checks that it holds just the one ended course. Every screen is built from the
 * intent the app itself started. The data comes from the replacement back-end, so each check waits
 * for the reply on the main looper.
 */
package com.weldaro.readbook.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.reading.WBRCAdapter;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.ui.activity.discover.StudentWBRCLibraryActivity;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.reading.StudentWBRCActivity;
import com.weldaro.readbook.ui.activity.reading.StudentWBRCEndActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My class's ongoing courses, and from there the ended ones. */
@RunWith(RobolectricTestRunner.class)
public class ClassCoursesTest extends CoursesTestSupport {

    @Test
    public void ongoingListIsEmptyForAClassWhoseCourseEndedAndTheEndedListShowsIt() {
        StudentActivity home = studentHome(1003, 1);
        click(home, R.id.iv_wbr);
        StudentWBRCLibraryActivity library = open(StudentWBRCLibraryActivity.class, nextStartedActivity());
        // The "more" link on the title row of the courses in progress opens this screen.
        click(library, R.id.tv_more);
        StudentWBRCActivity ongoing = open(StudentWBRCActivity.class, nextStartedActivity());
        // isShown needs the empty layout and all its parents to be visible, so this waits out the
        // request that decides the page.
        waitFor("the empty page", () -> ongoing.findViewById(R.id.layout_empty_new).isShown());
        assertEquals(ongoing.getString(R.string.empty_no_data), ((TextView) ongoing.findViewById(R.id.tv_empty)).getText().toString());

        click(ongoing, R.id.tv_top_right);
        StudentWBRCEndActivity ended = open(StudentWBRCEndActivity.class, nextStartedActivity());
        RecyclerView list = ended.findViewById(R.id.rv);
        // Waits for exactly one row, so any other count runs into the 15-second timeout instead of
        // a wrong-value assertion.
        waitFor("the ended course", () -> ((WBRCAdapter) list.getAdapter()).getData().size() == 1);
        WBRCBean.CoursesBean course = ((WBRCAdapter) list.getAdapter()).getData().get(0);
        assertEquals("草房子", course.getBook().getName());
        assertTrue(course.isEnd());
        assertTrue(course.isFinish());
        assertEquals(View.GONE, ended.findViewById(R.id.layout_empty_new).getVisibility());
    }
}
