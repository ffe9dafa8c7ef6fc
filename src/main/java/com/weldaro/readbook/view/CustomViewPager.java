/*
 * A ViewPager whose swiping can be switched off through canScroll. Both touch handlers also refuse
 * events when the pager is on item 0 and has no child views. They catch IllegalArgumentException
 * thrown by the base handlers and report such events as unhandled.
 */
package com.weldaro.readbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    /**
     * Public, so it can be set directly as well as through setCanScroll; the change takes effect
     * on the next touch event.
     */
    public boolean canScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Short-circuiting skips the base handler when scrolling is off or the pager is empty,
            // so the pager neither moves nor takes touches from its children.
            return canScroll && (getCurrentItem() != 0 || getChildCount() != 0)
                    && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return canScroll && (getCurrentItem() != 0 || getChildCount() != 0)
                    && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

}
