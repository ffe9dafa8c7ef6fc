package com.weldaro.readbook.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of text that rolls from right to left while a voice note plays: setDoTime gives the
 * note's length in seconds, which is how long one roll takes; setContent starts it from the
 * beginning, stopRoll holds it where it is and continueRoll goes on from there.
 */
public class MarqueeView extends AppCompatTextView {

    private int doTime = 10;
    private ValueAnimator animator;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(null);
        setHorizontallyScrolling(true);
    }

    public void setDoTime(int seconds) {
        doTime = seconds > 0 ? seconds : 1;
    }

    public void setContent(String content) {
        setText(content);
        if (animator != null) {
            animator.cancel();
        }
        post(() -> {
            if (animator != null) {
                animator.cancel();
            }
            int width = getWidth();
            float textWidth = TextUtils.isEmpty(content) ? 0 : getPaint().measureText(content);
            animator = ValueAnimator.ofInt(-width, (int) textWidth);
            animator.setDuration(doTime * 1000L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
            animator.start();
        });
    }

    public void stopRoll() {
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    public void continueRoll() {
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
