/*
 * Student 1002 opens book 1's subjective questions, shares the already answered first one, and
 * confirms. The test then checks the stored share record and the success toast.
 */
package com.weldaro.readbook.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionActivity;
import com.weldaro.readbook.ui.fragment.question.SubjectiveQuestionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareAnswerTest extends QuestionsTestSupport {

    @Test
    public void sharesMyAnswerWithTheClass() {
        signIn(1002);
        BookDetailActivity detail = openBookDetail(1);
        waitFor("the subjective status", () -> visible(detail.findViewById(R.id.cl_question)));
        click(detail.findViewById(R.id.tv_sub));
        SubjectiveQuestionActivity questions = open(nextStartedActivity(), SubjectiveQuestionActivity.class);
        waitFor("the question pages", () -> pages(questions, SubjectiveQuestionFragment.class).size() == 2);
        SubjectiveQuestionFragment first = pages(questions, SubjectiveQuestionFragment.class).get(0);
        // The share button shows only once the page has loaded this student's answer.
        waitFor("the share button of my answer", () -> visible(first.getView().findViewById(R.id.cl_share)));

        click(first.getView().findViewById(R.id.cl_share));
        confirm(questions);
        // The share is found by contentId 2; its userId and ansText must match the student and the
        // answer text.
        waitFor("the share", () -> record("shares", "contentId", 2) != null);
        JsonObject share = record("shares", "contentId", 2);
        assertEquals(1002, share.get("userId").getAsLong());
        assertEquals("驯养是花时间去关心一个人。", share.get("ansText").getAsString());
        // Polled because the toast follows the server's reply.
        waitFor("the toast", () -> "已成功发布".equals(latestToast()));
        assertNotNull(share.get("id"));
    }
}
