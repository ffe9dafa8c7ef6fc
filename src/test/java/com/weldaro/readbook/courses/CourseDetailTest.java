/*
 * Reaches the ended courses list as the class test does, opens the first course's detail, and
 * checks its header, the teacher's comment, its two units and the book card. The detail intent is
 * checked for course id 12 before the screen is built from it. The unit tap and the book tap are
 * checked by the activity or dialog they produce.
 */
package com.weldaro.readbook.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.discover.StudentWBRCLibraryActivity;
import com.weldaro.readbook.ui.activity.reading.StudentWBRCActivity;
import com.weldaro.readbook.ui.activity.reading.StudentWBRCDetailActivity;
import com.weldaro.readbook.ui.activity.reading.StudentWBRCEndActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.ui.fragment.dialog.StudentWBRCDetailDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A course's detail with its units, the book card and the teacher's comment. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest extends CoursesTestSupport {

    @Test
    public void endedCourseShowsUnitsBookCardAndTeachersComment() {
        click(studentHome(1003, 1), R.id.iv_wbr);
        StudentWBRCLibraryActivity library = open(StudentWBRCLibraryActivity.class, nextStartedActivity());
        click(library, R.id.tv_more);
        StudentWBRCActivity ongoing = open(StudentWBRCActivity.class, nextStartedActivity());
        click(ongoing, R.id.tv_top_right);
        StudentWBRCEndActivity ended = open(StudentWBRCEndActivity.class, nextStartedActivity());
        RecyclerView list = ended.findViewById(R.id.rv);
        waitFor("the ended course", () -> list.getAdapter().getItemCount() > 0);
        // clickInRow measures the list and lays it out 1080 wide, so row 0 has a view holder to
        // click.
        clickInRow(list, 0, R.id.sl_content);

        Intent detailIntent = nextStartedActivity();
        // getIntExtra falls back to 0 when the extra is absent, and 0 fails against 12.
        assertEquals(12, detailIntent.getIntExtra("intent_course_id", 0));
        StudentWBRCDetailActivity detail = open(StudentWBRCDetailActivity.class, detailIntent);
        // Waiting for the comment block to be shown lets the detail reply arrive first, because
        // the text checks below read without waiting.
        waitFor("the teacher's comment", () -> detail.findViewById(R.id.cl_teacher_comment).isShown());
        assertEquals("草房子", text(detail, R.id.tv_top_left));
        assertEquals("作者：曹文轩", text(detail, R.id.tv_author));
        assertEquals("读得很认真，感想写得很好！", text(detail, R.id.tv_teacher_comment));
        assertTrue(text(detail, R.id.tv_teacher), text(detail, R.id.tv_teacher).contains("李老师"));

        RecyclerView units = detail.findViewById(R.id.rv_unit);
        assertEquals(2, units.getAdapter().getItemCount());
        // Position 1 is the second unit, and its page url carries unitId 1202.
        clickInRow(units, 1, R.id.cl_unit);
        Intent unit = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), unit.getComponent().getClassName());
        assertTrue(unit.getStringExtra("intent_url").endsWith("courseId=12&unitId=1202"));

        click(detail, R.id.iv_book);
        // The card is a dialog fragment found by its tag, and it is added only after the tap is
        // handled, hence the wait.
        waitFor("the book card", () -> detail.getSupportFragmentManager().findFragmentByTag(StudentWBRCDetailDialog.TAG) != null);
        Fragment card = detail.getSupportFragmentManager().findFragmentByTag(StudentWBRCDetailDialog.TAG);
        assertEquals("Publisher: 晨光出版社", ((TextView) card.getView().findViewById(R.id.tv_publishing_house)).getText().toString());
    }

}
