/*
 * Shrinks ViewPager pages as they slide away from the centre, down to 90% of full size.
 */
package com.weldaro.readbook.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MyPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View view, float position) {
        if (position > -1 && position < 1) {//左页展示部分:0->(-1,0)
//右页展示部分:1->(0,1)
//所有页展示部分:(-1,1)
            float scaleFactor = Math.max(1 - Math.abs(position), MIN_SCALE);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
