/*
 * Exercises the search screen for student 1001 through one EditText. A search action on an empty
 * box shows neither the results nor the empty layout. Typing a character fills the suggestion
 * list, and the search action then fills results whose rows open book details. A term with no
 * match shows the empty layout and hides the suggestions.
 */
package com.weldaro.readbook.student;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

    @Test
    public void typingSuggestsBooksAndSearchingListsThemButNotForAnEmptyBox() {
        signInStudent(1001);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText et = search.findViewById(R.id.et);
        RecyclerView suggestions = search.findViewById(R.id.rv_suggest);
        RecyclerView results = search.findViewById(R.id.rv_search);
        View empty = search.findViewById(R.id.layout_empty);

        // Sent before any text is set, so the box is empty and both views must stay GONE.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // nothing typed: no search
        waitFor("the screen to settle", () -> true);
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());

        et.setText("子");
        // Typing "子" must give exactly two visible suggestions, with 小王子 first.
        waitFor("two suggestions", () -> suggestions.getVisibility() == View.VISIBLE && suggestions.getChildCount() == 2);
        assertEquals("小王子", ((TextView) suggestions.getChildAt(0).findViewById(R.id.tv)).getText().toString());

        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The second result row is 草房子, which must open as book id 3.
        waitFor("two results", () -> results.getVisibility() == View.VISIBLE && results.getChildCount() >= 2);
        assertEquals("草房子", ((TextView) results.getChildAt(1).findViewById(R.id.tv_book)).getText().toString());
        ReadingTest.pauseAsAUser();
        results.getChildAt(1).performClick();
        // peek only checks that the intent exists and leaves it queued for getNextStartedActivity
        // on the next line.
        waitFor("the book to open", () -> shadowOf(search).peekNextStartedActivity() != null);
        Intent book = shadowOf(search).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(3, book.getIntExtra("intent_book_id", 0));

        // Only setText is called here, with no search action; the empty layout must appear from
        // typing alone.
        et.setText("哈利");
        waitFor("no book found", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, suggestions.getVisibility());
    }
}
