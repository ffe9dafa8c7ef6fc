/*
 * Student 1001 opens book 1's class task through an H5 bridge message and taps a classmate's
 * avatar. The test checks the homepage header, the recorded visit and the shares list. It then
 * likes a share and sees the count rise both in the header and on the row.
 */
package com.weldaro.readbook.questions;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.me.StudentHomepageActivity;
import com.weldaro.readbook.ui.activity.task.ClassTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudentHomepageTest extends QuestionsTestSupport {

    @Test
    public void showsAClassmatesReadingAndSharesAndTakesALike() {
        signInWithInit(1001);
        fromPage(openWeb("/h5/reading-task?bookId=1"), "openNative",
                "{\"name\":\"class-task\",\"params\":{\"bookId\":1,\"bookName\":\"小王子\",\"classId\":101}}");
        ClassTaskActivity task = open(nextStartedActivity(), ClassTaskActivity.class);
        RecyclerView rows = task.findViewById(R.id.rv);
        // At least 3 rows; the avatar at row 2 opens the homepage.
        waitFor("the classmates", () -> rows.getAdapter().getItemCount() >= 3);
        click(row(rows, 2).findViewById(R.id.iv_user));

        StudentHomepageActivity homepage = open(nextStartedActivity(), StudentHomepageActivity.class);
        RecyclerView list = homepage.findViewById(R.id.rv);
        waitFor("her two shares", () -> list.getAdapter().getItemCount() >= 3);
        // The header views sit inside the first child of row 0.
        View header = ((ViewGroup) row(list, 0)).getChildAt(0);
        assertEquals("张小红", text(header, R.id.tv_user));
        assertEquals("晨光实验小学/三年级1班", text(header, R.id.tv_school_grade_class));
        // The visit shows as 1 on screen and as visitAmt 1 on student 1002's record, so this
        // homepage is hers.
        assertEquals("1", text(header, R.id.tv_visit_count));
        assertEquals(1, record("students", "id", 1002).get("visitAmt").getAsInt());
        // homepage_6 formatted with 2, her number of shares.
        assertEquals(homepage.getString(R.string.homepage_6, 2), text(header, R.id.tv_release));
        waitFor("her online books", () -> visible(header.findViewById(R.id.cl_online_books)));
        assertEquals("夏洛的网", text(header, R.id.tv_online_book_name_1));

        // The newest share first: a read-aloud track, then her voice answer, which gets a like.
        assertEquals("请朗读你最喜欢的一段话。", text(row(list, 2), R.id.tv_question));
        // Header likes start at 0; liking share 2 at row 2 makes both header and row show 1.
        assertEquals("0", text(header, R.id.tv_like_count));
        click(row(list, 2).findViewById(R.id.ll_like));
        waitFor("the like", () -> record("sharePraises", "shareId", 2, "userId", 1001) != null);
        waitFor("her like count", () -> "1".equals(text(header, R.id.tv_like_count)));
        assertEquals("1", text(row(list, 2), R.id.tv_like));
    }
}
