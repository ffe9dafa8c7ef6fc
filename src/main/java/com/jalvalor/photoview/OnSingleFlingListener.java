/*
 * Callback that receives a fling's two motion events and its velocities.
 */
package com.jalvalor.photoview;

import android.view.MotionEvent;

/**
 * 快速滑动的处理
 */
public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
