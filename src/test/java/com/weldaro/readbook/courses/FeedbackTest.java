/*
 * Drives a signed-in teacher from the splash screen, through home and settings, into the feedback
 * page. It then checks the page's rules in the order a user meets them: an empty send, the
 * 80-character cap and a missing contact. Next come the album and preview round trips that decide
 * which photos are kept. Activity results are fed back by hand through Robolectric shadows. The
 * final send is checked against what the test server recorded, including that only the two kept
 * photos were posted.
 */
package com.weldaro.readbook.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weldaro.album.activity.AlbumActivity;
import com.weldaro.album.activity.AlbumPreviewActivity;
import com.weldaro.album.bean.AlbumFile;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.home.TeacherActivity;
import com.weldaro.readbook.ui.activity.login.SplashActivity;
import com.weldaro.readbook.ui.activity.settings.FeedbackOldActivity;
import com.weldaro.readbook.ui.activity.settings.TeacherSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/** A teacher sends feedback with photos from the album, after the checks on its fields. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends CoursesTestSupport {

    @Test
    public void feedbackNeedsTextAndContactAndIsPostedWithThePhotosKept() throws Exception {
        // The login permission group is granted before the splash screen is built, so the
        // permissions already hold when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.weldaro.readbook.config.Constants.permissionsGroup_login);
        signInTeacher(501);
        Robolectric.buildActivity(SplashActivity.class).setup();
        TeacherActivity home = open(TeacherActivity.class, nextStartedActivity());
        click(home, R.id.sl_user);
        TeacherSettingsActivity settings = open(TeacherSettingsActivity.class, nextStartedActivity());
        click(settings, R.id.v_help_feedback);
        FeedbackOldActivity feedback = open(FeedbackOldActivity.class, nextStartedActivity());

        // Nothing is typed yet, so the first send stops at the check on the feedback text and
        // shows the help_25 toast.
        click(feedback, R.id.btn);
        assertEquals(feedback.getString(R.string.help_25), latestToast());
        // More than 80 characters are cut back to 80.
        EditText text = feedback.findViewById(R.id.et_feedback);
        // The char array starts as 85 NUL characters, and each one is replaced, giving 85 copies
        // of one character. The field keeps 80 of them and shows the help_28 toast.
        text.setText(new String(new char[85]).replace('\0', '长'));
        assertEquals(80, text.getText().length());
        assertEquals(feedback.getString(R.string.help_28), latestToast());
        text.setText("班级报告打不开");
        // With text but no contact, the send stops at the second check.
        click(feedback, R.id.btn);
        assertEquals(feedback.getString(R.string.help_26), latestToast());
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("13900000001");

        // Three photos picked in the album fill the row and hide the add button.
        click(feedback, R.id.tvAdd);
        Intent album = nextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // The album is capped at three picks, the same count at which the add button is expected
        // to hide.
        assertEquals(3, album.getIntExtra(AlbumActivity.INTENT_MAX_SELECTED_COUNT, 0));
        ArrayList<String> photos = new ArrayList<>();
        for (String name : new String[]{"student.png", "teacher.png", "student.png"}) {
            // Prefixing the current list size gives 0-student.png, 1-teacher.png and
            // 2-student.png, so the repeated avatar gets its own file. Files.copy would fail if
            // the target already existed.
            File photo = new File(feedback.getCacheDir(), photos.size() + "-" + name);
            Files.copy(Paths.get("stubs/backend/files/avatars/" + name), photo.toPath());
            photos.add(photo.getPath());
        }
        // The album never really runs, so its OK result is handed straight to the feedback page
        // with the paths under intent_paths.
        shadowOf(feedback).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("intent_paths", photos));
        RecyclerView row = feedback.findViewById(R.id.rv);
        assertEquals(3, row.getAdapter().getItemCount());
        assertEquals(View.GONE, feedback.findViewById(R.id.tvAdd).getVisibility());

        // In the preview the second photo is unselected; two are kept.
        clickInRow(row, 0, View.NO_ID);
        Intent preview = nextStartedActivity();
        assertEquals(AlbumPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the photos as AlbumFile beans inside a bundle. That same bundle, with
        // the second bean unselected, goes back as the preview's result.
        Bundle bundle = preview.getBundleExtra(AlbumPreviewActivity.INTENT_BUNDLE);
        ArrayList<AlbumFile> files = bundle.getParcelableArrayList(AlbumPreviewActivity.BUNDLE_BEANS);
        files.get(1).setSelected(false);
        shadowOf(feedback).receiveResult(preview, Activity.RESULT_OK, new Intent().putExtra(AlbumPreviewActivity.INTENT_BUNDLE, bundle));
        assertEquals(2, row.getAdapter().getItemCount());
        // Falling below three photos brings the add button back.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.tvAdd).getVisibility());

        // The user takes a moment before sending, while the kept photos are compressed.
        long until = System.currentTimeMillis() + 500;
        waitWithTime("a moment", () -> System.currentTimeMillis() > until);
        click(feedback, R.id.btn);
        // The send goes to the test server, so the test polls its feedback records rather than the
        // screen.
        waitFor("the feedback", () -> server.records("feedback").size() == 1);
        JsonObject sent = server.records("feedback").get(0).getAsJsonObject();
        assertEquals("班级报告打不开", sent.get("title").getAsString());
        assertEquals("13900000001", sent.get("tel").getAsString());
        assertEquals(501, sent.get("userId").getAsInt());
        JsonArray images = sent.getAsJsonArray("images");
        // Three photos were picked and one was unselected, so two images are posted.
        assertEquals(2, images.size());
        // The page finishes on its own once the feedback has been sent.
        waitWithTime("the page to close", feedback::isFinishing);
    }
}
