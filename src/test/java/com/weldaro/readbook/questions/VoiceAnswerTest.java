package com.weldaro.readbook.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionActivity;
import com.weldaro.readbook.ui.activity.question.TaskCompleteActivity;
import com.weldaro.readbook.ui.fragment.dialog.BottomRecordDialog;
import com.weldaro.readbook.ui.fragment.question.SubjectiveQuestionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceAnswerTest extends QuestionsTestSupport {

    @Test
    public void recordsAVoiceAnswerUploadsItAndFinishesTheSubjectiveTask() {
        signIn(1001);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        BookDetailActivity detail = openBookDetail(1);
        waitFor("the subjective status", () -> visible(detail.findViewById(R.id.cl_question)));
        click(detail.findViewById(R.id.tv_sub));
        SubjectiveQuestionActivity questions = open(nextStartedActivity(), SubjectiveQuestionActivity.class);
        waitFor("the question pages", () -> pages(questions, SubjectiveQuestionFragment.class).size() == 2);
        ((ViewPager) questions.findViewById(R.id.vp)).setCurrentItem(1);
        View page = pages(questions, SubjectiveQuestionFragment.class).get(1).getView();
        waitFor("the record button", () -> visible(page.findViewById(R.id.cl_sound)));

        click(page.findViewById(R.id.v_sound));
        View recorder = dialog(questions, BottomRecordDialog.TAG).getView();
        TextView seconds = recorder.findViewById(R.id.tv_second);
        // Stopped after a second, the recording is too short to keep.
        waitFor("the recording to run", () -> "01".equals(seconds.getText().toString()));
        click(recorder.findViewById(R.id.v_record));
        click(recorder.findViewById(R.id.v_record_yes));
        assertEquals("录音时间过短,小于4秒", latestToast());

        // Recording again until four seconds have passed.
        click(recorder.findViewById(R.id.v_record));
        confirm(questions);
        waitFor("four seconds of recording", () -> "04".equals(seconds.getText().toString()));
        click(recorder.findViewById(R.id.v_record));
        click(recorder.findViewById(R.id.v_record_yes));

        waitFor("the uploaded voice answer", () -> record("subjectiveAnswers", "subjectId", 202, "studentId", 1001) != null);
        JsonObject answer = record("subjectiveAnswers", "subjectId", 202, "studentId", 1001);
        assertEquals(4, answer.get("voiceTime").getAsInt());
        assertTrue(answer.get("url").getAsString().endsWith(".mp3"));
        waitFor("the player", () -> visible(page.findViewById(R.id.cl_sound_answer)));
        assertEquals("00:04", ((TextView) page.findViewById(R.id.tv_sound_time)).getText().toString());
        DialogFragment gone = (DialogFragment) questions.getSupportFragmentManager().findFragmentByTag(BottomRecordDialog.TAG);
        assertTrue(gone == null || !gone.isAdded());

        click(questions.findViewById(R.id.tv_top_right));
        Intent completeIntent = nextStartedActivity();
        assertEquals(3, completeIntent.getIntExtra("intent_task_type", 0));
        open(completeIntent, TaskCompleteActivity.class);
        waitFor("the subjective end", () -> record("taskStatus", "studentId", 1001).get("subjectStatus").getAsInt() == 1);
    }
}
