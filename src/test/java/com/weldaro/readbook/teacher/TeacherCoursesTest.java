/*
 * Covers the teacher's course screens: rescheduling and deleting a course published to a class,
 * publishing a course of another level, the course detail with its ranking and praise, and the
 * per-unit student lists. Server state is read from server.records, and classCourse finds the link
 * between a class and a course. Each screen is opened with open() from the intent the previous tap
 * recorded. Each waitFor condition names the list size or count that the assertions after it rely
 * on.
 */
package com.weldaro.readbook.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.home.TeacherActivity;
import com.weldaro.readbook.ui.activity.teacher.TeacherWBRCActivity;
import com.weldaro.readbook.ui.activity.teacher.TeacherWBRCDetailActivity;
import com.weldaro.readbook.ui.activity.teacher.TeacherWBRCDetailUnitDetailActivity;
import com.weldaro.readbook.ui.activity.teacher.TeacherWBRCDetailUnitDetailStudentsActivity;
import com.weldaro.readbook.ui.activity.teacher.TeacherWBRCPublishActivity;
import com.weldaro.readbook.ui.fragment.dialog.TeacherBottomWBRCModifyDialog;
import com.weldaro.readbook.ui.fragment.dialog.TeacherBottomWBRCPublishDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeacherCoursesTest extends TeacherSupport {

    /**
     * Scans classCourses for the pair of ids and returns the first match, or null when the course
     * is not linked to that class; the deletion check relies on that null.
     */
    private static JsonObject classCourse(long classId, long courseId) {
        for (int i = 0; i < server.records("classCourses").size(); i++) {
            JsonObject cc = server.records("classCourses").get(i).getAsJsonObject();
            if (cc.get("classId").getAsLong() == classId && cc.get("courseId").getAsLong() == courseId) {
                return cc;
            }
        }
        return null;
    }

    /** The class's published course is rescheduled (today is refused), then deleted. */
    @Test
    public void publishedCourseIsRescheduledThenDeleted() {
        TeacherActivity home = openTeacherHome();
        home.findViewById(R.id.sl_wbr).performClick();
        TeacherWBRCActivity manage = open(TeacherWBRCActivity.class, nextStartedActivity());
        RecyclerView list = manage.findViewById(R.id.rv);
        waitFor("the published course", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("夏洛的网", text(row(list, 0), R.id.tv_book_l));

        // The modify entry opens a menu dialog, and its tv_modify opens the publish dialog used to
        // set the new end date.
        row(list, 0).findViewById(R.id.v_modify_l).performClick();
        dialog(manage, TeacherBottomWBRCModifyDialog.TAG).getView().findViewById(R.id.tv_modify).performClick();
        dialog(manage, TeacherBottomWBRCPublishDialog.TAG).getView().findViewById(R.id.v_end).performClick();
        // A pick with offset 0 is refused with question_37. A pick 20 ahead is then accepted and
        // must reach the server as endTime.
        pickDate(manage, 0);
        assertEquals(manage.getString(R.string.question_37), latestToast());
        String end = pickDate(manage, 20);
        // The server's endTime, formatted by date, must equal the string pickDate returned.
        waitFor("the new end date", () -> date(classCourse(101, 11).get("endTime").getAsLong()).equals(end));

        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = manage.findViewById(R.id.srl);
        // The refresh must have finished and the list must hold one row before the second modify
        // tap, so the tapped row comes from the reloaded list.
        waitFor("the reloaded list", () -> !refresh.isRefreshing() && list.getAdapter().getItemCount() == 1);
        pause();
        row(list, 0).findViewById(R.id.v_modify_l).performClick();
        dialog(manage, TeacherBottomWBRCModifyDialog.TAG).getView().findViewById(R.id.tv_delete).performClick();
        // Deletion removes the class-course link, after which the screen shows its empty layout.
        waitFor("the deletion", () -> classCourse(101, 11) == null);
        waitFor("the empty list", () -> manage.findViewById(R.id.layout_empty_new).getVisibility() == View.VISIBLE);
    }

    /** Courses of every level are listed; one of the next level is published with an end date. */
    @Test
    public void courseOfAnotherLevelIsPublished() {
        TeacherActivity home = openTeacherHome();
        home.findViewById(R.id.tv_view_all_book).performClick();
        TeacherWBRCPublishActivity publish = open(TeacherWBRCPublishActivity.class, nextStartedActivity());
        RecyclerView list = publish.findViewById(R.id.rv);
        waitFor("both levels", () -> list.getAdapter().getItemCount() == 2);
        // The code accepts either row order for the two levels, so the 草房子 row is found by its
        // text.
        int row = text(row(list, 0), R.id.tv_book_l).equals("草房子") ? 0 : 1;
        row(list, row).findViewById(R.id.tv_publish_l).performClick();
        TeacherBottomWBRCPublishDialog dialog = dialog(publish, TeacherBottomWBRCPublishDialog.TAG);
        // Submitting with no end date gives question_31, as in the task publish form.
        dialog.getView().findViewById(R.id.tv_yes).performClick();
        assertEquals(publish.getString(R.string.question_31), latestToast());
        dialog.getView().findViewById(R.id.v_end).performClick();
        String end = pickDate(publish, 30);
        dialog.getView().findViewById(R.id.tv_yes).performClick();
        // Course 12 must then be linked to class 101, with an endTime equal to the date picked 30
        // ahead.
        waitFor("the published course", () -> classCourse(101, 12) != null);
        assertEquals(end, date(classCourse(101, 12).get("endTime").getAsLong()));
    }

    /** The course detail counts the class's students, ranks them, and a tap praises one. */
    @Test
    public void detailRanksStudentsAndPraises() {
        TeacherActivity home = openTeacherHome();
        // The first course row on the teacher home opens its detail screen.
        row(home.findViewById(R.id.rv_wbrc), 0).findViewById(R.id.cl_tea_book).performClick();
        TeacherWBRCDetailActivity detail = open(TeacherWBRCDetailActivity.class, nextStartedActivity());
        // The learning and not-started counts are both 1, which matches the two students in the
        // ranking.
        waitFor("the counts", () -> text(detail, R.id.tv_learning_num).equals("1"));
        assertEquals("夏洛的网", text(detail, R.id.tv_course));
        assertEquals("1", text(detail, R.id.tv_unStarted_num));
        ViewPager pager = detail.findViewById(R.id.vp);
        // The pager's two attached pages are the ranking and the unit list, and they are read by
        // child index.
        waitFor("the tabs", () -> pager.getChildCount() == 2);
        RecyclerView ranking = pager.getChildAt(0).findViewById(R.id.rv);
        waitFor("the ranking", () -> ranking.getAdapter().getItemCount() == 2);
        assertEquals("王小明", text(row(ranking, 0), R.id.tv_ranking_student_name));
        // Tapping a ranked student must store one praise record, for student 1001.
        row(ranking, 0).performClick();
        waitFor("the praise", () -> server.records("coursePraises").size() == 1);
        assertEquals(1001, server.records("coursePraises").get(0).getAsJsonObject().get("studentId").getAsLong());
        RecyclerView units = pager.getChildAt(1).findViewById(R.id.rv);
        assertEquals(3, units.getAdapter().getItemCount());
    }

    /** The unit list counts who finished each unit; a unit lists its students by progress. */
    @Test
    public void unitDetailListsStudentsByProgress() {
        // Skips the home screen and opens the detail directly, with class 101 and course 11 as
        // extras; sign-in happens before the activity is built.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TeacherWBRCDetailActivity.class)
                .putExtra("intent_class_id", 101).putExtra("intent_course_id", 11);
        signInTeacher(501);
        TeacherWBRCDetailActivity detail = open(TeacherWBRCDetailActivity.class, open);
        detail.findViewById(R.id.v_course_front).performClick();
        TeacherWBRCDetailUnitDetailActivity units = open(TeacherWBRCDetailUnitDetailActivity.class, nextStartedActivity());
        RecyclerView list = units.findViewById(R.id.rv);
        waitFor("the units", () -> list.getAdapter().getItemCount() == 3);
        // The first unit's label is teacher_21 formatted with 1.
        assertEquals(units.getString(R.string.teacher_21, 1), text(row(list, 0), R.id.tv_unit_front));
        row(list, 0).findViewById(R.id.v_unit_front).performClick();
        TeacherWBRCDetailUnitDetailStudentsActivity students = open(TeacherWBRCDetailUnitDetailStudentsActivity.class, nextStartedActivity());
        ViewPager pager = students.findViewById(R.id.vp);
        // There must be three progress tabs; titles 0 and 2 are teacher_23 and teacher_25, each
        // formatted with a count of 1.
        waitFor("the progress tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals(students.getString(R.string.teacher_23, 1), pager.getAdapter().getPageTitle(0).toString());
        assertEquals(students.getString(R.string.teacher_25, 1), pager.getAdapter().getPageTitle(2).toString());
        waitFor("the pages", () -> pager.getChildCount() == 3);
        // The first progress page must list the first student by name once all three pages are
        // attached.
        assertEquals("王小明", text(row(pager.getChildAt(0).findViewById(R.id.rv), 0), R.id.tv));
    }
}
