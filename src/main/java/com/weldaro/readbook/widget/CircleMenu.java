/*
 * Draws every item straight onto the canvas from two parallel arrays, so there are no child views
 * and taps are not mapped to items. setItems and setIconSize only store values and invalidate;
 * onDraw works out the circle from the current view size on each pass.
 */
package com.weldaro.readbook.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Menu whose items (an icon with its label under it) stand evenly on a circle around the middle of
 * the view. setItems pairs labels and icons by index; setIconSize gives the icon size in dp. The
 * circle stands still (its one screen turns rotation off).
 */
public class CircleMenu extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect dst = new Rect();
    /**
     * Empty until setItems, so onDraw can run before any items are set and then draws nothing.
     */
    private String[] texts = new String[0];
    private Bitmap[] icons = new Bitmap[0];
    private int iconSize;

    public CircleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        iconSize = dp(35);
    }

    public void setRotating(boolean rotating) {
    }

    /**
     * Icons are decoded once here; labels and icons may differ in length, and onDraw draws as many
     * slots as the longer array, leaving out whatever the shorter one lacks.
     */
    public void setItems(String[] texts, int[] iconIds) {
        this.texts = texts;
        icons = new Bitmap[iconIds.length];
        for (int i = 0; i < iconIds.length; i++) {
            icons[i] = BitmapFactory.decodeResource(getResources(), iconIds[i]);
        }
        invalidate();
    }

    public void setIconSize(int iconSizeDp) {
        iconSize = dp(iconSizeDp);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = Math.max(texts.length, icons.length);
        if (count == 0) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float itemHeight = iconSize + textPaint.getTextSize();
        // Keeps each item inside the view and is never negative; for a 400 by 400 view with
        // 105-pixel icons and 36-pixel text, itemHeight is 141 and radius is 200 - 70.5 = 129.5.
        float radius = Math.max(0, Math.min(cx, cy) - Math.max(iconSize, itemHeight) / 2f);
        for (int i = 0; i < count; i++) {
            // The first item stands straight up.
            double angle = Math.toRadians(360f * i / count);
            // Sine for x and minus cosine for y place items clockwise from the top; with four
            // items they stand at top, right, bottom and left.
            float x = cx + (float) (radius * Math.sin(angle));
            float y = cy - (float) (radius * Math.cos(angle));
            float top = y - itemHeight / 2f;
            if (i < icons.length && icons[i] != null) {
                dst.set((int) (x - iconSize / 2f), (int) top, (int) (x + iconSize / 2f), (int) top + iconSize);
                canvas.drawBitmap(icons[i], null, dst, iconPaint);
            }
            if (i < texts.length) {
                // The baseline sits one text size below the icon's bottom, so the label is drawn
                // just under it.
                canvas.drawText(texts[i], x, top + iconSize + textPaint.getTextSize(), textPaint);
            }
        }
    }

    /**
     * Rounds to the nearest pixel; at density 1.5, 35 dp gives 52.5 + 0.5, cut to 53 pixels.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
