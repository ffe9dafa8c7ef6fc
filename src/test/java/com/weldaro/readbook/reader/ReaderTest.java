/*
 * Drives the e-book reader end to end under Robolectric, using the stub server and sign-in helpers
 * inherited from AppTestSupport. Each test first sets up SplashActivity so the reader is
 * initialised. open() then calls Reader.openBook, takes the FolioActivity intent recorded on the
 * splash activity, builds that activity by hand and waits until its pager has chapters. The tests
 * check the catalog drawer, highlights and a note that survive a reopen and reach the server, and
 * the drawer's AI web page with its back-key handling.
 */
package com.weldaro.readbook.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.android.material.tabs.TabLayout;
import com.weldaro.reader.R;
import com.weldaro.reader.Reader;
import com.weldaro.reader.activity.FolioActivity;
import com.weldaro.reader.activity.ReaderNoteActivity;
import com.weldaro.reader.bean.Config;
import com.weldaro.reader.bean.HighlightBean;
import com.weldaro.reader.db.HighLightTable;
import com.weldaro.reader.view.FolioWebView;
import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.ui.activity.login.SplashActivity;
import com.weldaro.wv.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest extends AppTestSupport {

    @Test
    public void opensAServedEpubKeepsItsHighlightAndNoteAcrossReopening() throws Exception {
        // Gives Robolectric's connectivity manager an active network with the internet capability,
        // so code that checks connectivity sees the device as online; only this test sets it.
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        String jwt = signInStudent(1001);
        // The splash screen initialises the reader (ReaderInitializer).
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Copied once and reused for both opens, so the reopened book reads the same file.
        File epub = servedEpub();

        FolioActivity folio = open(splash, epub, jwt);
        // Opening the drawer fills the catalog; idling the main looper runs the posted work before
        // the counts are read.
        folio.findViewById(R.id.tv_catalog).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView catalog = folio.findViewById(R.id.rv);
        ViewPager pager = folio.findViewById(R.id.folioPageViewPager);
        // At least two pages, and exactly one catalog row per page.
        assertTrue(pager.getAdapter().getCount() >= 2);
        assertEquals(pager.getAdapter().getCount(), catalog.getAdapter().getItemCount());

        FolioWebView page = folio.findViewById(R.id.folioWebView);
        // Offsets are character positions in the page text: "Hello" spans 0 to 5 and "world" spans
        // 6 to 11, so the two selections do not overlap.
        folio.onTextSelected(page, "Hello", 0, 5);
        folio.findViewById(R.id.tv_highlight).performClick();
        folio.onTextSelected(page, "world", 6, 11);
        folio.findViewById(R.id.tv_write_note).performClick();
        // Robolectric only records the activity started for a result, so the test builds the note
        // screen from the recorded intent and later hands its result back itself.
        ShadowActivity.IntentForResult forNote = shadowOf(folio).getNextStartedActivityForResult();
        ReaderNoteActivity note = Robolectric.buildActivity(ReaderNoteActivity.class, forNote.intent).setup().get();
        ((TextView) note.findViewById(R.id.et)).setText("my note");
        note.findViewById(R.id.tv_save).performClick();
        // Without this step FolioActivity's result handling never runs, and the checks after
        // reopening would not see the note.
        shadowOf(folio).receiveResult(forNote.intent, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        folio.finish();

        FolioActivity again = open(splash, epub, jwt);
        // "1" is the book id that open() passes to openBook, so the table is read under that id.
        List<HighlightBean> kept = HighLightTable.getAllHighlights("1");
        // Two rows, one per selection; the second, from "world", holds the note text.
        assertEquals(2, kept.size());
        assertEquals("my note", kept.get(1).getNote());
        // Loading the chapter paints the kept highlights on the page again.
        FolioWebView reopened = again.findViewById(R.id.folioWebView);
        // The shadow web view fires no page callbacks, so onPageFinished is called by hand with
        // the URL the reader last loaded.
        shadowOf(reopened).getWebViewClient().onPageFinished(reopened, shadowOf(reopened).getLastLoadedUrl());
        // The painted call starts with the "world" selection's offsets, 6 and 11.
        assertTrue(shadowOf(reopened).getLastEvaluatedJavascript().contains("readerHighlight(6,11"));
        // Both saved items must show up in the server's notes records; the upload is asynchronous,
        // hence the wait.
        waitFor("the notes synced to the back-end", () -> server.records("notes").size() == 2);
    }

    @Test
    public void drawerShowsTheNotesPageUnderItsSecondTab() throws Exception {
        String jwt = signInStudent(1001);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FolioActivity folio = open(splash, servedEpub(), jwt);
        folio.findViewById(R.id.tv_catalog).performClick();
        TabLayout tabs = folio.findViewById(R.id.tl);
        // The drawer has two tabs; clicking the second and idling must move the drawer's pager to
        // page 1.
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) folio.findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void drawerAiPageKeepsTypedKeysAndGoesBackAPageOnBack() throws Exception {
        String jwt = signInStudent(1001);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String aiUrl = server.baseUrl() + "/h5/ai-book?bookId=1";
        FolioActivity folio = open(splash, servedEpub(), jwt, aiUrl);
        folio.findViewById(R.id.tv_catalog).performClick();
        folio.findViewById(R.id.v_ai).performClick();
        Intent next = shadowOf(folio).getNextStartedActivity();
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, next).setup().get();
        BridgeWebView wv = webView(web.getWindow().getDecorView());
        // The page loaded, then a link followed on it.
        shadowOf(wv).pushEntryToHistory(aiUrl);
        // With two entries in its history the page can step back once, to aiUrl.
        shadowOf(wv).pushEntryToHistory(aiUrl + "&part=2");
        // Robolectric's web view passes no keys on, so they go to its key listener as a focused
        // page's keys do.
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.getField(wv, "mListenerInfo"), "mOnKeyListener");
        // Each key is sent as a press and a release; the letter key must not navigate, and the
        // back key must step the page back rather than finish the activity.
        for (int key : new int[] {KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_BACK}) {
            keys.onKey(wv, key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
            keys.onKey(wv, key, new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertFalse(web.isFinishing());
        // A single goBack shows that only the back key moved the page.
        assertEquals(1, shadowOf(wv).getGoBackInvocations());
    }

    private static FolioActivity open(Activity from, File epub, String jwt) {
        // The three-argument form passes an empty AI URL, for tests that do not use the AI page.
        return open(from, epub, jwt, "");
    }

    private static FolioActivity open(Activity from, File epub, String jwt, String aiUrl) {
        // The reader is configured afresh with a default Config on every open; the title, author
        // and other arguments are fixed test values.
        Reader.get().setConfig(new Config(), true)
                .openBook(from, epub.getPath(), jwt, "1", "", "Book", "Author", 120, aiUrl, false);
        // openBook starts the reader from the given activity, so that activity's shadow holds the
        // intent; the class-name check fails fast if another screen was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(FolioActivity.class.getName(), next.getComponent().getClassName());
        FolioActivity folio = Robolectric.buildActivity(FolioActivity.class, next).setup().get();
        ViewPager pager = folio.findViewById(R.id.folioPageViewPager);
        // Chapters load after setup, so the adapter may be null or empty at first; open returns
        // only once at least one page exists.
        waitFor("the book's chapters", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return folio;
    }

    private static File servedEpub() throws Exception {
        // REPLACE_EXISTING lets each call overwrite the copy left by an earlier call.
        File epub = new File(RuntimeEnvironment.getApplication().getFilesDir(), "1.ePub");
        try (InputStream in = new URL(server.baseUrl() + "/files/books/book1.epub").openStream()) {
            Files.copy(in, epub.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return epub;
    }
}
