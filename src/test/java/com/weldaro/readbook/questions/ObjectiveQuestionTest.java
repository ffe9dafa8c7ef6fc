/*
 * Student 1002 answers both objective questions of book 1, picking A each time, and the test
 * checks the scoring and the stored answers. The flow runs from the book detail screen into a
 * two-page question pager whose top counter reads "n/2", then on to the completion screen. The
 * submit button sits in the top-right slot and is checked on the second page.
 */
package com.weldaro.readbook.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.question.ObjectiveQuestionActivity;
import com.weldaro.readbook.ui.activity.question.TaskCompleteActivity;
import com.weldaro.readbook.ui.fragment.question.ObjectiveQuestionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ObjectiveQuestionTest extends QuestionsTestSupport {

    @Test
    public void answersEveryQuestionFromBookDetailAndTheReplacementScoresThem() {
        signIn(1002);
        BookDetailActivity detail = openBookDetail(1);
        waitFor("the objective status", () -> visible(detail.findViewById(R.id.cl_question)));
        click(detail.findViewById(R.id.tv_ob));

        ObjectiveQuestionActivity questions = open(nextStartedActivity(), ObjectiveQuestionActivity.class);
        waitFor("two question pages", () -> pages(questions, ObjectiveQuestionFragment.class).size() == 2);
        List<ObjectiveQuestionFragment> pages = pages(questions, ObjectiveQuestionFragment.class);
        TextView counter = questions.findViewById(R.id.tv_top_center);
        assertEquals("1/2", counter.getText().toString());
        assertEquals("小王子来自哪里？", ((TextView) pages.get(0).getView().findViewById(R.id.tv_question)).getText().toString());

        // A wrong pick on the first page moves on to the second one.
        click(pages.get(0).getView().findViewById(R.id.cl_a));
        // A pick advances the pager on its own, whether right or wrong.
        waitFor("the second page", () -> "2/2".equals(counter.getText().toString()));
        TextView submit = questions.findViewById(R.id.tv_top_right);
        assertTrue(visible(submit));
        click(submit);
        // Submitting before the second question is answered only shows the question_20 toast.
        assertEquals(questions.getString(R.string.question_20), latestToast());

        click(pages.get(1).getView().findViewById(R.id.cl_a));
        // Submit is clicked again on each poll until the activity finishes, since the pick may not
        // be taken when the first click lands.
        waitFor("the answer to be taken", () -> {
            click(submit);
            return questions.isFinishing();
        });
        Intent completeIntent = nextStartedActivity();
        // Of the two A picks one is right, so the extra is 1; the default of -1 shows a missing
        // extra.
        assertEquals(1, completeIntent.getIntExtra("intent_correct_count", -1));
        TaskCompleteActivity complete = open(completeIntent, TaskCompleteActivity.class);
        // More than one taskStatus record means the end of the objective part was posted.
        waitFor("the objective end post", () -> server.records("taskStatus").size() > 1);
        TextView correct = complete.findViewById(R.id.tv_correct_count);
        waitFor("the result", () -> correct.getText().toString().contains("1"));

        // Only student 1002's answers count: each must be A, and there must be exactly 2, one per
        // question.
        int stored = 0;
        for (com.google.gson.JsonElement e : server.records("objectiveAnswers")) {
            JsonObject answer = e.getAsJsonObject();
            if (answer.get("studentId").getAsLong() == 1002) {
                assertEquals("A", answer.get("answer").getAsString());
                stored++;
            }
        }
        assertEquals(2, stored);
    }
}
