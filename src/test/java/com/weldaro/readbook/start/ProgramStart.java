/*
 * Runs the real start-up against a live back-end and records where it ends. SplashActivity is set
 * up, and the main looper is idled until the application records a started activity or 20 seconds
 * pass. A started activity is built from its intent and idled about 2 seconds more. The screen
 * then shown, which is the splash itself if nothing was started, is laid out at 1080 by 1920 and
 * drawn to a PNG, and a depth-first walk writes its visible texts beside it.
 */
package com.weldaro.readbook.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.ui.activity.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The program's start, run by tools/start.sh (not a test): opens the launcher SplashActivity against
 * the back-end named by -Dreadbook.api.host, follows it to the screen it routes to, as on a user's
 * first start, and saves that screen as out/screen.png and its visible texts as out/screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        // Prints what RetrofitManager.baseUrl returns for this argument, so the run log shows the
        // back-end in use.
        System.out.println("back-end: " + RetrofitManager.baseUrl("http://given/api/v1/"));
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        long end = System.currentTimeMillis() + 20000;
        // Polls every 50 ms: each pass runs queued main-thread work and then checks the
        // application's shadow for a started activity, and the sleep gives background work time to
        // answer.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(50);
        }
        if (next != null) {
            System.out.println("splash routed to " + next.getComponent().getClassName());
            // The class is loaded by the name in the intent, so whichever screen the splash routes
            // to can be built.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            // Forty passes of 50 ms give the new screen about 2 seconds to load its data.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        } else {
            System.out.println("splash did not route anywhere within 20 s");
        }
        // Output goes to the directory named by the readbook.out system property, or to "out"
        // under the working directory.
        File out = new File(System.getProperty("readbook.out", "out"));
        out.mkdirs();
        View root = screen.getWindow().getDecorView();
        // Exact measure specs force a 1080 by 1920 size, since no real window sizes the view here.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter texts = new PrintWriter(new File(out, "screen.txt"), "UTF-8")) {
            // The first line of the text file names the shown activity's class.
            texts.println(screen.getClass().getName());
            collectTexts(root, texts);
        }
        System.out.println("screen saved in " + out.getAbsolutePath());
    }

    private static void collectTexts(View view, PrintWriter texts) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // A text view with text prints that text; an empty one prints its hint in brackets;
            // one with neither prints nothing.
            if (text != null && text.length() > 0) {
                texts.println(text);
            } else if (hint != null && hint.length() > 0) {
                texts.println("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
