/*
 * Exercises the book detail screen for a signed-in student against the stub server, which is reset
 * before each test because some tests change its records. openBook signs in and lets
 * SplashActivity route, then builds BookDetailActivity for a book id and waits until its details
 * are shown. The other static helpers read texts, toasts and server records, and the other student
 * tests use them too. The tests cover an online book, an offline textbook, reading, collecting and
 * the page entries.
 */
package com.weldaro.readbook.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.login.SplashActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class BookDetailTest extends AppTestSupport {

    @Before
    public void freshData() {
        // Collecting and reading write to the server's records, so each test starts from the
        // stub's initial data.
        server.reset();
    }

    /** After the app's start, the book detail screen as the reading tab, the library and search open it. */
    static BookDetailActivity openBook(long uid, int bookId, boolean offline) {
        signInStudent(uid);
        Robolectric.buildActivity(SplashActivity.class).setup();
        nextStartedActivity(); // the launcher has fetched the resource prefix and routes home
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class)
                .putExtra("intent_is_online_book", offline).putExtra("intent_book_id", bookId);
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        // Visibility alone is not enough; the title must also be filled before the screen counts
        // as loaded.
        waitFor("the book's details", () -> detail.findViewById(R.id.sv).getVisibility() == View.VISIBLE
                && ((TextView) detail.findViewById(R.id.tv_book)).getText().length() > 0);
        return detail;
    }

    static String text(android.app.Activity activity, int id) {
        // The view must be a TextView; any other type throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void onlineBookShowsDetailsReadInfoRecommendationsAndQuestionStatus() {
        BookDetailActivity detail = openBook(1001, 1, false);
        RecyclerView recommend = detail.findViewById(R.id.rv_recommend);
        // Waits for two recommendations with rows laid out, and for App's object status 1 and
        // subject status 0; the tv_ob and tv_sub selection states below are checked against these
        // values.
        waitFor("recommendations and question status", () -> recommend.getAdapter().getItemCount() == 2
                && recommend.getChildCount() > 0 && App.getApp().getObjectStatus() == 1 && App.getApp().getSubjectStatus() == 0);
        assertEquals("圣埃克苏佩里", text(detail, R.id.tv_author));
        assertEquals("晨光出版社", text(detail, R.id.tv_house));
        assertEquals("1", text(detail, R.id.tv_reading_num));
        assertEquals("王小明", text(detail, R.id.tv_reader));
        assertEquals("Continue reading", ((TextView) detail.findViewById(R.id.btn_read_student)).getText().toString());
        assertEquals("夏洛的网", ((TextView) recommend.getChildAt(0).findViewById(R.id.tv_book)).getText().toString());
        assertTrue(detail.findViewById(R.id.tv_ob).isSelected());
        assertFalse(detail.findViewById(R.id.tv_sub).isSelected());

        ReadingTest.pauseAsAUser();
        // Tapping a recommendation starts the detail screen for book 2 and finishes this one.
        recommend.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("intent_book_id", 0));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void offlineBookShowsTheTextbookAndItsScans() {
        BookDetailActivity detail = openBook(1001, 51, true);
        assertEquals("语文-三年级上册", text(detail, R.id.tv_book));
        assertEquals("2023-06", text(detail, R.id.tv_date));
        assertEquals("晨光教育出版社", text(detail, R.id.tv_house));
        assertEquals("1", text(detail, R.id.tv_reading_num));
        assertEquals("王小明", text(detail, R.id.tv_reader));
        assertEquals(View.GONE, detail.findViewById(R.id.cl_sound).getVisibility());
    }

    @Test
    public void readingOpensTheReaderAtTheLastPlaceAndRecordsTheStart() {
        BookDetailActivity detail = openBook(1001, 1, false);
        waitFor("the last read place", () -> "Continue reading".equals(text(detail, R.id.btn_read_student)));
        // lastReadAt is compared in seconds, so the millisecond clock is divided by 1000 before
        // the click; a value at or after it shows this click recorded the start.
        long before = System.currentTimeMillis() / 1000;
        detail.findViewById(R.id.btn_read_student).performClick();
        Intent reader = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), reader.getComponent().getClassName());
        // The reader is a web page opened at the last place, given as an epubcfi in the URL.
        assertTrue(reader.getStringExtra("intent_url").endsWith("/h5/reader-student?bookId=1&cfi=epubcfi(/6/4!/4/2/1:0)"));
        assertEquals(10012, reader.getIntExtra("intent_web", 0));
        waitFor("the reading start on the server", () -> readRecord(1001, 1).get("lastReadAt").getAsLong() >= before);
    }

    static JsonObject readRecord(long uid, long bookId) {
        // Returns the first onlineReads record for that user and book; if there is none it throws
        // AssertionError.
        for (com.google.gson.JsonElement e : server.records("onlineReads")) {
            JsonObject read = e.getAsJsonObject();
            if (read.get("userId").getAsLong() == uid && read.get("bookId").getAsLong() == bookId) {
                return read;
            }
        }
        throw new AssertionError("no reading record");
    }

    @Test
    public void collectAndUncollectTheBook() {
        BookDetailActivity detail = openBook(1001, 1, false);
        // Each click toggles the state: Collect becomes Collected with a toast and a server
        // record, and a second click reverses both.
        assertEquals("Collect", text(detail, R.id.tv_collect));
        detail.findViewById(R.id.v_collect).performClick();
        waitFor("the collection", () -> "Collected".equals(text(detail, R.id.tv_collect)));
        assertEquals("Added to collection", latestToast());
        assertTrue(collected(1001, 1));

        detail.findViewById(R.id.v_collect).performClick();
        waitFor("the removal", () -> "Collect".equals(text(detail, R.id.tv_collect)));
        assertEquals("Removed from collection", latestToast());
        assertFalse(collected(1001, 1));
    }

    /** The app's toasts carry their own view with the text in R.id.tv. */
    static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv)).getText().toString();
    }

    static boolean collected(long uid, long bookId) {
        // True when any collections record has this student and book; these records name the user
        // field studentId, not userId.
        for (com.google.gson.JsonElement e : server.records("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("studentId").getAsLong() == uid && c.get("bookId").getAsLong() == bookId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aiRadioAndActivityEntriesOpenTheirPages() {
        BookDetailActivity detail = openBook(1001, 1, false);
        // Each entry opens a page whose URL is the server base plus a path with bookId=1;
        // getNextStartedActivity takes each intent off the queue, so the three checks read three
        // separate starts.
        assertEquals("《小王子共读电台》", text(detail, R.id.tv_activity_title));
        assertEquals("晨光实验小学 · 三年级1班", text(detail, R.id.tv_activity_school_grade_class));
        detail.findViewById(R.id.cl_ai).performClick();
        assertEquals(server.baseUrl() + "/h5/ai-book?bookId=1",
                shadowOf(detail).getNextStartedActivity().getStringExtra("intent_url"));
        detail.findViewById(R.id.cl_activity).performClick();
        assertEquals(server.baseUrl() + "/h5/radio?bookId=1",
                shadowOf(detail).getNextStartedActivity().getStringExtra("intent_url"));
        detail.findViewById(R.id.tv_activity_ing).performClick();
        assertEquals(server.baseUrl() + "/h5/activity/book?bookId=1",
                shadowOf(detail).getNextStartedActivity().getStringExtra("intent_url"));
    }
}
