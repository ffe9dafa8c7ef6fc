package com.weldaro.album.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 预览用的ViewPager。
 * With zoomable pages, a second finger going down or up can leave ViewPager holding a pointer index
 * that no longer exists, and it throws IllegalArgumentException ("pointerIndex out of range").
 * Such an event is dropped here instead.
 */
public class AlbumViewPager extends ViewPager {

    public AlbumViewPager(@NonNull Context context) {
        super(context);
    }

    public AlbumViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
