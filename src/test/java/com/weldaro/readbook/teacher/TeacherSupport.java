package com.weldaro.readbook.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.R;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.ui.activity.home.TeacherActivity;
import com.weldaro.readbook.ui.activity.login.SplashActivity;
import com.weldaro.readbook.ui.fragment.dialog.BottomCalendarDialog;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Opens the teacher's home as a logged-in teacher's start does, and reaches into its lists. */
abstract class TeacherSupport extends AppTestSupport {

    @Before
    public void freshBackend() {
        server.reset();
        // The homes ask for these at start; a user who granted them before sees no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.permissionsGroup_login);
    }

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

    /** The dialog shown under tag, once its view exists. */
    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T dialog(FragmentActivity screen, String tag) {
        waitFor("dialog " + tag, () -> {
            DialogFragment d = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
            return d != null && d.getView() != null && d.isAdded();
        });
        return (T) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Picks the day days from today in the open calendar and confirms; returns it as yyyy-MM-dd. */
    static String pickDate(FragmentActivity screen, int days) {
        BottomCalendarDialog calendarDialog = dialog(screen, BottomCalendarDialog.TAG);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        ((MaterialCalendarView) calendarDialog.getView().findViewById(R.id.calendarView)).setSelectedDate(day);
        calendarDialog.getView().findViewById(R.id.tv_yes).performClick();
        waitFor("the pick", () -> true);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(seconds * 1000L);
    }

    /** Text of the app's latest toast (ToastUtil shows its text in its own view). */
    static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv)).getText().toString();
    }
}
