package com.weldaro.readbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Read button that doubles as a download bar. setCurrentText shows a label; setProgress with a
 * value between 0 and 100 (exclusive) fills the button from the left by that share and shows the
 * percentage instead of the label, until the next setCurrentText.
 */
public class DownloadProgressButton extends AppCompatTextView {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_DOWNLOADING = 1;

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF progressRect = new RectF();

    private int state = STATE_NORMAL;
    private float progress;
    private CharSequence currentText;
    // Whether a tap during the download is passed on (to pause it). Off: taps are dropped then.
    private boolean enablePause = true;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        progressPaint.setColor(Color.parseColor("#804D9F7C"));
        currentText = getText();
    }

    public void setEnablePause(boolean enablePause) {
        this.enablePause = enablePause;
    }

    public void setCurrentText(CharSequence text) {
        currentText = text;
        state = STATE_NORMAL;
        setText(text);
        invalidate();
    }

    /**
     * Progress in percent. 0 or less and 100 or more show the label again.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        if (progress > 0 && progress < 100) {
            state = STATE_DOWNLOADING;
            setText((int) progress + "%");
        } else {
            state = STATE_NORMAL;
            setText(currentText);
        }
        invalidate();
    }

    @Override
    public boolean performClick() {
        if (state == STATE_DOWNLOADING && !enablePause) {
            return false;
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_DOWNLOADING) {
            float radius = getHeight() / 2f;
            progressRect.set(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(progressRect, radius, radius, progressPaint);
        }
        super.onDraw(canvas);
    }
}
