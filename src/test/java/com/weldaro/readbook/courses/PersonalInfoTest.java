/*
 * Drives the personal-info screen opened from the student Me tab in three cases. A school student
 * changes avatar and name; an unbound student's stale token is refreshed before the bind page
 * loads; a student without a class picks a grade and then joins a class by its number. Outcomes
 * are checked on the screen and on the test server's records, which two helpers look up by id.
 * Dialogs are answered through one helper that waits for the fragment's view before typing.
 * Results of started activities are passed back by hand through Robolectric shadows.
 */
package com.weldaro.readbook.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.weldaro.album.activity.AlbumActivity;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.me.PersonalInfoActivity;
import com.weldaro.readbook.ui.fragment.dialog.ChangeClassNumberDialog;
import com.weldaro.readbook.ui.fragment.dialog.ChangeNameDialog;
import com.weldaro.readbook.ui.fragment.dialog.UnifiedIdAuthLoginDialog;
import com.weldaro.readbook.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Personal info, for a school student (avatar, name) and for one without a class (grade, class number). */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest extends CoursesTestSupport {

    @Test
    public void schoolStudentUploadsAnAvatarAndRenamesOnce() throws Exception {
        StudentActivity home = studentHome(1001, 2);
        click(home, R.id.iv_user);
        Intent infoIntent = nextStartedActivity();
        PersonalInfoActivity info = open(PersonalInfoActivity.class, infoIntent);
        waitFor("the profile", () -> "王小明".equals(text(info, R.id.tv_name)));
        assertEquals("晨光实验小学", text(info, R.id.tv_school));
        // The class number is read from the server's record for class 101 rather than written out
        // in the test.
        assertEquals(classNumber(101), text(info, R.id.tv_class_number));
        assertEquals("13800000001", text(info, R.id.tv_bind_phone));

        // Avatar: the album returns one picked photo, which is compressed and uploaded.
        click(info, R.id.iv_avatar);
        Intent album = nextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Files.copy(Paths.get("stubs/backend/files/avatars/teacher.png"), photo.toPath());
        // The album's result carries a single path under intent_path, unlike the list key used
        // when several photos are picked.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("intent_path", photo.getPath()));
        // The upload counts as done once the head image stored on the server starts with the
        // uploads prefix.
        waitFor("the uploaded avatar", () -> student(1001).get("headImg").getAsString().startsWith("/uploads/"));

        // A blank name is refused by the server and its message is shown; a real one is kept once.
        rename(info, "   ");
        waitFor("the server's refusal", () -> latestToast() != null && latestToast().contains("姓名不能为空"));
        assertEquals("王小明", student(1001).get("name").getAsString());
        rename(info, "王晓明");
        waitFor("the new name", () -> "王晓明".equals(student(1001).get("name").getAsString()));
        waitFor("the name on screen", () -> "王晓明".equals(text(info, R.id.tv_name)));
        // After one rename, a second tap on the name row gives the personal_info_11 toast.
        click(info, R.id.v_name);
        assertEquals(info.getString(R.string.personal_info_11), latestToast());

        // Back on the Me tab the header shows the new name.
        info.onBackPressed();
        // Robolectric does not route one built activity's result to another, so the info page's
        // result code and intent are handed to home by hand.
        shadowOf(home).receiveResult(infoIntent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        waitFor("the header's new name", () -> "王晓明".equals(text(home, R.id.tv_user)));
    }

    @Test
    public void unboundStudentOpensTheBindPageAfterTheTokenRanOut() {
        StudentActivity home = studentHome(1002, 2);
        click(home, R.id.iv_user);
        PersonalInfoActivity info = open(PersonalInfoActivity.class, nextStartedActivity());
        waitFor("the identity check", () -> info.getString(R.string.student_me_auth_no).equals(text(info, R.id.tv_auth)));

        // The token runs out while the screen is open; the bind page is asked for with the refreshed one.
        String old = server.issueToken(1002, 1, System.currentTimeMillis() / 1000 - 60);
        App.getApp().setJwt(old);
        click(info, R.id.v_auth);
        waitFor("the bind page", () -> {
            UnifiedIdAuthLoginDialog dialog = (UnifiedIdAuthLoginDialog) info.getSupportFragmentManager().findFragmentByTag(UnifiedIdAuthLoginDialog.TAG);
            // The web view exists only after the dialog's view has been made, so each null is
            // checked before it is used.
            BridgeWebView wv = dialog == null || dialog.getView() == null ? null : webView(dialog.getView());
            return wv != null && (server.baseUrl() + "/h5/union-auth/bind?uid=1002").equals(shadowOf(wv).getLastLoadedUrl());
        });
        // A different token in the app afterwards shows the refresh ran before the bind page was
        // loaded.
        assertNotEquals(old, App.getApp().getJwt());
    }

    @Test
    public void studentWithoutAClassPicksAGradeThenJoinsAClassByItsNumber() {
        // The identity is set to 2, in the app and in its stored copy, before the home screen is
        // built, so the screen starts with that identity.
        App.getApp().setIdentityId(2);
        SPUtil.setSP("identityId_type", 2);
        StudentActivity home = studentHome(1005, 2);
        click(home, R.id.iv_user);
        PersonalInfoActivity info = open(PersonalInfoActivity.class, nextStartedActivity());
        waitFor("the profile", () -> "赵小天".equals(text(info, R.id.tv_name)));
        // The auth text stays empty until the identity check answers.
        waitFor("the identity check", () -> !text(info, R.id.tv_auth).isEmpty());

        click(info, R.id.v_class);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View picker = popup.getContentView().findViewById(R.id.address);
        // One picker line is 18sp times 2.4. At a scale of 1 that is 43.2 px, so four lines make a
        // 172.8 px drag upward, from y 300 to y 127.2.
        float line = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, info.getResources().getDisplayMetrics()) * 2.4f;
        long now = SystemClock.uptimeMillis();
        // Down, move and up at the same x make one vertical drag on the grade picker.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 300 - 4 * line, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 300 - 4 * line, 0));
        // Closing the popup applies the chosen grade, which the server is expected to store as
        // grade 5.
        popup.getContentView().findViewById(R.id.img_guanbi).performClick();
        waitFor("the grade", () -> student(1005).get("gradeId").getAsInt() == 5);
        waitFor("the grade on screen", () -> "五年级".equals(text(info, R.id.tv_class)));

        // A class number that doesn't exist is refused; a real one moves the student into that class.
        changeClassNumber(info, "999999");
        waitFor("the server's refusal", () -> latestToast() != null && latestToast().contains("班级号不存在"));
        changeClassNumber(info, classNumber(102));
        waitFor("the class", () -> student(1005).get("classId").getAsInt() == 102);
        // Joining a class finishes the screen with RESULT_OK and leaves the app identity at 1.
        waitFor("the screen to close", info::isFinishing);
        assertEquals(1, App.getApp().getIdentityId());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    /**
     * Taps the name row, then answers the name dialog, whose fragment tag is its class's simple
     * name.
     */
    private static void rename(PersonalInfoActivity info, String name) {
        click(info, R.id.v_name);
        answer(info, ChangeNameDialog.class.getSimpleName(), name);
    }

    /**
     * Taps the class-number button, then answers the class-number dialog, found by the same
     * simple-name tag.
     */
    private static void changeClassNumber(PersonalInfoActivity info, String number) {
        click(info, R.id.btn_classnum);
        answer(info, ChangeClassNumberDialog.class.getSimpleName(), number);
    }

    /** Types the text into the dialog's field and confirms. */
    private static void answer(PersonalInfoActivity info, String tag, String text) {
        // A one-element array lets the polling lambda hand the found dialog out, since a lambda
        // cannot assign a local variable.
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor("dialog " + tag, () -> {
            dialog[0] = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag(tag);
            // Both the fragment and its view must exist, because the field and the confirm button
            // are looked up in that view.
            return dialog[0] != null && dialog[0].getView() != null;
        });
        ((EditText) dialog[0].getView().findViewById(R.id.et)).setText(text);
        dialog[0].getView().findViewById(R.id.tv_yes).performClick();
    }

    /**
     * Scans the server's class records by id, comparing as long, and fails the test with an
     * AssertionError if none matches.
     */
    private static String classNumber(long classId) {
        for (com.google.gson.JsonElement c : server.records("classes")) {
            if (c.getAsJsonObject().get("id").getAsLong() == classId) {
                return c.getAsJsonObject().get("classNumber").getAsString();
            }
        }
        throw new AssertionError("no class " + classId);
    }

    /**
     * The records are fetched anew on each call, so a polling lambda sees the server's latest
     * values. A missing id fails the test instead of returning null.
     */
    private static JsonObject student(long id) {
        for (com.google.gson.JsonElement s : server.records("students")) {
            if (s.getAsJsonObject().get("id").getAsLong() == id) {
                return s.getAsJsonObject();
            }
        }
        throw new AssertionError("no student " + id);
    }

}
