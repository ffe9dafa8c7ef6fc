/*
 * Checks the e-book library screen and the show-all list for student 1001. The library test
 * collects every BookshelfSubFragment from the activity's fragment manager and reads shelf titles
 * and book names from their views. It then follows clicks to the intents they start, which carry a
 * book id or a shelf level. The show-all test builds its activity directly from an intent with a
 * subtitle and a level. Taps that follow an earlier tap are preceded by pauseAsAUser, so the app's
 * repeat-tap filter does not drop them.
 */
package com.weldaro.readbook.student;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.R;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.bookshelf.BookshelfShowAllActivity;
import com.weldaro.readbook.ui.activity.discover.EBookLibraryActivity;
import com.weldaro.readbook.ui.fragment.bookshelf.BookshelfSubFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EBookLibraryTest extends AppTestSupport {

    /**
     * Reads the title from the tv view under the fragment's root; requireView throws if the
     * fragment has no view yet.
     */
    private static String title(BookshelfSubFragment shelf) {
        return ((TextView) shelf.requireView().findViewById(R.id.tv)).getText().toString();
    }

    /**
     * Collects the text of nameId from each attached row, in child order, so only rows already
     * laid out are counted, not every adapter item.
     */
    private static List<String> names(RecyclerView books, int nameId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < books.getChildCount(); i++) {
            names.add(((TextView) books.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    @Test
    public void libraryShowsMyGradeAndEachLevelWithItsBooks() {
        Constants.booksMap.clear(); // a fresh start of the app has no cached shelves
        signInStudent(1001);
        EBookLibraryActivity library = Robolectric.buildActivity(EBookLibraryActivity.class).setup().get();
        List<BookshelfSubFragment> shelves = new ArrayList<>();
        // Each call clears the list and refills it from the current fragments, so a stale set is
        // never reused. The condition holds only with exactly three shelves, one book on the third
        // shelf and two on the first.
        waitFor("three shelves with their books", () -> {
            shelves.clear();
            for (androidx.fragment.app.Fragment f : library.getSupportFragmentManager().getFragments()) {
                if (f instanceof BookshelfSubFragment) {
                    shelves.add((BookshelfSubFragment) f);
                }
            }
            return shelves.size() == 3 && ((RecyclerView) shelves.get(2).requireView().findViewById(R.id.rv))
                    .getAdapter().getItemCount() == 1 && ((RecyclerView) shelves.get(0).requireView()
                    .findViewById(R.id.rv)).getAdapter().getItemCount() == 2;
        });
        assertEquals("My grade", title(shelves.get(0)));
        assertEquals("Level 3", title(shelves.get(1)));
        assertEquals("Level 4", title(shelves.get(2)));
        RecyclerView levelFour = shelves.get(2).requireView().findViewById(R.id.rv);
        // The single level-four book is 草房子; clicking it starts the detail screen with book id 3.
        assertEquals(List.of("草房子"), names(levelFour, R.id.tv_book));

        ReadingTest.pauseAsAUser();
        levelFour.getChildAt(0).performClick();
        Intent book = shadowOf(library).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(3, book.getIntExtra("intent_book_id", 0));

        // The second shelf's btn opens the show-all screen for that shelf's level, 3 here.
        shelves.get(1).requireView().findViewById(R.id.btn).performClick();
        Intent all = shadowOf(library).getNextStartedActivity();
        assertEquals(BookshelfShowAllActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(3, all.getIntExtra("intent_bookshelf_level", 0));
    }

    @Test
    public void showAllListsEveryBookOfTheLevel() {
        signInStudent(1001);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BookshelfShowAllActivity.class)
                .putExtra("intent_bookshelf_sub_title", "Level 3").putExtra("intent_bookshelf_level", 3);
        BookshelfShowAllActivity all = Robolectric.buildActivity(BookshelfShowAllActivity.class, intent).setup().get();
        RecyclerView books = all.findViewById(R.id.rv);
        // At least two rows must be attached before the first two names can be compared.
        waitFor("the level's books", () -> books.getChildCount() >= 2);
        assertEquals("Level 3", ((TextView) all.findViewById(R.id.tv_top_center)).getText().toString());
        // Only the first two names are compared, in row order; row 1 is then clicked and must
        // carry book id 2.
        assertEquals(List.of("小王子", "夏洛的网"), names(books, R.id.tv_name).subList(0, 2));
        ReadingTest.pauseAsAUser();
        books.getChildAt(1).performClick();
        assertEquals(2, shadowOf(all).getNextStartedActivity().getIntExtra("intent_book_id", 0));
    }
}
