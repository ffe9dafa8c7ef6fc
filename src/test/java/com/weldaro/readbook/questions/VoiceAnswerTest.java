/*
 * Tests the voice answer of the second subjective question against a simulated microphone that
 * feeds a sine tone in real time, so the recorder's clock and the uploaded file behave as they
 * would with a person speaking. Before each test the backend is reset and the tone source
 * installed, and each test opens the question through openVoiceQuestion, which keeps the activity
 * controller so the screen can be paused, resumed or recreated. Whether the microphone is still
 * read is judged by the shared one-element sample counter moving over 300 ms. The tone source is
 * removed after each test.
 */
package com.weldaro.readbook.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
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
import com.weldaro.readbook.ui.fragment.dialog.YesOrNoDialog;
import com.weldaro.readbook.ui.fragment.question.SubjectiveQuestionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class VoiceAnswerTest extends QuestionsTestSupport {

    /** The samples the microphone has handed over. */
    private final long[] samples = {0};

    @Before
    public void freshBackend() {
        // Cleared before each test, so an answer uploaded by an earlier test cannot satisfy a
        // lookup such as the one for question 202 and student 1001.
        server.reset();
    }

    /** The microphone: it hands over a 440 Hz tone at 44.1 kHz, as fast as it is spoken. */
    @Before
    public void microphone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                for (int i = 0; i < size; i++) {
                    // An amplitude of 8000 keeps the tone inside the 16-bit range; the sample
                    // index over 44100 gives the time in seconds, so one second spans 440 cycles.
                    data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * samples[0]++ / 44100.0));
                }
                try {
                    // Sleeping for the length of the samples handed over paces reading to real
                    // time, e.g. 4410 samples take 100 ms, so four seconds on the clock come with
                    // about four seconds of sound.
                    Thread.sleep(size * 1000L / 44100);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the reading thread can still see that it was
                    // interrupted.
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    @After
    public void noMicrophone() {
        // The source is static shadow state, so it is removed to keep the tone out of tests run
        // afterwards.
        ShadowAudioRecord.clearSource();
    }

    private static long uploadedSize(String path) throws java.io.IOException {
        // Fetches the uploaded file back from the test server under /files plus the stored path
        // and counts its bytes.
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + "/files" + path).openStream()) {
            return in.readAllBytes().length;
        }
    }

    @Test
    public void recordsAVoiceAnswerUploadsItAndFinishesTheSubjectiveTask() throws java.io.IOException {
        SubjectiveQuestionActivity questions = openVoiceQuestion().get();
        View page = pages(questions, SubjectiveQuestionFragment.class).get(1).getView();

        click(page.findViewById(R.id.v_sound));
        View recorder = dialog(questions, BottomRecordDialog.TAG).getView();
        TextView seconds = recorder.findViewById(R.id.tv_second);
        // Stopped after a second, the recording is too short to keep.
        waitFor("the recording to run", () -> "01".equals(seconds.getText().toString()));
        // This tap on the record control stops the running recording, and v_record_yes then keeps
        // it.
        click(recorder.findViewById(R.id.v_record));
        click(recorder.findViewById(R.id.v_record_yes));
        assertEquals("录音时间过短,小于4秒", latestToast());

        // Recording again until four seconds have passed.
        click(recorder.findViewById(R.id.v_record));
        // Recording again after a stopped take asks for confirmation first.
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
        // The fragment may be gone from the manager or merely no longer added; either counts as
        // closed.
        assertTrue(gone == null || !gone.isAdded());

        click(questions.findViewById(R.id.tv_top_right));
        Intent completeIntent = nextStartedActivity();
        assertEquals(3, completeIntent.getIntExtra("intent_task_type", 0));
        open(completeIntent, TaskCompleteActivity.class);
        // The backend is polled after the completion screen opens until the student's
        // subjectStatus reads 1.
        waitFor("the subjective end", () -> record("taskStatus", "studentId", 1001).get("subjectStatus").getAsInt() == 1);
    }

    /** Whether the microphone is being read: its samples keep coming. */
    private boolean microphoneInUse() {
        long before = samples[0];
        // While the recorder reads, 300 ms at 44.1 kHz moves the counter by about 13000 samples;
        // an unchanged count means nothing was read.
        pass(300);
        return samples[0] != before;
    }

    /** Lets real time pass, with the main looper running. */
    private static void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Polls the wall clock through waitFor instead of sleeping, so the app's timers and
        // callbacks are not held up.
        waitFor(millis + " ms", () -> System.currentTimeMillis() >= end);
    }

    /** The back key, pressed on a dialog. */
    private static void pressBack(DialogFragment dialog) {
        View decor = dialog.getDialog().getWindow().getDecorView();
        // Both halves are sent because a dialog acts on back when the key is released after a
        // tracked press.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Runs the pending dismissal and fragment work so callers can assert on it at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String clock(View recorder) {
        // Joins the minute and second views as mm:ss, e.g. 00:04 after four seconds.
        return text(recorder, R.id.tv_minute) + ":" + text(recorder, R.id.tv_second);
    }

    private static boolean shown(SubjectiveQuestionActivity questions, String tag) {
        androidx.fragment.app.Fragment found = questions.getSupportFragmentManager().findFragmentByTag(tag);
        // Being found by tag is not enough; the fragment must also be added.
        return found != null && found.isAdded();
    }

    /** Student 1001's subjective questions of book 1, opened from the book, on the voice question. */
    private static ActivityController<SubjectiveQuestionActivity> openVoiceQuestion() {
        signIn(1001);
        // Granting the record permission beforehand keeps a permission request out of the recorder
        // flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        BookDetailActivity detail = openBookDetail(1);
        waitFor("the subjective status", () -> visible(detail.findViewById(R.id.cl_question)));
        click(detail.findViewById(R.id.tv_sub));
        Intent intent = nextStartedActivity();
        assertEquals(SubjectiveQuestionActivity.class.getName(), intent.getComponent().getClassName());
        // Built through a controller so callers can later pause, resume or recreate the screen.
        ActivityController<SubjectiveQuestionActivity> controller = Robolectric.buildActivity(SubjectiveQuestionActivity.class, intent).setup();
        SubjectiveQuestionActivity questions = controller.get();
        waitFor("the question pages", () -> pages(questions, SubjectiveQuestionFragment.class).size() == 2);
        ((ViewPager) questions.findViewById(R.id.vp)).setCurrentItem(1);
        View page = pages(questions, SubjectiveQuestionFragment.class).get(1).getView();
        // Index 1 is the voice question; its recording entry shows only once that page is current
        // and loaded.
        waitFor("the record button", () -> visible(page.findViewById(R.id.cl_sound)));
        return controller;
    }

    /** Records four seconds on the question page and keeps them; waits until the upload is accepted (share is offered). */
    private static void recordFourSeconds(SubjectiveQuestionActivity questions, View page) {
        click(page.findViewById(R.id.v_sound));
        View recorder = dialog(questions, BottomRecordDialog.TAG).getView();
        waitFor("four seconds of recording", () -> "00:04".equals(clock(recorder)));
        click(recorder.findViewById(R.id.v_record));
        click(recorder.findViewById(R.id.v_record_yes));
        waitFor("the uploaded answer", () -> visible(page.findViewById(R.id.cl_share)) && !shown(questions, BottomRecordDialog.TAG));
        assertTrue(visible(page.findViewById(R.id.cl_sound_answer)));
    }

    @Test
    public void closingOrPausingTheRecorderBeforeItStartsLeavesTheMicrophoneAlone() {
        ActivityController<SubjectiveQuestionActivity> controller = openVoiceQuestion();
        SubjectiveQuestionActivity questions = controller.get();
        View page = pages(questions, SubjectiveQuestionFragment.class).get(1).getView();

        // Back at 00:00, before the recording has started, closes the recorder at once.
        click(page.findViewById(R.id.v_sound));
        pressBack(dialog(questions, BottomRecordDialog.TAG));
        assertFalse(shown(questions, BottomRecordDialog.TAG));
        // Waits past a second, so a recording that started late would have moved the sample count.
        pass(1500);
        assertFalse("the microphone stays off once the recorder is closed", microphoneInUse());

        // Leaving the app before the recording starts: it starts when the user is back.
        click(page.findViewById(R.id.v_sound));
        DialogFragment recorder = dialog(questions, BottomRecordDialog.TAG);
        controller.pause();
        pass(1500);
        assertFalse("no recording while the app is away", microphoneInUse());
        assertEquals("00:00", clock(recorder.getView()));
        controller.resume();
        // Resuming starts the recording that the pause held back, so the clock reaches one second.
        waitFor("the recording to run", () -> "00:01".equals(clock(recorder.getView())));
        assertTrue(microphoneInUse());

        // Stopped, recording again is confirmed; back before it starts closes the recorder.
        click(recorder.getView().findViewById(R.id.v_record));
        // The first tap stops the recording and the second asks to record again; confirming resets
        // the clock to 00:00.
        click(recorder.getView().findViewById(R.id.v_record));
        confirm(questions);
        assertEquals("00:00", clock(recorder.getView()));
        pressBack(recorder);
        assertFalse(shown(questions, BottomRecordDialog.TAG));
        pass(1500);
        assertFalse("the microphone stays off once the recorder is closed", microphoneInUse());
    }

    @Test
    public void backAtAWholeMinuteAsksBeforeDroppingTheRecording() {
        SubjectiveQuestionActivity questions = openVoiceQuestion().get();
        View page = pages(questions, SubjectiveQuestionFragment.class).get(1).getView();
        click(page.findViewById(R.id.v_sound));
        DialogFragment recorder = dialog(questions, BottomRecordDialog.TAG);
        // Allows up to 90 s of real time, since the tone source delivers sound only at speaking
        // pace and the clock must reach a full minute.
        long end = System.currentTimeMillis() + 90000;
        while (!"01:00".equals(clock(recorder.getView()))) {
            assertTrue("a minute of recording", System.currentTimeMillis() < end);
            // Short steps, so the loop sees 01:00 before the clock moves past it.
            pass(20);
        }
        pressBack(recorder);
        assertEquals(questions.getString(R.string.question_record_exit_ing),
                text(dialog(questions, YesOrNoDialog.TAG).getView(), R.id.tv_msg));
        assertTrue("the recording is kept until the user confirms", shown(questions, BottomRecordDialog.TAG));
        // Declining the drop keeps the recorder, and the next tap on the record control stops the
        // recording and with it the microphone.
        click(dialog(questions, YesOrNoDialog.TAG).getView().findViewById(R.id.tv_no));
        click(recorder.getView().findViewById(R.id.v_record));
        assertFalse(microphoneInUse());
    }

    @Test
    public void aVoiceAnswerRecordedAgainAfterTheScreenIsMadeAgainPlays() {
        ActivityController<SubjectiveQuestionActivity> controller = openVoiceQuestion();
        SubjectiveQuestionActivity first = controller.get();
        recordFourSeconds(first, pages(first, SubjectiveQuestionFragment.class).get(1).getView());

        // The screen turns: the activity is made again from its saved state, with its pages.
        SubjectiveQuestionActivity questions = controller.recreate().get();
        waitFor("the question pages", () -> pages(questions, SubjectiveQuestionFragment.class).size() == 2);
        View page = pages(questions, SubjectiveQuestionFragment.class).get(1).getView();
        waitFor("the record button", () -> visible(page.findViewById(R.id.cl_sound)));
        recordFourSeconds(questions, page);
        assertEquals("00:04", text(page, R.id.tv_sound_time));

        // The player is ready again half a second after the upload.
        pass(1000);
        click(page.findViewById(R.id.v_sound_play));
        // Compared by the resource the drawable was created from, which Robolectric's shadow
        // records.
        assertEquals("the play button turns to pause", R.drawable.ic_play_pause_green,
                shadowOf(((android.widget.ImageView) page.findViewById(R.id.iv_sound_play)).getDrawable()).getCreatedFromResId());
    }
}
