/*
 * Drives student 1001 from a reading-task H5 page through the native answer list into one answer's
 * comment screen. It then checks sending, liking and deleting comments, both on screen and in the
 * server's stored records. The steps depend on each other: the count shown goes 2, then 3, then 2,
 * and the row positions used for the like and the delete assume the new comment already sits on
 * top.
 */
package com.weldaro.readbook.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.task.CommentActivity;
import com.weldaro.readbook.ui.activity.task.TaskAnswerListActivity;
import com.weldaro.readbook.ui.fragment.task.TaskAnswerListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentTest extends QuestionsTestSupport {

    @Test
    public void commentsOnAnAnswerLikesAndDeletesComments() {
        signInWithInit(1001);
        // The bridge message asks for the task-total-result screen of book 1 in class 101;
        // fromPage sleeps 510 ms first so the double-tap guard lets it through.
        fromPage(openWeb("/h5/reading-task?bookId=1"), "openNative",
                "{\"name\":\"task-total-result\",\"params\":{\"bookId\":1,\"classId\":101}}");
        TaskAnswerListActivity answers = open(nextStartedActivity(), TaskAnswerListActivity.class);
        waitFor("the question pages", () -> pages(answers, TaskAnswerListFragment.class).size() == 2);
        RecyclerView list = pages(answers, TaskAnswerListFragment.class).get(0).getView().findViewById(R.id.rv);
        // Position 0 is a header, so at least 3 items means two answers; the one used sits at
        // position 1 and shows 2 comments.
        waitFor("the answers", () -> list.getAdapter().getItemCount() >= 3);
        View answer = row(list, 1);
        assertEquals("2", text(answer, R.id.tv_comment));
        click(answer.findViewById(R.id.ll_comment));

        Intent commentIntent = nextStartedActivity();
        CommentActivity comments = open(commentIntent, CommentActivity.class);
        RecyclerView rv = comments.findViewById(R.id.rv);
        // Header plus two comments; the header row's text is comment_6 formatted with the count 2.
        waitFor("the two comments", () -> rv.getAdapter().getItemCount() >= 3);
        assertEquals(comments.getString(R.string.comment_6, 2), text(row(rv, 0), R.id.tv));
        assertEquals("同意，很有想法。", text(row(rv, 1), R.id.tv_comment));

        // An empty comment can't be sent.
        click(comments.findViewById(R.id.tv_user_input));
        // keyboard(true) halves the display height and dispatches a global layout; the input
        // dialog shows only after that, with submit disabled while the text is empty.
        keyboard(comments, true);
        assertTrue(visible(comments.findViewById(R.id.cl_dialog)));
        assertFalse(comments.findViewById(R.id.tv_submit).isEnabled());
        ((EditText) comments.findViewById(R.id.et_dialog)).setText("我也这么想！");
        assertTrue(comments.findViewById(R.id.tv_submit).isEnabled());
        click(comments.findViewById(R.id.tv_submit));
        keyboard(comments, false);
        // The lookup alone could match my older comment on this answer, so the collection reaching
        // 3 records is what shows a new one was stored.
        waitFor("the sent comment", () -> record("answerComments", "answerId", 2, "userId", 1001) != null
                && server.records("answerComments").size() == 3);
        waitFor("the new comment on top", () -> "我也这么想！".equals(text(row(rv, 1), R.id.tv_comment)));
        assertEquals(comments.getString(R.string.comment_6, 3), text(row(rv, 0), R.id.tv));

        // Like the teacher's comment, then delete my first one.
        click(row(rv, 2).findViewById(R.id.ll_like));
        // The new comment took row 1, pushing the teacher's comment (id 2) to row 2; the like is
        // stored as a commentPraises record.
        waitFor("the like", () -> record("commentPraises", "commentId", 2, "userId", 1001) != null);
        // Rows are now header, new comment, teacher's comment, then my older comment (id 1) at 3.
        View mine = row(rv, 3);
        assertEquals("写得真好！", text(mine, R.id.tv_comment));
        click(mine.findViewById(R.id.v_delete));
        confirm(comments);
        waitFor("the deleted comment", () -> record("answerComments", "id", 1) == null);
        waitFor("the count", () -> text(row(rv, 0), R.id.tv).equals(comments.getString(R.string.comment_6, 2)));
    }
}
