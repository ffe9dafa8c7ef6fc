/*
 * Draws one arc stroke whose length is the stored progress out of 100, starting at the top and
 * sweeping clockwise; setProgress clamps the value and asks for a redraw, and onDraw fits the ring
 * to the smaller side of the view.
 */
package com.gallelio.add_api;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that shows the playback progress of a recording, 0 to 100.
 */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp turned into pixels, for example 12 px at density 3.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#5297FD"));
    }

    public void setProgress(int progress) {
        // Out-of-range values are pinned rather than rejected: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the stroke is not clipped at the view's edge; a
        // 100x80 view with a 12 px stroke gives an oval from 6 to 74 on both axes.
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(half, half, size - half, size - half);
        // -90 degrees is twelve o'clock, so progress 25 sweeps 90 degrees to three o'clock.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
