/*
 * Checks the student home reading tab for student 1001. The header, the course list and the e-book
 * list must fill, and each entry or module image must start the right screen with its id or URL.
 * Clicks are checked through the intents Robolectric records. pauseAsAUser spaces out taps on the
 * same view id, which the app would otherwise drop as repeats.
 */
package com.weldaro.readbook.student;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.reading.StudentWBRCDetailActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest extends AppTestSupport {

    @Test
    public void readingTabShowsHeaderCoursesAndEBooksAndOpensThem() {
        StudentActivity home = StudentHomeTest.openHome(1001);
        RecyclerView courses = home.findViewById(R.id.rv);
        RecyclerView eBooks = home.findViewById(R.id.rv_ebook);
        TextView user = home.findViewById(R.id.tv_user);
        // A single condition covers both list counts and the header name, so the assertions below
        // run only when all three are filled.
        waitFor("courses, e-books and header", () -> courses.getAdapter().getItemCount() == 1
                && eBooks.getAdapter().getItemCount() == 1 && "王小明".contentEquals(user.getText()));
        assertEquals("晨光实验小学 / 三年级1班",
                ((TextView) home.findViewById(R.id.tv_school_grade_class)).getText().toString());
        assertEquals("夏洛的网", ((TextView) courses.getChildAt(0).findViewById(R.id.tv_book)).getText().toString());
        assertEquals("小王子", ((TextView) eBooks.getChildAt(0).findViewById(R.id.tv_book_name)).getText().toString());

        // The click target is the row's cl_stu_book child, not the row itself; it starts the
        // course screen with course id 11.
        courses.getChildAt(0).findViewById(R.id.cl_stu_book).performClick();
        Intent course = shadowOf(home).getNextStartedActivity();
        assertEquals(StudentWBRCDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(11, course.getIntExtra("intent_course_id", 0));

        // Both rows use the cl_stu_book id, so without this pause the second tap would fall inside
        // the 500 ms window and be ignored.
        pauseAsAUser();
        eBooks.getChildAt(0).findViewById(R.id.cl_stu_book).performClick();
        Intent book = shadowOf(home).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(1, book.getIntExtra("intent_book_id", 0));
    }

    /** The app drops a second tap on the same view id within 500 ms. */
    static void pauseAsAUser() {
        try {
            // 600 ms clears the 500 ms window with some margin; an interrupt fails the test
            // instead of being swallowed.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void projectAndSolarTermReadingOpenTheModulePages() {
        StudentActivity home = StudentHomeTest.openHome(1001);
        // The solar-terms image may not be inflated yet, so the click happens inside the
        // condition, which is true only once an intent has been recorded. peek leaves that intent
        // queued for getNextStartedActivity below.
        waitFor("the other reading modules", () -> {
            if (home.findViewById(R.id.iv_solar_terms) == null) {
                return false;
            }
            home.findViewById(R.id.iv_solar_terms).performClick();
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        Intent solarTerms = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), solarTerms.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/h5/reading/solar-terms", solarTerms.getStringExtra("intent_url"));

        // This tap is on a different view id from the previous one, so no pause is needed.
        home.findViewById(R.id.iv_project).performClick();
        Intent project = shadowOf(home).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/h5/reading/project", project.getStringExtra("intent_url"));
    }
}
