package com.weldaro.readbook.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.fragment.dialog.BottomLoginDialog;
import com.weldaro.readbook.ui.fragment.login.StudentLoginFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Steps a user takes on the login screens, shared by the tests of this package. */
abstract class LoginTestSupport extends AppTestSupport {

    /** A page of the login screen (or any fragment of an activity) by its type. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        return fragment(activity, type).requireView();
    }

    /** Opens the login screen on the student page, ticks the agreement and picks a login way from "more". */
    static ActivityController<LoginActivity> pickMoreLogin(int optionId) {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        View page = page(login, StudentLoginFragment.class);
        page.findViewById(R.id.v_agree).performClick();
        page.findViewById(R.id.v_more).performClick();
        waitFor("the login options", () -> fragment(login, BottomLoginDialog.class) != null);
        fragment(login, BottomLoginDialog.class).requireView().findViewById(optionId).performClick();
        return screen;
    }

    /** Waits for the app to start an activity of the given type, skipping others it started. */
    static Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The text of the app's toast (one shared toast with its own view). */
    static String toast() {
        Toast latest = ShadowToast.getLatestToast();
        return latest == null ? null : ((TextView) latest.getView().findViewById(R.id.tv)).getText().toString();
    }

    /** A user's pause between two taps, longer than the app's double-tap guard (which reads the wall clock). */
    static void pause() {
        long end = System.currentTimeMillis() + 600;
        waitFor("a moment", () -> System.currentTimeMillis() > end);
    }

    /** Builds and shows the activity an intent of the app names. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
