/*
 * Opens the learning courses from a student's Me tab and checks the single course the test server
 * returns: its title, its book, its unit count and the unit the student is on.
 */
package com.weldaro.readbook.courses;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.reading.WBRCAdapter;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.me.StudentWBRCIngActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The courses I am learning, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class LearningCoursesTest extends CoursesTestSupport {

    @Test
    public void meTabOpensTheCoursesInProgressWithTheCurrentUnit() {
        StudentActivity home = studentHome(1001, 2);
        click(home, R.id.cl_wbr);
        StudentWBRCIngActivity learning = open(StudentWBRCIngActivity.class, nextStartedActivity());
        RecyclerView list = learning.findViewById(R.id.rv);
        // The adapter is filled after the request answers, so the test waits for its one item
        // before reading it.
        waitFor("the learning courses", () -> ((WBRCAdapter) list.getAdapter()).getData().size() == 1);

        WBRCBean.CoursesBean course = ((WBRCAdapter) list.getAdapter()).getData().get(0);
        assertEquals("In progress", course.getTitle());
        assertEquals("夏洛的网", course.getBook().getName());
        assertEquals(3, course.getTotalUnitSize());
        // The learning index is zero-based into the unit list, so 1 picks the second of the three
        // units, whose title is checked next.
        assertEquals(1, course.getLearningUnitIndex());
        assertEquals("第二单元", course.getUnits().get(course.getLearningUnitIndex()).getTitle());
    }
}
