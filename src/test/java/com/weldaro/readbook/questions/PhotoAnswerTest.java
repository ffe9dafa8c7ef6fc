/*
 * Student 1004 answers book 2's single subjective question with a camera photo, then replaces it
 * with an album image. The camera intent's EXTRA_OUTPUT names the file the app expects. The test
 * writes a generated JPEG there and delivers RESULT_OK. Each upload is stored as the
 * subjectiveAnswers record with subjectId 203. The test checks that record's url, that the upload
 * is smaller than the local file, and that the preview gets the local path.
 */
package com.weldaro.readbook.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.weldaro.album.activity.AlbumActivity;
import com.weldaro.readbook.R;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionActivity;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionPreviewActivity;
import com.weldaro.readbook.ui.fragment.dialog.BottomMenuDialog;
import com.weldaro.readbook.ui.fragment.question.SubjectiveQuestionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class PhotoAnswerTest extends QuestionsTestSupport {

    @Test
    public void photographsThenPicksAnImageForTheAnswerAndUploadsIt() throws IOException {
        signIn(1004);
        // The camera permission is granted up front, so choosing the camera item leads straight to
        // the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BookDetailActivity detail = openBookDetail(2);
        waitFor("the subjective status", () -> visible(detail.findViewById(R.id.cl_question)));
        click(detail.findViewById(R.id.tv_sub));
        SubjectiveQuestionActivity questions = open(nextStartedActivity(), SubjectiveQuestionActivity.class);
        waitFor("the question page", () -> pages(questions, SubjectiveQuestionFragment.class).size() == 1);
        View page = pages(questions, SubjectiveQuestionFragment.class).get(0).getView();
        waitFor("the answer area", () -> visible(page.findViewById(R.id.cl_image_text)));

        // The camera writes its photo where the app asked.
        click(page.findViewById(R.id.iv_take_photo));
        // tv_1 of the bottom menu starts the capture, as the action check below confirms.
        click(dialog(questions, BottomMenuDialog.TAG).getView().findViewById(R.id.tv_1));
        Intent camera = nextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the Uri's last path segment is used, joined to FOLDER_HY_IMAGE, which the support's
        // Before step keeps under the current external storage.
        File photo = new File(Constants.FOLDER_HY_IMAGE, output.getLastPathSegment());
        writePhoto(photo);
        // The result carries no data; the app reads the file it named.
        shadowOf(questions).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor("the uploaded photo", () -> record("subjectiveAnswers", "subjectId", 203) != null);
        String first = record("subjectiveAnswers", "subjectId", 203).get("url").getAsString();
        assertTrue(first.endsWith(".jpg"));
        // Luban made the 2 MB photo smaller before it went up.
        assertTrue(uploadedSize(first) < photo.length() / 2);
        waitFor("the share button", () -> visible(page.findViewById(R.id.cl_share)));

        // The answer's picture opens large.
        click(page.findViewById(R.id.iv_answer));
        Intent preview = nextStartedActivity();
        assertEquals(SubjectiveQuestionPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the local photo's absolute path, not the uploaded url.
        assertEquals(photo.getAbsolutePath(), preview.getStringExtra("intent_img"));
        open(preview, SubjectiveQuestionPreviewActivity.class);

        // Then an image picked in the album replaces it.
        click(page.findViewById(R.id.iv_take_photo));
        // tv_2 opens the album instead of the camera.
        click(dialog(questions, BottomMenuDialog.TAG).getView().findViewById(R.id.tv_2));
        Intent album = nextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        writePhoto(picked);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getAbsolutePath());
        // The album returns its picks as a list of file paths under intent_paths.
        shadowOf(questions).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("intent_paths", paths));
        // The answer is replaced in place: the same record gets a url different from the first
        // upload.
        waitFor("the replaced photo", () -> !first.equals(record("subjectiveAnswers", "subjectId", 203).get("url").getAsString()));
        assertNotEquals("", record("subjectiveAnswers", "subjectId", 203).get("url").getAsString());
    }

    /**
     * Fetches the stored file over HTTP from the server's base url plus "/files" plus the path,
     * and returns its byte count.
     */
    private static long uploadedSize(String path) throws IOException {
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + "/files" + path).openStream()) {
            return in.readAllBytes().length;
        }
    }

    /**
     * Writes a 1600x1200 JPEG at quality 95 filled with random opaque pixels. Noise compresses
     * poorly, so the file stays large enough for the size check. The fixed seed 7 gives the same
     * bytes on every run.
     */
    private static void writePhoto(File file) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        Random random = new Random(7);
        int[] row = new int[1600];
        for (int y = 0; y < 1200; y++) {
            for (int x = 0; x < row.length; x++) {
                // nextInt(0xFFFFFF) gives 0 to 0xFFFFFE; OR with 0xFF000000 sets full alpha.
                row[x] = 0xFF000000 | random.nextInt(0xFFFFFF);
            }
            // Each row is written separately with stride 1600, so the buffer holds 1600 ints
            // rather than all 1,920,000 pixels.
            bitmap.setPixels(row, 0, 1600, 0, y, 1600, 1);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }
}
