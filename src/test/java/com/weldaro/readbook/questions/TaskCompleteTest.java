/*
 * Follows student 1002 reading book 2 to its last page. The reader's bridge message ends the
 * reading, and the completion screen shows the reading step done with its score. Its button then
 * leads on to the objective questions for the same book while the completion screen closes.
 */
package com.weldaro.readbook.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.question.ObjectiveQuestionActivity;
import com.weldaro.readbook.ui.activity.question.TaskCompleteActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskCompleteTest extends QuestionsTestSupport {

    @Test
    public void readingToTheLastPagePostsTheReadingEndAndLeadsToTheObjectiveQuestions() {
        signIn(1002);
        BookDetailActivity detail = openBookDetail(2);
        waitFor("the question status", () -> visible(detail.findViewById(R.id.cl_question)));
        click(detail.findViewById(R.id.btn_read_student));
        WebActivity reader = open(nextStartedActivity(), WebActivity.class);
        // The bridge message is delivered as if the page had sent it, with the string 2 as its
        // data and no callback.
        find(reader.getWindow().getDecorView(), BridgeWebView.class).handleMessageFromPage("closeAtLastPage", "2", null);

        TaskCompleteActivity complete = open(nextStartedActivity(), TaskCompleteActivity.class);
        waitFor("the reading end", () -> complete.findViewById(R.id.tv_read).isSelected());
        assertEquals(1, record("taskStatus", "studentId", 1002).get("readStatus").getAsInt());
        assertEquals("10", ((TextView) complete.findViewById(R.id.tv_score)).getText().toString());
        TextView next = complete.findViewById(R.id.btn_complete);
        assertEquals(complete.getString(R.string.question_23), next.getText().toString());
        // The objective step is still open, which is why the button offers the objective questions
        // next.
        assertTrue(!complete.findViewById(R.id.tv_objective).isSelected());

        click(next);
        Intent objective = nextStartedActivity();
        assertEquals(ObjectiveQuestionActivity.class.getName(), objective.getComponent().getClassName());
        // The book id travels inside a nested bundle under intent_bundle, not as a top-level
        // extra.
        assertEquals(2, objective.getBundleExtra("intent_bundle").getInt("bundle_book_id"));
        assertTrue(complete.isFinishing());
    }
}
