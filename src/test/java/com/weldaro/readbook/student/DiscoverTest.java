/*
 * Drives the student home screen for student 1001 to its second tab and checks the discover page.
 * The condition given to waitFor requires the banner adapter, a real count of two slides and a
 * course count starting with "2" before anything is clicked. Each click is checked through the
 * intents Robolectric records as started, and getNextStartedActivity takes them off in the order
 * they were started.
 */
package com.weldaro.readbook.student;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.discover.EBookLibraryActivity;
import com.weldaro.readbook.ui.activity.discover.StudentWBRCLibraryActivity;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest extends AppTestSupport {

    @Test
    public void discoverTabShowsTheServedBannerAndCountsAndOpensItsEntries() {
        StudentActivity home = StudentHomeTest.openHome(1001);
        TabLayout tabs = home.findViewById(R.id.tl);
        // Tab index 1 is the discover tab; the banner view is looked up only after a condition has
        // seen it in the layout.
        tabs.getTabAt(1).select();
        waitFor("the discover tab", () -> home.findViewById(R.id.banner) != null);
        Banner<?, ?> banner = home.findViewById(R.id.banner);
        TextView courses = home.findViewById(R.id.tv_wbr);
        waitFor("banner and counts", () -> banner.getAdapter() != null && banner.getRealCount() == 2
                && courses.getText().toString().startsWith("2"));
        assertEquals("3 books", ((TextView) home.findViewById(R.id.tv_e_book_library)).getText().toString());

        // slides are ordered by position: first the native course library, then a web page
        clickCurrentSlide(banner);
        Intent library = shadowOf(home).getNextStartedActivity();
        assertEquals(StudentWBRCLibraryActivity.class.getName(), library.getComponent().getClassName());
        // Moves one slide forward without animation, so the next click targets the view holder at
        // the new current position.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        waitFor("the second slide", () -> true);
        clickCurrentSlide(banner);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/h5/activity/reading-month", page.getStringExtra("intent_url"));

        home.findViewById(R.id.iv_e_book_library).performClick();
        assertEquals(EBookLibraryActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView at child 0, so the shown slide is found
     * by using the banner's current item as an adapter position; if that position is not bound,
     * the lookup returns null and the click throws.
     */
    private static void clickCurrentSlide(Banner<?, ?> banner) {
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
    }
}
