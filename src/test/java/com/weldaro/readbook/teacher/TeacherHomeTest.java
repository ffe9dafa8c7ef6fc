/*
 * Robolectric tests of the teacher home screen. Each test opens the screen through
 * openTeacherHome, which signs in teacher 501 and waits until the first class's courses are
 * listed. The tests then click views and check texts, list rows and the intents the screen starts.
 * The screen fills itself from asynchronous requests, so any check that follows a click polls with
 * waitFor rather than asserting at once.
 */
package com.weldaro.readbook.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.home.TeacherActivity;
import com.weldaro.readbook.ui.activity.teacher.TeacherWBRCDetailActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeacherHomeTest extends TeacherSupport {

    /** The header, the first class's courses and counters, then switching to the other class. */
    @Test
    public void switchingClassReloadsCoursesAndCounters() {
        TeacherActivity home = openTeacherHome();
        // openTeacherHome has already waited for class 101's courses, so the header holds that
        // class's name and the teacher's name without any further wait.
        assertEquals("三年级1班", text(home, R.id.tv_class));
        assertTrue(text(home, R.id.tv_user).contains("李老师"));
        // The counters arrive by a request separate from the courses, so the test polls until the
        // current-reading count starts with 1.
        waitFor("counters of class 101", () -> text(home, R.id.tv_wbr_current).startsWith("1"));
        RecyclerView courses = home.findViewById(R.id.rv_wbrc);
        assertEquals("夏洛的网", text(row(courses, 0), R.id.tv_book));

        // Tapping the class header shows the class picker; its two rows are the teacher's classes,
        // and the second row is class 102.
        home.findViewById(R.id.v_class).performClick();
        RecyclerView classes = home.findViewById(R.id.rv_class);
        assertEquals(2, classes.getAdapter().getItemCount());
        row(classes, 1).performClick();
        // Choosing class 102 reloads the counters, the e-book tasks and the courses separately, so
        // each one gets its own wait. The current count must drop to 0, which shows that class
        // 101's figure has been replaced.
        waitFor("class 102's counters", () -> text(home, R.id.tv_wbr_finish).contains("1")
                && text(home, R.id.tv_wbr_current).startsWith("0"));
        assertEquals("四年级2班", text(home, R.id.tv_class));
        waitFor("class 102's e-book tasks", () -> text(home, R.id.tv_e_book_reading_finish).contains("1"));
        // The RecyclerView found before the switch is kept, and its adapter count is read again on
        // each poll.
        waitFor("class 102's courses", () -> courses.getAdapter().getItemCount() == 2);
    }

    /** A module button opens the address that home-page-urls gave for the class. */
    @Test
    public void moduleButtonOpensItsAddress() {
        TeacherActivity home = openTeacherHome();
        home.findViewById(R.id.ll_class_report).performClick();
        Intent web = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("intent_url");
        // The URL is also the failure message. startsWith leaves room for any parameters that
        // follow the class id and name.
        assertTrue(url, url.startsWith(server.baseUrl() + "/h5/teacher/class-report?classId=101&className=三年级1班"));
    }

    /** The focus-on tabs list the class's course and students; a course opens its detail. */
    @Test
    public void focusOnTabsListCourseAndStudents() {
        TeacherActivity home = openTeacherHome();
        ViewPager pager = home.findViewById(R.id.vp_Focus_on);
        // The pager gets its two pages some time after the class loads: page 0 lists the courses
        // and page 1 lists the students.
        waitFor("the focus-on pages", () -> pager.getAdapter() != null && pager.getChildCount() == 2);
        RecyclerView courseList = pager.getChildAt(0).findViewById(R.id.rv);
        RecyclerView studentList = pager.getChildAt(1).findViewById(R.id.rv);
        assertEquals(2, studentList.getAdapter().getItemCount());
        assertEquals("王小明", text(row(studentList, 0), R.id.tv_student_name));
        row(courseList, 0).performClick();
        Intent detail = nextStartedActivity();
        assertEquals(TeacherWBRCDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first course row opens its detail screen for class 101 and course 11.
        assertEquals(101, detail.getIntExtra("intent_class_id", 0));
        assertEquals(11, detail.getIntExtra("intent_course_id", 0));
        // pause sleeps 600 ms, longer than the 500 ms tap interval that TeacherSupport names, so
        // the next click counts as a new tap.
        pause();
        row(studentList, 1).performClick();
        Intent report = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), report.getComponent().getClassName());
        // The second student row opens that student's report page, whose address ends with student
        // id 1002.
        assertTrue(report.getStringExtra("intent_url").endsWith("student-report?studentId=1002"));
    }
}
