/*
 * A NestedScrollView whose drag interception can be switched off. Move events are claimed only
 * while isNeedScroll is true and are otherwise left to child views.
 */
package com.weldaro.readbook.widget;

import android.content.Context;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class JudgeNestedScrollView extends NestedScrollView {
    private boolean isNeedScroll = true;

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Other actions still go through the parent logic, so down and up handling is unchanged.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return isNeedScroll;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean needScroll) {
        this.isNeedScroll = needScroll;
    }



}
