package com.weldaro.readbook.widget.fallingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Background of the profile headers: copies of one image fall from the top edge to the bottom edge
 * and start again from the top at a random place.
 * density: how many copies fall at once; delay: milliseconds before they start falling;
 * scale: a copy is drawn at 1/scale of the image's size (0 or 1: its own size).
 */
public class FallingView extends View {

    /** Distance a copy falls per second, in view heights. */
    private static final float SPEED = 0.25f;

    private final Random random = new Random();
    private final Rect dst = new Rect();
    private Bitmap bitmap;
    private int density = 1;
    private int delay;
    private int scale;
    private float[] xs = new float[0];
    private float[] ys = new float[0];
    private long startTime;
    private long lastFrame;

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelay(int delay) {
        this.delay = delay;
        restart();
    }

    public void setDensity(int density) {
        this.density = Math.max(0, density);
        restart();
    }

    public void setImageResource(int resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        restart();
    }

    public void setScale(int scale) {
        this.scale = scale;
        invalidate();
    }

    private void restart() {
        xs = new float[density];
        ys = new float[density];
        for (int i = 0; i < density; i++) {
            xs[i] = -1;
            // Spread the copies over the height so they do not fall in a row.
            ys[i] = -(float) i / Math.max(1, density);
        }
        startTime = SystemClock.uptimeMillis();
        lastFrame = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (bitmap == null || width == 0 || height == 0 || density == 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (now - startTime >= delay) {
            float step = lastFrame == 0 ? 0 : (now - lastFrame) / 1000f * SPEED;
            lastFrame = now;
            int divisor = Math.max(1, scale);
            int w = Math.max(1, bitmap.getWidth() / divisor);
            int h = Math.max(1, bitmap.getHeight() / divisor);
            for (int i = 0; i < density; i++) {
                if (xs[i] < 0) {
                    xs[i] = random.nextFloat();
                }
                ys[i] += step;
                // ys is the top of the copy in view heights; past the bottom it starts again.
                if (ys[i] * height > height) {
                    ys[i] = -(float) h / height;
                    xs[i] = random.nextFloat();
                }
                int left = (int) (xs[i] * Math.max(0, width - w));
                int top = (int) (ys[i] * height);
                dst.set(left, top, left + w, top + h);
                canvas.drawBitmap(bitmap, null, dst, null);
            }
        }
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
