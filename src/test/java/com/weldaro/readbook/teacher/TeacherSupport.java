package com.weldaro.readbook.teacher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.home.TeacherActivity;
import com.weldaro.readbook.ui.activity.login.SplashActivity;

import org.robolectric.Robolectric;

/** Opens the teacher's home as a logged-in teacher's start does, and reaches into its lists. */
abstract class TeacherSupport extends AppTestSupport {

    /** Teacher 501 logged in; the start routes to the teacher home, which loads its first class. */
    static TeacherActivity openTeacherHome() {
        signInTeacher(501);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStartedActivity();
        assertEquals(TeacherActivity.class.getName(), next.getComponent().getClassName());
        TeacherActivity home = Robolectric.buildActivity(TeacherActivity.class, next).setup().get();
        RecyclerView courses = home.findViewById(R.id.rv_wbrc);
        waitFor("the class's courses", () -> courses.getAdapter().getItemCount() > 0);
        return home;
    }

    /** Builds the activity the intent names, as the system would. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row at position of a list, laid out, or fails after the wait. */
    static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
