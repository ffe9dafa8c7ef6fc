package com.weldaro.readbook.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A picture (a cloud) drifting from left to right across its parent, starting again at the left
 * once it has left on the right. All instances step on the one shared handler, which the owning
 * screen clears when it closes.
 */
public class DynamicWeatherCloudyView extends View {

    public static Handler handler = new Handler(Looper.getMainLooper());

    private static final int FRAME_MILLIS = 30;

    private final Bitmap bitmap;
    private float left;
    private final float top;
    private final float speed;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            left += speed * FRAME_MILLIS / 1000f;
            if (getWidth() > 0 && left > getWidth()) {
                left = -bitmap.getWidth();
            }
            invalidate();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    /**
     * @param resId picture to draw
     * @param left  start position from the left, in dp
     * @param top   position from the top, in dp
     * @param speed drift in dp per second
     */
    public DynamicWeatherCloudyView(Context context, int resId, int left, int top, int speed) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        this.left = left * density;
        this.top = top * density;
        this.speed = speed * density;
    }

    /**
     * Starts the drift.
     */
    public void move() {
        handler.removeCallbacks(step);
        handler.post(step);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, left, top, null);
        }
    }
}
