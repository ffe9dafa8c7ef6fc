/*
 * Draws a progress ring in the largest square centred in the view: first a full track circle, then
 * a gradient arc whose sweep is the stored percentage of 360 degrees, then the number with a
 * percent sign in the centre. setProgress clamps the value and invalidates the view; all drawing
 * happens in onDraw.
 */
package com.weldaro.readbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a percentage (setProgress, 0..100): a grey track, an arc from the top drawn with a
 * colour gradient, and the percentage in the middle.
 */
public class GradientRoundProgress extends View {

    private int progress;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public GradientRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(Color.parseColor("#FFE8E8E8"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        textPaint.setColor(Color.parseColor("#FF333333"));
    }

    /**
     * Percentage to show; values outside 0..100 are drawn as the nearest end.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so the oval is inset by half its width to keep
        // the ring inside the square: a 100x60 view with an 8 px stroke gives an oval from 24,4 to
        // 76,56.
        float half = arcPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // The gradient is rebuilt on each draw because its centre follows the current size.
        arcPaint.setShader(new SweepGradient(oval.centerX(), oval.centerY(),
                new int[]{Color.parseColor("#FF66BB6A"), Color.parseColor("#FF2E9E5B"), Color.parseColor("#FF66BB6A")}, null));
        canvas.save();
        // Angle zero points right, so rotating by -90 starts both the arc and the gradient at the
        // top; at 25 percent the arc sweeps 90 degrees clockwise, to the right-hand side.
        canvas.rotate(-90, oval.centerX(), oval.centerY());
        canvas.drawArc(oval, 0, 360f * progress / 100, false, arcPaint);
        canvas.restore();
        // ascent is negative and descent positive, so subtracting half their sum centres the
        // text's height, not its baseline, on the ring's centre.
        float textY = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", oval.centerX(), textY, textPaint);
    }
}
