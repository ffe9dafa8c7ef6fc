/*
 * Drives the subjective questions of book 1 for student 1001. The text answer already on the
 * backend shows on the first page, is edited in its own editor and written back, and is then
 * cleared. Submitting is then refused while the second page, the voice question, has no answer.
 * Each edit comes back as an activity result that the test hands to the question screen itself,
 * and each backend change is checked by reading the stored subjectiveAnswers record.
 */
package com.weldaro.readbook.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionActivity;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionEditActivity;
import com.weldaro.readbook.ui.fragment.question.SubjectiveQuestionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubjectiveQuestionTest extends QuestionsTestSupport {

    @Test
    public void rewritesAndClearsTheTextAnswerAndRefusesSubmitWhileTheVoiceQuestionIsOpen() {
        signIn(1001);
        BookDetailActivity detail = openBookDetail(1);
        waitFor("the subjective status", () -> visible(detail.findViewById(R.id.cl_question)));
        click(detail.findViewById(R.id.tv_sub));

        SubjectiveQuestionActivity questions = open(nextStartedActivity(), SubjectiveQuestionActivity.class);
        // The pages are fragments made after the questions load, so the list is taken only once
        // both exist; the same list and answer view stay in use for the rest of the test.
        waitFor("two question pages", () -> pages(questions, SubjectiveQuestionFragment.class).size() == 2);
        List<SubjectiveQuestionFragment> pages = pages(questions, SubjectiveQuestionFragment.class);
        TextView answer = pages.get(0).getView().findViewById(R.id.tv_answer);
        waitFor("the saved answer", () -> "驯养就是建立联系，彼此需要。".equals(answer.getText().toString()));

        click(answer);
        Intent editIntent = nextStartedActivity();
        SubjectiveQuestionEditActivity edit = open(editIntent, SubjectiveQuestionEditActivity.class);
        EditText et = edit.findViewById(R.id.et);
        assertEquals("驯养就是建立联系，彼此需要。", et.getText().toString());
        et.setText("驯养就是彼此需要，对彼此负责。");
        click(edit.findViewById(R.id.v_top_left));
        // Leaving the editor asks for confirmation, and confirming is what lets it finish with its
        // result.
        confirm(edit);
        assertTrue(edit.isFinishing());
        // The two activities were created separately, so Robolectric delivers nothing back on its
        // own; the editor's result intent is handed over against the intent that started the
        // editor.
        shadowOf(questions).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        waitFor("the stored answer", () -> "驯养就是彼此需要，对彼此负责。".equals(record("subjectiveAnswers", "id", 1).get("desc").getAsString()));
        assertEquals("驯养就是彼此需要，对彼此负责。", answer.getText().toString());

        // Emptying the answer stores the empty text.
        click(answer);
        editIntent = nextStartedActivity();
        edit = open(editIntent, SubjectiveQuestionEditActivity.class);
        ((EditText) edit.findViewById(R.id.et)).setText("");
        click(edit.findViewById(R.id.v_top_left));
        confirm(edit);
        shadowOf(questions).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor("the cleared answer", () -> answer.getText().length() == 0);
        assertEquals("", record("subjectiveAnswers", "id", 1).get("desc").getAsString());

        // The voice question of page 2 has no answer yet, so the set can't be submitted.
        ((ViewPager) questions.findViewById(R.id.vp)).setCurrentItem(1);
        // The second page's record button shows only after the pager has moved to it and the page
        // is laid out.
        waitFor("the record button", () -> visible(pages.get(1).getView().findViewById(R.id.cl_sound)));
        assertEquals("2/2", ((TextView) questions.findViewById(R.id.tv_top_center)).getText().toString());
        click(questions.findViewById(R.id.tv_top_right));
        assertEquals(questions.getString(R.string.question_20), latestToast());
        // The refusal is only a toast; the question screen stays open instead of moving on.
        assertTrue(!questions.isFinishing());
    }
}
