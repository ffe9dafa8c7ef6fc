package com.weldaro.readbook.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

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
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        String jwt = signInStudent(1001);
        // The splash screen initialises the reader (ReaderInitializer).
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        File epub = new File(app.getFilesDir(), "1.ePub");
        try (InputStream in = new URL(server.baseUrl() + "/files/books/book1.epub").openStream()) {
            Files.copy(in, epub.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        FolioActivity folio = open(splash, epub, jwt);
        folio.findViewById(R.id.tv_catalog).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView catalog = folio.findViewById(R.id.rv);
        ViewPager pager = folio.findViewById(R.id.folioPageViewPager);
        assertTrue(pager.getAdapter().getCount() >= 2);
        assertEquals(pager.getAdapter().getCount(), catalog.getAdapter().getItemCount());

        FolioWebView page = folio.findViewById(R.id.folioWebView);
        folio.onTextSelected(page, "Hello", 0, 5);
        folio.findViewById(R.id.tv_highlight).performClick();
        folio.onTextSelected(page, "world", 6, 11);
        folio.findViewById(R.id.tv_write_note).performClick();
        ShadowActivity.IntentForResult forNote = shadowOf(folio).getNextStartedActivityForResult();
        ReaderNoteActivity note = Robolectric.buildActivity(ReaderNoteActivity.class, forNote.intent).setup().get();
        ((TextView) note.findViewById(R.id.et)).setText("my note");
        note.findViewById(R.id.tv_save).performClick();
        shadowOf(folio).receiveResult(forNote.intent, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        folio.finish();

        FolioActivity again = open(splash, epub, jwt);
        List<HighlightBean> kept = HighLightTable.getAllHighlights("1");
        assertEquals(2, kept.size());
        assertEquals("my note", kept.get(1).getNote());
        // Loading the chapter paints the kept highlights on the page again.
        FolioWebView reopened = again.findViewById(R.id.folioWebView);
        shadowOf(reopened).getWebViewClient().onPageFinished(reopened, shadowOf(reopened).getLastLoadedUrl());
        assertTrue(shadowOf(reopened).getLastEvaluatedJavascript().contains("readerHighlight(6,11"));
        waitFor("the notes synced to the back-end", () -> server.records("notes").size() == 2);
    }

    private static FolioActivity open(Activity from, File epub, String jwt) {
        Reader.get().setConfig(new Config(), true)
                .openBook(from, epub.getPath(), jwt, "1", "", "Book", "Author", 120, "", false);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(FolioActivity.class.getName(), next.getComponent().getClassName());
        FolioActivity folio = Robolectric.buildActivity(FolioActivity.class, next).setup().get();
        ViewPager pager = folio.findViewById(R.id.folioPageViewPager);
        waitFor("the book's chapters", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return folio;
    }
}
