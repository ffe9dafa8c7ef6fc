/*
 * Clips the image to a rounded rectangle through the view outline, then draws the border over the
 * image in onDraw with the same radius. setBorder updates both, invalidating the outline so the
 * clip follows the new radius.
 */
package com.weldaro.readbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView (a book cover) clipped to rounded corners, with an optional border (setBorder).
 */
public class RoundCornerborderImageView extends AppCompatImageView {

    private float radius;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundCornerborderImageView(Context context) {
        this(context, null);
    }

    public RoundCornerborderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default radius is 4 dp, and the border paint starts with zero width, so no border is
        // drawn until setBorder gives one.
        radius = 4 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    /**
     * Corner radius and border width in pixels, and the border colour.
     */
    public void setBorder(int radius, int borderWidth, int borderColor) {
        this.radius = radius;
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        invalidateOutline();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderPaint.getStrokeWidth() > 0) {
            // The stroke is inset by half its width so the whole border lies inside the view and
            // the outline clip does not cut it.
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRoundRect(half, half, getWidth() - half, getHeight() - half, radius, radius, borderPaint);
        }
    }
}
