package com.weldaro.reader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The reader's chapter pager: one page per spine item, turned sideways.
 */
public class DirectionalViewpager extends ViewPager {
    public DirectionalViewpager(Context context) {
        super(context);
    }

    public DirectionalViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
