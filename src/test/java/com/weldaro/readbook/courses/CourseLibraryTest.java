/*
 * Opens the course library from the Discover tab as student 1001 and checks its three rows: the
 * course in progress first, then the Level 3 row and the Level 4 row. Within the in-progress row,
 * tapping the next unit shows the locked toast. Tapping the current unit opens its page in
 * WebActivity.
 */
package com.weldaro.readbook.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.ui.activity.discover.StudentWBRCLibraryActivity;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The course library from the Discover tab, learning courses first, then every level. */
@RunWith(RobolectricTestRunner.class)
public class CourseLibraryTest extends CoursesTestSupport {

    @Test
    public void libraryListsLearningCoursesThenEachLevelAndOpensTheCurrentUnit() {
        StudentActivity home = studentHome(1001, 1);
        click(home, R.id.iv_wbr);
        StudentWBRCLibraryActivity library = open(StudentWBRCLibraryActivity.class, nextStartedActivity());
        RecyclerView list = library.findViewById(R.id.rv);
        // Expects exactly three rows: one learning course plus one row per level, and any other
        // count ends in the wait's timeout.
        waitFor("the levels", () -> list.getAdapter().getItemCount() == 3);

        List<WBRCBean.CoursesBean> rows = ((com.weldaro.readbook.adapter.reading.WBRCAdapter) list.getAdapter()).getData();
        assertEquals("In progress", rows.get(0).getTitle());
        assertEquals("夏洛的网", rows.get(0).getBook().getName());
        assertTrue(rows.get(0).isLearning());
        assertEquals(1, rows.get(0).getFinishUnitSize());
        assertEquals("Level 3", rows.get(1).getTitle());
        assertEquals("Level 4", rows.get(2).getTitle());
        assertEquals("草房子", rows.get(2).getBook().getName());

        // The unit after the current one is still locked; the current one opens its page.
        clickInRow(list, 0, R.id.layout_unit_bottom);
        // The toast is read right after the click with no wait, so it has to be shown during
        // performClick itself.
        assertEquals("This unit is locked", latestToast());
        clickInRow(list, 0, R.id.layout_unit_top);
        Intent unit = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), unit.getComponent().getClassName());
        // The url doubles as the failure message, so a mismatch prints it.
        assertTrue(unit.getStringExtra("intent_url"), unit.getStringExtra("intent_url").endsWith("courseId=11&unitId=1102"));
    }
}
