/*
 * Robolectric tests of the H5 page's bridge, which drive a WebActivity by calling its handlers
 * directly. openPage sets the shared page and wv fields. call sends one message and collects the
 * handler's answers into answers, which it clears first, so answers that arrive later can be
 * polled there. Before each test the server is reset and the app's image and voice folders are
 * emptied. The tests cover the basic handlers, a teacher's module page, recording and playback
 * with uploads, saving an image, and picking photos through the album. The album test registers
 * the Images provider under the media store's authority, so the album reads the photos that
 * takePhoto adds.
 */
package com.weldaro.readbook.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvalor.photoview.PhotoView;
import com.weldaro.album.activity.AlbumActivity;
import com.weldaro.album.activity.AlbumPreviewActivity;
import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.discover.StudentWBRCLibraryActivity;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.home.TeacherActivity;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.login.SplashActivity;
import com.weldaro.readbook.ui.activity.settings.TeacherSettingsActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** The H5 pages' bridge: the page's calls are made with BridgeWebView.handleMessageFromPage. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest extends AppTestSupport {

    /**
     * Set by openPage and used by the tests after it to check views and handle results.
     */
    private WebActivity page;
    private BridgeWebView wv;
    /**
     * The answers to the latest call. It is cleared at the start of each call, so an asynchronous
     * handler's answer shows up here later and is waited for.
     */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void freshBackendAndFolders() {
        server.reset();
        // the app's folders are fixed once per test JVM: empty them of earlier tests' files
        for (String folder : new String[]{Constants.FOLDER_HY_IMAGE, Constants.FOLDER_HY_VOICE}) {
            // listFiles returns null when a folder does not exist yet; an empty array is used
            // then.
            File[] files = new File(folder).listFiles();
            for (File file : files == null ? new File[0] : files) {
                file.delete();
            }
        }
    }

    /**
     * Builds the page and checks that it loaded the test server's base address followed by the
     * intent URL's part from "/h5/" onward. For example, ".../h5/list?x=1" must load base +
     * "/h5/list?x=1". The intent URL must contain "/h5/", since otherwise substring(-1) throws.
     */
    private void openPage(Intent intent) {
        page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        wv = webView(page.getWindow().getDecorView());
        String url = intent.getStringExtra("intent_url");
        assertEquals(server.baseUrl() + url.substring(url.indexOf("/h5/")), shadowOf(wv).getLastLoadedUrl());
        // the page has loaded: messages from Java reach it as scripts
        shadowOf(wv).getWebViewClient().onPageFinished(wv, shadowOf(wv).getLastLoadedUrl());
    }

    /** Student 1001 opens the Me tab's online reading list, an H5 page with a top bar. */
    private void openReadingListPage() {
        // Signs in, grants the sign-in permissions, lets the splash screen route to the student
        // home and selects the Me tab (index 2). It then waits for the online-reading entry and
        // opens the page that entry starts.
        signInStudent(1001);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.permissionsGroup_login);
        Robolectric.buildActivity(SplashActivity.class).setup();
        StudentActivity home = Robolectric.buildActivity(StudentActivity.class, nextStartedActivity()).setup().get();
        ((TabLayout) home.findViewById(R.id.tl)).getTabAt(2).select();
        waitFor("the Me header", () -> home.findViewById(R.id.v_online) != null);
        home.findViewById(R.id.v_online).performClick();
        openPage(nextStartedActivity());
    }

    /**
     * Fails if the bridge does not report the message as handled. Returns the first answer given
     * during the call, or null if the handler has not answered yet or never answers.
     */
    private String call(String handler, String data) {
        answers.clear();
        assertTrue(wv.handleMessageFromPage(handler, data, answers::add));
        return answers.isEmpty() ? null : answers.get(0);
    }

    /** Waits, in real time: a user's taps come more than ClickUtil's interval apart. */
    private static void pause(long millis) {
        // The sleep is in real time; main-looper idling would not advance the clock that the tap
        // interval is measured on.
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A minimal request for shouldInterceptRequest. Only the URL varies; it is always a sub-frame
     * GET with no gesture, no redirect and no headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * Consumes the next started intent, so each call must follow exactly one started screen.
     */
    private static String startedScreen() {
        return nextStartedActivity().getComponent().getClassName();
    }

    private static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        // Accepts both a toast whose view is the text itself and the app's toast layout that holds
        // the text under tv. A toast must have been shown, or getView fails on null.
        return ((TextView) (view instanceof TextView ? view : view.findViewById(R.id.tv))).getText().toString();
    }

    /**
     * Messages from Java to the page are sent as JavaScript, so events are checked as substrings
     * of the last script.
     */
    private static String lastScript(BridgeWebView wv) {
        return shadowOf(wv).getLastEvaluatedJavascript();
    }

    @Test
    public void pageHandlersAnswerAndOpenNativeScreens() throws Exception {
        openReadingListPage();
        // the page's requests for ad addresses (R.array.adBlockUrl) get an empty answer
        WebViewClient client = shadowOf(wv).getWebViewClient();
        // A request for an ad address is answered with an empty body, while the page's own address
        // gives null, which lets the WebView load it normally.
        assertEquals(0, client.shouldInterceptRequest(wv, request("https://ad.doubleclick.net/x.js")).getData().available());
        assertNull(client.shouldInterceptRequest(wv, request(shadowOf(wv).getLastLoadedUrl())));
        String jwt = App.getApp().getJwt();
        // init answers with a JSON object whose jwt is the app's own token; getToken answers with
        // that token as plain text.
        assertEquals(jwt, JsonParser.parseString(call("init", "")).getAsJsonObject().get("jwt").getAsString());
        assertEquals(jwt, call("getToken", ""));
        assertTrue(Integer.parseInt(call("getStatusBarHeight", "")) > 0);
        assertNull("only a teacher's page gets a class", call("getClassId", ""));
        assertEquals("王小明", JsonParser.parseString(call("getUser", "")).getAsJsonObject().get("name").getAsString());

        // The top bar is the parent of the centre title.
        View top = (View) page.findViewById(R.id.tv_top_center).getParent();
        // navManager answers "1" and shows or hides the whole top bar according to the string "0"
        // or "1".
        assertEquals("1", call("navManager", "{\"visible\":\"0\"}"));
        assertEquals(View.GONE, top.getVisibility());
        call("navManager", "{\"visible\":\"1\"}");
        assertEquals(View.VISIBLE, top.getVisibility());
        call("navShareVisible", "{\"visible\":\"0\"}");
        assertEquals(View.GONE, page.findViewById(R.id.tv_top_right).getVisibility());
        call("navShareVisible", "{\"visible\":\"1\"}");
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_top_right).getVisibility());
        // With hideTitle true, onurlchange hides only the centre title and leaves the bar.
        call("onurlchange", "{\"isFirstPage\":false,\"hideTitle\":true}");
        assertEquals(View.GONE, page.findViewById(R.id.tv_top_center).getVisibility());

        call("copy", "{\"str\":\"ISBN 9787020002207\"}");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ISBN 9787020002207", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        call("track", "{\"category\":\"h5\",\"name\":\"read_list_open\",\"value\":\"7\",\"params\":\"\"}");
        // The data point is posted asynchronously, so the test waits until the server has recorded
        // the event name.
        waitFor("the page's data point", () -> server.records("dataPoints").toString().contains("read_list_open"));

        // Keeps this native opening more than the tap interval after the previous one.
        pause(600);
        // The book id arrives as a bare number, not as JSON.
        call("openBookDetailView", "2");
        Intent detail = nextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("intent_book_id", 0));
        pause(600);
        call("openNative", "{\"name\":\"to-whole-book-list\"}");
        assertEquals(StudentWBRCLibraryActivity.class.getName(), startedScreen());

        // logOut answers "true", starts the login screen and clears the stored token.
        assertEquals("true", call("logOut", ""));
        assertEquals(LoginActivity.class.getName(), startedScreen());
        assertTrue(TextUtils.isEmpty(App.getApp().getJwt()));
    }

    @Test
    public void teacherModulePageHandlers() {
        signInTeacher(501);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.permissionsGroup_login);
        Robolectric.buildActivity(SplashActivity.class).setup();
        TeacherActivity home = Robolectric.buildActivity(TeacherActivity.class, nextStartedActivity()).setup().get();
        // The one-element array carries the intent out of the lambda. The module address arrives
        // by a request after the home starts, so the test keeps clicking and reads the started
        // intent directly, which is null until the address is known.
        Intent[] module = new Intent[1];
        waitFor("the class management address", () -> {
            home.findViewById(R.id.ll_class_manage).performClick();
            module[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return module[0] != null;
        });
        // The class-management address carries only the class id 101.
        assertEquals(server.baseUrl() + "/h5/teacher/class-manage?classId=101", module[0].getStringExtra("intent_url"));
        openPage(module[0]);

        // getClassId answers with the app's grade id as a string.
        assertEquals(String.valueOf(App.getApp().getGradeId()), call("getClassId", ""));
        assertNull("a page without a top bar has none to show", call("navManager", "{\"visible\":\"1\"}"));
        pause(600);
        call("openNative", "{\"name\":\"teacher-person\"}");
        assertEquals(TeacherSettingsActivity.class.getName(), startedScreen());

        // A token for user 1001; after the mock login the app records user type 1.
        String studentJwt = server.issueToken(1001, 1);
        // teacherMockLogin replaces the app's token with the student's and starts the student
        // home.
        call("teacherMockLogin", "{\"jwt\":\"" + studentJwt + "\"}");
        Intent student = nextStartedActivity();
        assertEquals(StudentActivity.class.getName(), student.getComponent().getClassName());
        assertEquals(studentJwt, App.getApp().getJwt());
        assertEquals(1, App.getApp().getUserType());
        call("close", "");
        assertTrue(page.isFinishing());
    }

    @Test
    public void readAloudIsRecordedPlayedAndUploaded() throws Exception {
        // the microphone hears two seconds of a tone, then nothing
        int[] left = {2 * 44100};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                // Each read returns at most the number of samples asked for and at most the number
                // left, so the last read may be short.
                int n = Math.min(sizeInShorts, left[0]);
                for (int i = 0; i < n; i++) {
                    // A sine of amplitude 8000 with a period of about 63 samples, roughly 700 Hz
                    // at 44100 samples per second.
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(i / 10.0));
                }
                left[0] -= n;
                // Once the tone has run out, each read returns 0 after 5 ms, so the reading loop
                // does not spin.
                if (n == 0) {
                    pause(5);
                }
                return n;
            }
        });
        openReadingListPage();
        assertEquals("true", call("record", ""));
        // The recording has read every sample once the count reaches zero.
        waitFor("the recording", () -> left[0] == 0);
        // The voice folder was emptied before the test, so the only file is this recording.
        File[] recorded = new File(Constants.FOLDER_HY_VOICE).listFiles();
        assertEquals(1, recorded.length);
        // what the platform's retriever reads from these two seconds
        ShadowMediaMetadataRetriever.addMetadata(recorded[0].getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // stopRecord answers after a delay; idling the main looper for 500 ms lets the answer
        // arrive. It carries the file's path and a duration of 2000 ms given in seconds, "2".
        call("stopRecord", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        JsonObject stopped = JsonParser.parseString(answers.get(0)).getAsJsonObject();
        assertEquals(recorded[0].getAbsolutePath(), stopped.get("name").getAsString());
        assertEquals("2", stopped.get("time").getAsString());

        String name = "{\"name\":\"" + recorded[0].getAbsolutePath() + "\"}";
        assertEquals("true", call("play", name));
        // The second play's answer is not checked; the page learns through a script that carries
        // "onplaying".
        call("play", name);
        assertTrue("a second play while playing tells the page", lastScript(wv).contains("\"onplaying\""));
        // Waits up to 100 rounds, each idling 100 ms of looper time and sleeping 20 ms of real
        // time, until the page is told "onend".
        for (int i = 0; i < 100 && !lastScript(wv).contains("\"onend\""); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause(20);
        }
        assertTrue("the page hears the end", lastScript(wv).contains("\"onend\""));
        assertEquals("true", call("play", name));
        assertEquals("true", call("pausePlay", ""));
        assertEquals("true", call("stopPlay", ""));

        // The plain upload answers asynchronously with the file's uuid.
        call("uploadFile", "");
        waitFor("the upload", () -> !answers.isEmpty());
        String uuid = JsonParser.parseString(answers.get(0)).getAsJsonObject().get("uuid").getAsString();
        // The scored upload sends the text read aloud; its answer carries the same two-second
        // duration and the text in recordingInfo.
        call("uploadAudio", "{\"audio_text\":\"床前明月光\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor("the scored upload", () -> !answers.isEmpty());
        JsonObject scored = JsonParser.parseString(answers.get(0)).getAsJsonObject();
        assertEquals("2", scored.get("duration").getAsString());
        assertTrue(scored.get("recordingInfo").getAsString().contains("床前明月光"));

        // The server recorded two files in order: first the plain upload with its uuid and the
        // recording's file name, then the scored upload with its text and the file path it
        // answered.
        JsonArray files = server.records("hybridFiles");
        assertEquals(2, files.size());
        assertEquals(uuid, files.get(0).getAsJsonObject().get("uuid").getAsString());
        assertEquals(recorded[0].getName(), files.get(0).getAsJsonObject().get("fileName").getAsString());
        assertEquals("床前明月光", files.get(1).getAsJsonObject().get("audioText").getAsString());
        assertEquals(scored.get("filePath").getAsString(), files.get(1).getAsJsonObject().get("filePath").getAsString());
    }

    @Test
    public void stopRecordWithoutARecordingStillAnswers() {
        openReadingListPage();
        // the page's stop button before any recording was made
        call("stopRecord", "");
        // Even with no recording, stopRecord must answer exactly once and hide the loading view
        // after the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, answers.size());
        assertEquals(View.GONE, page.findViewById(R.id.layout_loading).getVisibility());
    }

    @Test
    public void saveImgPutsThePictureInTheGallery() throws Exception {
        openReadingListPage();
        // The data is the picture's URL as it stands, not JSON.
        call("saveImg", server.baseUrl() + "/files/covers/book1.png");
        // Saving is asynchronous, and the toast marks its end.
        waitFor("the picture saved", () -> ShadowToast.getLatestToast() != null);
        assertEquals(page.getString(R.string.home_3), toastText());
        File[] saved = new File(Constants.FOLDER_HY_IMAGE).listFiles();
        assertEquals(1, saved.length);
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // The saved file starts with the JPEG start-of-image marker 0xFF 0xD8, even though a PNG
        // was downloaded.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The app asks the media scanner to index the saved file's path.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        assertEquals(saved[0].getAbsolutePath(), scan.getData().getPath());
    }

    /** The device's media store of images, as its media provider keeps it. */
    public static class Images extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path creates an in-memory database, which starts empty each time the provider
            // is created.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_data TEXT, bucket_display_name TEXT, _size INTEGER, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The URI is ignored, so every URI reads the one table; there is no grouping.
            return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the URI; a failed insert gives -1.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A camera photo (a big JPEG) added to the media store. */
    private static String takePhoto(String bucket, int color, long dateAdded) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), bucket);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + dateAdded + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        // Noise seeded by dateAdded makes each photo repeatable and hard to compress. Only every
        // second pixel in each direction is set, 480000 of the 1920000, and the rest stay zero.
        Random random = new Random(dateAdded);
        for (int y = 0; y < 1200; y += 2) {
            for (int x = 0; x < 1600; x += 2) {
                // nextInt(0x404040) has a zero top byte, so the XOR keeps the colour's alpha and
                // changes only the low bits of each channel.
                bitmap.setPixel(x, y, color ^ random.nextInt(0x404040));
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        values.put(MediaStore.Images.Media.SIZE, file.length());
        // dateAdded only sets the order; 300 is newer than 200, which is newer than 100.
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    /**
     * Idles the main looper so pending list updates are applied, then lays the list out at
     * 1080x1920 so the row has a view holder. The position must fall inside that area, or
     * findViewHolderForAdapterPosition returns null.
     */
    private static void tapItem(RecyclerView rv, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The latest album intent, which returnToPage needs to deliver the album's result.
     */
    private Intent albumIntent;

    /** The page asks for a photo: the album opens on the media store's photos. */
    private AlbumActivity pickInAlbum() {
        // Keeps this request more than the tap interval after the previous one.
        pause(600);
        call("uploadImg", "");
        albumIntent = nextStartedActivity();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup().get();
        RecyclerView rv = album.findViewById(com.weldaro.album.R.id.rv);
        // the camera first, then the photos, newest first
        waitFor("the photos listed", () -> rv.getAdapter().getItemCount() == 4);
        return album;
    }

    private void returnToPage(AlbumActivity album) {
        shadowOf(page).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        // The page compresses and uploads the picked photo, then answers the call made in
        // pickInAlbum.
        waitFor("the upload", () -> !answers.isEmpty());
    }

    @Test
    public void uploadImgPicksPhotosInTheAlbumCompressesAndPostsThem() throws Exception {
        // Routes media-store queries and inserts to the Images provider.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        // With dateAdded 100, 300 and 200, the album shows the newest first: position 1 is the
        // Download photo (300), position 2 the Camera photo (200) and position 3 the oldest (100).
        String oldest = takePhoto("Camera", 0xFF3366CC, 100);
        String newest = takePhoto("Download", 0xFFCC6633, 300);
        takePhoto("Camera", 0xFF33CC66, 200);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        openReadingListPage();

        AlbumActivity album = pickInAlbum();
        RecyclerView rv = album.findViewById(com.weldaro.album.R.id.rv);
        TextView confirm = album.findViewById(com.weldaro.album.R.id.tv_confirm);
        // Selecting the newest photo fills the single allowed slot, so the confirm label shows 1
        // of 1.
        tapItem(rv, 1);
        assertEquals(album.getString(com.weldaro.album.R.string.album_confirm_count, 1, 1), confirm.getText().toString());
        // A second selection goes beyond the limit of one, and the album refuses it with a toast.
        tapItem(rv, 2);
        assertEquals("the page asks for one photo", album.getString(com.weldaro.album.R.string.album_max_selected, 1), toastText());
        album.findViewById(com.weldaro.album.R.id.tv_preview).performClick();
        Intent previewIntent = nextStartedActivity();
        AlbumPreviewActivity preview = Robolectric.buildActivity(AlbumPreviewActivity.class, previewIntent).setup().get();
        assertTrue(preview.findViewById(com.weldaro.album.R.id.pv) instanceof PhotoView);
        preview.findViewById(com.weldaro.album.R.id.tv_confirm).performClick();
        // Confirming in the preview returns to the album, which sets its own result to the newest
        // photo's path.
        shadowOf(album).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(newest, shadowOf(album).getResultIntent().getStringExtra("intent_path"));
        returnToPage(album);
        assertTrue("the page sees the picture", lastScript(wv).contains("\"imagePicked\""));

        // a second photo, from the Camera folder, confirmed in the album
        album = pickInAlbum();
        rv = album.findViewById(com.weldaro.album.R.id.rv);
        // Tapping the title opens the folder list.
        album.findViewById(com.weldaro.album.R.id.tv_top_center).performClick();
        // folders: all photos, then the buckets, the newest photo's first (Download, Camera)
        tapItem(((ViewGroup) album.findViewById(com.weldaro.album.R.id.cl_folder)).findViewById(com.weldaro.album.R.id.rv), 2);
        assertEquals("Camera", ((TextView) album.findViewById(com.weldaro.album.R.id.tv_top_center)).getText().toString());
        // Camera holds the camera entry and two photos, newest first, so position 2 is the photo
        // with dateAdded 100.
        assertEquals(3, rv.getAdapter().getItemCount());
        tapItem(rv, 2);
        album.findViewById(com.weldaro.album.R.id.tv_confirm).performClick();
        assertEquals(oldest, shadowOf(album).getResultIntent().getStringExtra("intent_path"));
        returnToPage(album);

        JsonArray files = server.records("hybridFiles");
        assertEquals(2, files.size());
        for (int i = 0; i < 2; i++) {
            JsonObject file = files.get(i).getAsJsonObject();
            assertEquals("image", file.get("type").getAsString());
            // Each upload is an image whose file name differs from the original photo's, because
            // it was compressed into a file of its own.
            assertNotEquals("compressed into a file of its own", new File(i == 0 ? newest : oldest).getName(), file.get("fileName").getAsString());
        }
        // answers hold only the second upload's answer, so they must match the second record.
        assertEquals(files.get(1).getAsJsonObject().get("filePath").getAsString(),
                JsonParser.parseString(answers.get(0)).getAsJsonObject().get("filePath").getAsString());
        assertEquals("the page gets the picture's own uuid", files.get(1).getAsJsonObject().get("uuid").getAsString(),
                JsonParser.parseString(answers.get(0)).getAsJsonObject().get("uuid").getAsString());
    }
}
