/*
 * Starts student 1002 through the splash path, opens the Me tab's share list, and exercises play
 * counting, opening the school's answers, liking and deleting. myShares waits for more than 2
 * items: the header, the read-aloud track at row 1 (share 3) and the voice answer at row 2 (share
 * 2).
 */
package com.weldaro.readbook.questions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.share.ShareAdapter;
import com.weldaro.readbook.ui.activity.task.TaskAnswerListActivity;
import com.weldaro.readbook.ui.fragment.task.TaskAnswerListFragment;
import com.weldaro.readbook.ui.activity.home.StudentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyShareTest extends QuestionsTestSupport {

    @Test
    public void playsLikesAndDeletesMyShares() {
        StudentActivity home = startAsStudent(1002);
        RecyclerView list = myShares(home, 2);
        // The newest first: a read-aloud track, then my voice answer.
        View answer = row(list, 2);
        assertEquals("请朗读你最喜欢的一段话。", text(answer, R.id.tv_question));
        assertEquals("2", text(answer, R.id.tv_listen));

        // Playing my voice answer counts a play.
        click(answer.findViewById(R.id.cl_sound));
        // waitWhilePlaying moves the main looper 50 ms per pass so the player's scheduled work
        // runs; share 2's stored count goes from 2 to 3.
        waitWhilePlaying("the play count", () -> record("shares", "id", 2).get("count").getAsInt() == 3);
        waitFor("the shown play count", () -> "3".equals(text(row(list, 2), R.id.tv_listen)));

        // My answer opens the school's answers to its question.
        click(row(list, 2));
        Intent school = nextStartedActivity();
        // The position extra is 1 here, and the answer list it opens has a single page whose first
        // answer follows a header.
        assertEquals(1, school.getIntExtra("intent_school_or_class_pos", 0));
        TaskAnswerListActivity answers = open(school, TaskAnswerListActivity.class);
        waitFor("the school's answers", () -> pages(answers, TaskAnswerListFragment.class).size() == 1);
        RecyclerView schoolList = pages(answers, TaskAnswerListFragment.class).get(0).getView().findViewById(R.id.rv);
        waitFor("its answers", () -> schoolList.getAdapter().getItemCount() >= 2);
        assertEquals("张小红", text(row(schoolList, 1), R.id.tv_user));

        click(row(list, 1).findViewById(R.id.ll_like));
        waitFor("the like", () -> record("sharePraises", "shareId", 3, "userId", 1002) != null);
        // Row 1 is share 3; its shown like count goes from none to 1.
        waitFor("the shown like", () -> "1".equals(text(row(list, 1), R.id.tv_like)));

        // Deleting the voice answer's share: the menu, then the confirmation.
        click(row(list, 2).findViewById(R.id.iv_more));
        // The more icon opens a popup window; clicking its content view chooses delete, and
        // confirm then taps yes.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        confirm(home);
        waitFor("the deleted share", () -> record("shares", "id", 2) == null);
        // Only share 3 is left in the adapter's data.
        waitFor("the list without it", () -> ((ShareAdapter) list.getAdapter()).getData().size() == 1);
    }
}
