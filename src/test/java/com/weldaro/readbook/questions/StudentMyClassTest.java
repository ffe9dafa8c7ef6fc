/*
 * Signs in as student 1001, opens the class ranking from the personal info screen, checks the
 * order and counts of the top two rows, and follows the first row to that classmate's homepage.
 * The ranking loads asynchronously, so its rows are read only after the adapter reports at least
 * two items.
 */
package com.weldaro.readbook.questions;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.me.PersonalInfoActivity;
import com.weldaro.readbook.ui.activity.me.StudentHomepageActivity;
import com.weldaro.readbook.ui.activity.me.StudentMyClassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudentMyClassTest extends QuestionsTestSupport {

    @Test
    public void ranksMyClassmatesAndOpensAClassmatesHomepage() {
        signIn(1001);
        // Built directly instead of being started from another screen; the tap on the class entry
        // below is what starts the ranking screen.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        click(info.findViewById(R.id.v_class));
        StudentMyClassActivity myClass = open(nextStartedActivity(), StudentMyClassActivity.class);
        assertEquals(myClass.getString(R.string.title_student_my_class), text(myClass.findViewById(R.id.top), R.id.tv_top_center));
        RecyclerView list = myClass.findViewById(R.id.rv);
        waitFor("the ranking", () -> list.getAdapter().getItemCount() >= 2);

        // 张小红 has read as many books as 王小明 but made more works (answers and shares).
        View first = row(list, 0);
        assertEquals("张小红", text(first, R.id.tv_user));
        assertEquals("1", text(first, R.id.tv_read_count));
        assertEquals("4", text(first, R.id.tv_work_count));
        View second = row(list, 1);
        assertEquals("王小明", text(second, R.id.tv_user));
        assertEquals("2", text(second, R.id.tv_work_count));

        click(first.findViewById(R.id.v_user));
        Intent homepage = nextStartedActivity();
        assertEquals(StudentHomepageActivity.class.getName(), homepage.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing user id fails here as well as a wrong one.
        assertEquals(1002, homepage.getIntExtra("intent_user_id", 0));
    }
}
