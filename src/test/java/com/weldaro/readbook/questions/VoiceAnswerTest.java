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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class VoiceAnswerTest extends QuestionsTestSupport {

    /** The microphone: it hands over a 440 Hz tone at 44.1 kHz, as fast as it is spoken. */
    @Before
    public void microphone() {
        long[] samples = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * samples[0]++ / 44100.0));
                }
                try {
                    Thread.sleep(size * 1000L / 44100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    @After
    public void noMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    private static long uploadedSize(String path) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + "/files" + path).openStream()) {
            return in.readAllBytes().length;
        }
    }

    @Test
    public void recordsAVoiceAnswerUploadsItAndFinishesTheSubjectiveTask() throws java.io.IOException {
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
        // What the recorder stored: the seconds of 16-bit mono sound spoken (the clock counts the first one at once).
        assertTrue(uploadedSize(answer.get("url").getAsString()) > 2 * 44100 * 2);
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
