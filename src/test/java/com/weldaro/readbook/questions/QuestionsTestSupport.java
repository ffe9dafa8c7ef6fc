package com.weldaro.readbook.questions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.util.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The student session the start path leaves (token and user id) and the screens the jobs start from. */
abstract class QuestionsTestSupport extends AppTestSupport {

    /**
     * The app keeps its folders in Constants, fixed when the class first loads in this test JVM;
     * a device's external storage does not move, so each test keeps the one Constants saw.
     */
    @org.junit.Before
    public void keepExternalStorage() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                new java.io.File(com.weldaro.readbook.config.Constants.FOLDER_HY_IMAGE).getParentFile().toPath());
    }

    /**
     * signInStudent plus what SplashActivity keeps on the way in: the user id from the token and
     * the resource prefix (app/configs) that every file address starts with.
     */
    static void signIn(long uid) {
        signInStudent(uid);
        App.getApp().setUserId(String.valueOf(uid));
        SPUtil.setSP("sp_user_id", String.valueOf(uid));
        SPUtil.setSP("sp_res_front", server.baseUrl() + "/files");
    }

    /**
     * The start of a logged-in student: SplashActivity routes to StudentActivity, which loads the
     * init data (like limit, statuses) every later screen relies on.
     */
    static com.weldaro.readbook.ui.activity.home.StudentActivity startAsStudent(long uid) {
        signInStudent(uid);
        Robolectric.buildActivity(com.weldaro.readbook.ui.activity.login.SplashActivity.class).setup();
        com.weldaro.readbook.ui.activity.home.StudentActivity home =
                open(nextStartedActivity(), com.weldaro.readbook.ui.activity.home.StudentActivity.class);
        waitFor("the init data", () -> App.getApp().getMaxLikeCount() > 0);
        return home;
    }

    /** The Me tab of the student home: MeFragment, once its share list has loaded (more than the header). */
    static androidx.recyclerview.widget.RecyclerView myShares(com.weldaro.readbook.ui.activity.home.StudentActivity home, int rows) {
        ((com.google.android.material.tabs.TabLayout) home.findViewById(com.weldaro.readbook.R.id.tl)).getTabAt(2).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.weldaro.readbook.ui.fragment.me.MeFragment me = pages(home, com.weldaro.readbook.ui.fragment.me.MeFragment.class).get(0);
        androidx.recyclerview.widget.RecyclerView list = me.getView().findViewById(com.weldaro.readbook.R.id.rv);
        waitFor("my shares", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > rows);
        return list;
    }

    /** signIn plus the like limit StudentActivity keeps from the init data (the replacement's praiseMax). */
    static void signInWithInit(long uid) {
        signIn(uid);
        App.getApp().setMaxLikeCount(10);
    }

    /**
     * The soft keyboard opening or closing over an activity: the window's visible area (the
     * display part left to it) loses or regains its lower half, and the window lays out again.
     */
    static void keyboard(Activity activity, boolean open) {
        View decor = activity.getWindow().getDecorView();
        android.view.Display display = org.robolectric.shadows.ShadowDisplay.getDefaultDisplay();
        shadowOf(display).setHeight(open ? decor.getHeight() / 2 : decor.getHeight());
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** An H5 page of the replacement in WebActivity, as the app opens its pages. */
    static com.weldaro.readbook.ui.activity.web.WebActivity openWeb(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.weldaro.readbook.ui.activity.web.WebActivity.class)
                .putExtra("intent_url", server.baseUrl() + path).putExtra("intent_has_bar", true)
                .putExtra("intent_title", "").putExtra("intent_is_full", false).putExtra("intent_web", 0);
        return Robolectric.buildActivity(com.weldaro.readbook.ui.activity.web.WebActivity.class, intent).setup().get();
    }

    /** What the H5 page sends to the app's bridge handler. */
    static void fromPage(com.weldaro.readbook.ui.activity.web.WebActivity web, String handler, String data) {
        // A page's tap comes some time after the last one (the bridge guards against double taps).
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        find(web.getWindow().getDecorView(), com.github.lzyzsd.jsbridge.BridgeWebView.class).handleMessageFromPage(handler, data, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The bound row view at an adapter position (headers included), after laying the list out. */
    static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The book detail screen as BookDetailActivity.startActivity opens it for an online book. */
    static BookDetailActivity openBookDetail(int bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class)
                .putExtra("intent_is_online_book", false).putExtra("intent_book_id", bookId)
                .putExtra("intent_tag_id", "").putExtra("intent_task_id", 0)
                .putExtra("intent_is_read", 0).putExtra("intent_recent_day", 0);
        return Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
    }

    /** Builds the activity of an intent the app started. */
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks a view after the app's double-click guard interval has passed. */
    static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The pages of a question pager, in order. */
    static <F extends Fragment> List<F> pages(FragmentActivity activity, Class<F> type) {
        List<F> found = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                found.add(type.cast(fragment));
            }
        }
        return found;
    }

    /**
     * Waits while time passes for the player: its playback thread schedules its work on the
     * clock, which moves here only when the main looper is run forward.
     */
    static void waitWhilePlaying(String what, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Text of the app's latest toast (ToastUtil shows its text in a custom view). */
    static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(com.weldaro.readbook.R.id.tv)).getText().toString();
    }

    /** The shown dialog fragment with this tag, in the activity or any of its fragments. */
    static androidx.fragment.app.DialogFragment dialog(FragmentActivity activity, String tag) {
        androidx.fragment.app.DialogFragment found = dialog(activity.getSupportFragmentManager(), tag);
        if (found == null) {
            throw new AssertionError("no dialog " + tag);
        }
        return found;
    }

    private static androidx.fragment.app.DialogFragment dialog(androidx.fragment.app.FragmentManager manager, String tag) {
        Fragment tagged = manager.findFragmentByTag(tag);
        if (tagged instanceof androidx.fragment.app.DialogFragment && tagged.isAdded()) {
            return (androidx.fragment.app.DialogFragment) tagged;
        }
        for (Fragment fragment : manager.getFragments()) {
            androidx.fragment.app.DialogFragment found = dialog(fragment.getChildFragmentManager(), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Answers the confirm dialog the app shows with yes. */
    static void confirm(FragmentActivity activity) {
        click(dialog(activity, com.weldaro.readbook.ui.fragment.dialog.YesOrNoDialog.TAG).getView().findViewById(com.weldaro.readbook.R.id.tv_yes));
    }

    /** The first view of a type in a view tree. */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The stored record of a collection whose field has the value. */
    static com.google.gson.JsonObject record(String collection, String key, long value) {
        return record(collection, key, value, key, value);
    }

    /** The stored record of a collection whose two fields have the values. */
    static com.google.gson.JsonObject record(String collection, String key, long value, String key2, long value2) {
        for (com.google.gson.JsonElement e : server.records(collection)) {
            com.google.gson.JsonObject item = e.getAsJsonObject();
            if (item.has(key) && item.get(key).getAsLong() == value && item.has(key2) && item.get(key2).getAsLong() == value2) {
                return item;
            }
        }
        return null;
    }

    static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
