/*
 * Follows a student from a book's detail screen into the web reader, then calls the bridge handler
 * as the page would, with an openNative message named read-end-task for book 1. The
 * BookDetailQuestionDialog this opens is found by its tag in the reader's fragment manager. Its
 * subjective entry shows a toast and leaves the dialog open. Its objective entry starts
 * ObjectiveQuestionActivity and the dialog then closes.
 */
package com.weldaro.readbook.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.question.ObjectiveQuestionActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.ui.fragment.dialog.BookDetailQuestionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadEndQuestionTest extends AppTestSupport {

    @Test
    public void readerEndingOffersTheBooksQuestions() {
        BookDetailActivity detail = BookDetailTest.openBook(1001, 1, false);
        waitFor("the read button", () -> detail.findViewById(R.id.cl_bottom).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_read_student).performClick();
        Intent readerIntent = shadowOf(detail).getNextStartedActivity();
        // The reader is built from the intent the read button started, so it gets the same extras
        // the detail screen put on it.
        WebActivity reader = Robolectric.buildActivity(WebActivity.class, readerIntent).setup().get();

        // the reader page, at its last page, asks for the question dialog
        ReadingTest.pauseAsAUser();
        // With subStatus 0 and objStatus 1 in the params, the test expects the subjective tap to
        // report no questions and the objective tap to open the question screen.
        webView(reader.getWindow().getDecorView()).handleMessageFromPage("openNative",
                "{\"name\":\"read-end-task\",\"params\":{\"bookId\":1,\"expire\":false,\"subStatus\":0,\"objStatus\":1}}", null);
        waitFor("the question dialog", () -> reader.getSupportFragmentManager().findFragmentByTag(BookDetailQuestionDialog.TAG) != null);
        View dialog = reader.getSupportFragmentManager().findFragmentByTag(BookDetailQuestionDialog.TAG).requireView();

        dialog.findViewById(R.id.tv_sub).performClick(); // no subjective questions
        assertEquals("This book has no questions", BookDetailTest.latestToast());
        // The dialog is still registered under its tag after the subjective tap; only the
        // objective path closes it.
        assertNotNull(reader.getSupportFragmentManager().findFragmentByTag(BookDetailQuestionDialog.TAG));

        dialog.findViewById(R.id.tv_obj).performClick();
        Intent questions = shadowOf(reader).getNextStartedActivity();
        assertEquals(ObjectiveQuestionActivity.class.getName(), questions.getComponent().getClassName());
        waitFor("the dialog to close", () -> reader.getSupportFragmentManager().findFragmentByTag(BookDetailQuestionDialog.TAG) == null);
    }
}
