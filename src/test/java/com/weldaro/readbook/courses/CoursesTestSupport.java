package com.weldaro.readbook.courses;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.login.SplashActivity;

import org.robolectric.Robolectric;

/** The student's way in: a start from SplashActivity with a session, then the screens it opens. */
abstract class CoursesTestSupport extends AppTestSupport {

    /**
     * Starts the program as student uid, who granted the permissions the app asks for at its first
     * start, and shows the home tab at position tab (1 discover, 2 me).
     */
    static StudentActivity studentHome(long uid, int tab) {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(com.weldaro.readbook.config.Constants.permissionsGroup_login);
        signInStudent(uid);
        Robolectric.buildActivity(SplashActivity.class).setup();
        StudentActivity home = open(StudentActivity.class, nextStartedActivity());
        waitFor("the home tabs", () -> ((TabLayout) home.findViewById(R.id.tl)).getTabCount() > tab);
        ((TabLayout) home.findViewById(R.id.tl)).getTabAt(tab).select();
        return home;
    }

    /** Builds the activity the app started with this intent. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " but the app opened " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for a view to appear (letting frames pass, so lists lay out), then clicks it. */
    static void click(Activity screen, int id) {
        waitFor("view " + screen.getResources().getResourceEntryName(id), () -> {
            frame();
            return shown(screen.getWindow().getDecorView(), id) != null;
        });
        shown(screen.getWindow().getDecorView(), id).performClick();
    }

    /** The text of the shown view with this id, else of any view with it. */
    static String text(Activity screen, int id) {
        frame();
        View view = shown(screen.getWindow().getDecorView(), id);
        return ((android.widget.TextView) (view != null ? view : screen.findViewById(id))).getText().toString();
    }

    /** Like waitFor, letting time pass on the main looper too (for delayed posts such as the downloader's). */
    static void waitWithTime(String what, java.util.function.BooleanSupplier condition) {
        waitFor(what, () -> {
            frame();
            return condition.getAsBoolean();
        });
    }

    /** Lets one frame pass, so that lists lay out what they were given. */
    static void frame() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /** The shown view with this id (a hidden tab may hold another view with the same id). */
    static View shown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the app's latest toast (ToastUtil shows it in its own view). */
    static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(R.id.tv)).getText().toString();
    }

    /** Clicks the view id inside the list row at position, or the row itself for View.NO_ID (the row is laid out first). */
    static void clickInRow(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        (id == View.NO_ID ? row.itemView : row.itemView.findViewById(id)).performClick();
    }
}
