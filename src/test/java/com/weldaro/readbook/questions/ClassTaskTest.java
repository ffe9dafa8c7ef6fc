/*
 * Checks the class task screen opened from the reading task web page through an "openNative"
 * message named class-task. The list must hold a header and classmate rows, show the user's own
 * counts and a classmate's reading state, and open a classmate's answers read-only in
 * SubjectiveQuestionActivity. From the header it must open the class answer list with the class id
 * 101.
 */
package com.weldaro.readbook.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionActivity;
import com.weldaro.readbook.ui.activity.task.ClassTaskActivity;
import com.weldaro.readbook.ui.activity.task.TaskAnswerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassTaskTest extends QuestionsTestSupport {

    @Test
    public void showsTheClassmatesOfTheTaskAndOpensTheirAnswers() {
        signIn(1001);
        fromPage(openWeb("/h5/reading-task?bookId=1"), "openNative",
                "{\"name\":\"class-task\",\"params\":{\"bookId\":1,\"bookName\":\"小王子\",\"classId\":101}}");
        ClassTaskActivity task = open(nextStartedActivity(), ClassTaskActivity.class);
        assertEquals("小王子", text(task.findViewById(R.id.top), R.id.tv_top_center));
        RecyclerView list = task.findViewById(R.id.rv);
        // At least three items: the header at 0, the user's row at 1 and a classmate at 2.
        waitFor("the two classmates", () -> list.getAdapter().getItemCount() >= 3);

        // The header row holds its content in a first child, and the counts are read from there.
        View header = ((android.view.ViewGroup) row(list, 0)).getChildAt(0);
        // The counts can fill in after the rows appear, so the test polls for them.
        waitFor("my answer counts", () -> "1".equals(text(header, R.id.tv_answer_count)));
        assertEquals("0", text(header, R.id.tv_comment_count));
        View me = row(list, 1);
        assertEquals("王小明", text(me, R.id.tv_user));
        assertEquals("10", text(me, R.id.tv_read_count));
        assertEquals("20", text(me, R.id.tv_objective_count));
        assertEquals("10", text(me, R.id.tv_subject_count));
        View classmate = row(list, 2);
        assertEquals("张小红", text(classmate, R.id.tv_user));
        // Where the user's row shows the number 10, this row shows the task_7 text instead.
        assertEquals(task.getString(R.string.task_7), text(classmate, R.id.tv_read_count));

        // A classmate's row opens her answers, read-only.
        click(classmate);
        Intent answers = nextStartedActivity();
        assertEquals(SubjectiveQuestionActivity.class.getName(), answers.getComponent().getClassName());
        assertTrue(answers.getBundleExtra("intent_bundle").getBoolean("bundle_is_other"));
        // The user id travels in the bundle as a string, not a number.
        assertEquals("1002", answers.getBundleExtra("intent_bundle").getString("bundle_user_id"));

        // The header opens the class's answers to each question.
        click(header);
        Intent all = nextStartedActivity();
        assertEquals(TaskAnswerListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(101, all.getIntExtra("intent_class_id", 0));
    }
}
