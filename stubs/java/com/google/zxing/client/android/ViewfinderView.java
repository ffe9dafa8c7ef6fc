/*
 * Stand-in for the ZXing Android client module (com.google.zxing.client.android), which Maven
 * does not serve: the overlay of the scanner screen. It darkens the camera picture around a
 * centred square frame and moves a line through the frame.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 30L;
    private static final int MASK_COLOR = 0x80000000;
    private static final int FRAME_COLOR = 0xFF2BC08B;
    private static final int LINE_COLOR = 0xCC2BC08B;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int lineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The square the code should be placed in, in this view's coordinates. */
    public Rect getFramingRect() {
        int side = Math.min(getWidth(), getHeight()) * 7 / 10;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        frame.set(left, top, left + side, top + side);
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect rect = getFramingRect();
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, rect.top, paint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, paint);
        canvas.drawRect(rect.right, rect.top, width, rect.bottom, paint);
        canvas.drawRect(0, rect.bottom, width, height, paint);

        float stroke = getResources().getDisplayMetrics().density * 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(rect, paint);

        if (rect.height() > 0) {
            lineOffset = (lineOffset + (int) stroke) % rect.height();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(LINE_COLOR);
            int y = rect.top + lineOffset;
            canvas.drawRect(rect.left + stroke, y - stroke / 2, rect.right - stroke, y + stroke / 2, paint);
        }
        postInvalidateDelayed(ANIMATION_DELAY, rect.left, rect.top, rect.right, rect.bottom);
    }
}
