/*
 * Covers the class answer list of a reading task, opened the way the task web page opens it: a
 * bridge call named openNative whose JSON names the task-total-result screen with a book and a
 * class. One test walks both question pages, liking a text answer and playing a voice answer, and
 * checks each change first in the backend record and then in the redrawn row. The other two cut
 * the network, once before the screen loads and once before it asks for more answers.
 */
package com.weldaro.readbook.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.task.TaskAnswerListActivity;
import com.weldaro.readbook.ui.fragment.task.TaskAnswerListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskAnswerListTest extends QuestionsTestSupport {

    @Test
    public void listsTheClassAnswersOfEachQuestionLikesOneAndCountsAVoicePlay() {
        signInWithInit(1001);
        // The page's message is replayed into the app's bridge handler, and nextStartedActivity
        // then picks up the intent it leads to.
        fromPage(openWeb("/h5/reading-task?bookId=1"), "openNative",
                "{\"name\":\"task-total-result\",\"params\":{\"bookId\":1,\"classId\":101}}");
        TaskAnswerListActivity answers = open(nextStartedActivity(), TaskAnswerListActivity.class);
        waitFor("a page per question", () -> pages(answers, TaskAnswerListFragment.class).size() == 2);
        assertEquals("1/2", text(answers.findViewById(R.id.top), R.id.tv_top_center));
        List<TaskAnswerListFragment> pages = pages(answers, TaskAnswerListFragment.class);

        // The text question: two classmates answered, the newest first.
        RecyclerView first = pages.get(0).getView().findViewById(R.id.rv);
        // At least three rows: a header at position 0 followed by the answers, so answer rows
        // start at position 1.
        waitFor("the answers", () -> first.getAdapter().getItemCount() >= 3);
        assertEquals(answers.getString(R.string.task_answer_list_3, 2), text(row(first, 0), R.id.tv));
        View answer = row(first, 1);
        assertEquals("张小红", text(answer, R.id.tv_user));
        assertEquals("驯养是花时间去关心一个人。", text(answer, R.id.tv_answer_above));
        assertEquals("1", text(answer, R.id.tv_like));
        click(answer.findViewById(R.id.ll_like));
        // The backend praise record for answer 2 and user 1001 must reach a count of 2 before the
        // shown count is checked; the row is fetched again there instead of reusing the earlier
        // view.
        waitFor("the like", () -> record("answerPraises", "answerId", 2, "userId", 1001).get("count").getAsInt() == 2);
        waitFor("the like count", () -> "2".equals(text(row(first, 1), R.id.tv_like)));

        // The voice question: playing the answer counts a play.
        ((ViewPager) answers.findViewById(R.id.vp)).setCurrentItem(1);
        assertEquals("2/2", text(answers.findViewById(R.id.top), R.id.tv_top_center));
        RecyclerView second = pages.get(1).getView().findViewById(R.id.rv);
        waitFor("the voice answer", () -> second.getAdapter().getItemCount() >= 2);
        View voice = row(second, 1);
        assertEquals("2", text(voice, R.id.tv_listen));
        click(voice.findViewById(R.id.cl_sound));
        // The stored play count of answer 3 must move from the 2 shown in the row to 3, so one
        // click counts one play.
        waitWhilePlaying("the play count", () -> record("subjectiveAnswers", "id", 3).get("playAmt").getAsInt() == 3);
        waitFor("the shown play count", () -> "3".equals(text(row(second, 1), R.id.tv_listen)));
    }

    @Test
    public void theBackButtonClosesTheAnswersOpenedOffline() {
        signInWithInit(1001);
        fromPage(openWeb("/h5/reading-task?bookId=1"), "openNative",
                "{\"name\":\"task-total-result\",\"params\":{\"bookId\":1,\"classId\":101}}");
        android.content.Intent next = nextStartedActivity();
        // The connection drops before the answers screen asks for its questions.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes a connectivity check through ConnectivityManager find no
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TaskAnswerListActivity answers = open(next, TaskAnswerListActivity.class);
        click(answers.findViewById(R.id.top).findViewById(R.id.v_top_left));
        // Back still finishes the screen even though its questions never loaded.
        assertTrue(answers.isFinishing());
    }

    @Test
    public void moreAnswersAskedForOfflineEndInTheFailedFooter() {
        signInWithInit(1001);
        fromPage(openWeb("/h5/reading-task?bookId=1"), "openNative",
                "{\"name\":\"task-total-result\",\"params\":{\"bookId\":1,\"classId\":101}}");
        TaskAnswerListActivity answers = open(nextStartedActivity(), TaskAnswerListActivity.class);
        waitFor("a page per question", () -> pages(answers, TaskAnswerListFragment.class).size() == 2);
        RecyclerView first = pages(answers, TaskAnswerListFragment.class).get(0).getView().findViewById(R.id.rv);
        // The header, the two answers and the load-more footer.
        waitFor("the answers", () -> first.getAdapter().getItemCount() == 4);
        // The connection drops; scrolling down to the footer asks for more answers.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Fetching position 3 brings the footer into view, which is what asks for the next
        // answers; the returned view is not used.
        row(first, 3);
        waitFor("the request", () -> answers.getString(R.string.toast_no_net).equals(latestToast()));
        // Fetched again after the failure, because the footer is redrawn in its failed state.
        View footer = row(first, 3);
        assertTrue(visible(footer.findViewById(R.id.cl_fail)));
    }
}
