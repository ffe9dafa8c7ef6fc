/*
 * Checks the audio bar on book 1's detail screen: the track count, the opened list and its rows, a
 * play raising that track's count on the stub server, and the back key closing the list before the
 * screen. playCount reads the count straight from the server's book records.
 */
package com.weldaro.readbook.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldaro.readbook.AppTestSupport;
import com.weldaro.readbook.R;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BookAudioTest extends AppTestSupport {

    /**
     * Scans every book's audios array for the id and returns its playAmt; an unknown id throws
     * AssertionError, so a wrong id fails the test instead of reading as zero plays.
     */
    private static long playCount(long audioId) {
        for (JsonElement b : server.records("books")) {
            for (JsonElement a : b.getAsJsonObject().getAsJsonArray("audios")) {
                JsonObject audio = a.getAsJsonObject();
                if (audio.get("id").getAsLong() == audioId) {
                    return audio.get("playAmt").getAsLong();
                }
            }
        }
        throw new AssertionError("no audio " + audioId);
    }

    @Test
    public void audioListShowsTheTracksAndPlayingOneCountsAPlay() {
        BookDetailActivity detail = BookDetailTest.openBook(1001, 1, false);
        waitFor("the audio bar", () -> detail.findViewById(R.id.cl_sound).getVisibility() == View.VISIBLE);
        assertEquals("2 audio tracks", BookDetailTest.text(detail, R.id.tv_sound_count));

        detail.findViewById(R.id.iv_sound_menu).performClick();
        RecyclerView tracks = detail.findViewById(R.id.rv_sound_list);
        waitFor("the open audio list", () -> tracks.getChildCount() >= 2);
        assertEquals("Audio list (2)", BookDetailTest.text(detail, R.id.tv_sound_list));
        assertEquals("第二章 朗读", ((TextView) tracks.getChildAt(1).findViewById(R.id.tv)).getText().toString());

        // The test relies on the second row being track 12.
        long before = playCount(12);
        tracks.getChildAt(1).performClick();
        // the player's own thread waits on the device clock, which moves as the main looper idles for time
        waitFor("the play count on the server", () -> {
            // Each poll moves the device clock on by 100 ms, so the player's waits can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The count must rise by exactly one over the value read before the click.
            return playCount(12) == before + 1;
        });
        // After the play starts, the bar shows the chosen track's title.
        assertEquals("第二章 朗读", BookDetailTest.text(detail, R.id.tv_sound));

        detail.onBackPressed(); // back first closes the list
        waitFor("the list to close", () -> detail.findViewById(R.id.cl_sound_list).getVisibility() == View.GONE);
        assertFalse(detail.isFinishing());
    }
}
