/*
 * Draws eight bars centred on the view's middle line and, while running, gives each a random
 * height on a timer posted to the view itself. start and stop switch the running flag that each
 * tick checks. The attach and detach callbacks drop and re-post the tick, so no tick stays queued
 * on a detached view.
 */
package com.weldaro.readbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Sound bars beside a playing voice note: start(interval) makes the bars jump every interval
 * milliseconds, stop() lays them flat.
 */
public class FrequencyView extends View {

    private static final int BAR_COUNT = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    /**
     * Bar heights as fractions of the view height; a tick keeps them between 0.2 and 1.0, and stop
     * sets them all to 0.15.
     */
    private final float[] levels = new float[BAR_COUNT];
    private boolean running;
    private int interval = 100;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that is already under way when stop runs ends here without posting again.
            if (!running) {
                return;
            }
            for (int i = 0; i < BAR_COUNT; i++) {
                levels[i] = 0.2f + random.nextFloat() * 0.8f;
            }
            invalidate();
            postDelayed(this, interval);
        }
    };

    public FrequencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#368d3a"));
        stop();
    }

    public void start(int interval) {
        this.interval = interval;
        // Only the first call posts a tick; a later call while running just changes the delay used
        // from the next repost.
        if (!running) {
            running = true;
            post(tick);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
        for (int i = 0; i < BAR_COUNT; i++) {
            levels[i] = 0.15f;
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each bar fills the middle half of its slot: with a width of 160 the slot is 20, so bar 1
        // spans 25 to 35.
        float slot = (float) getWidth() / BAR_COUNT;
        float height = getHeight();
        for (int i = 0; i < BAR_COUNT; i++) {
            float barHeight = height * levels[i];
            float left = i * slot + slot * 0.25f;
            canvas.drawRect(left, (height - barHeight) / 2, left + slot * 0.5f, (height + barHeight) / 2, paint);
        }
    }
}
