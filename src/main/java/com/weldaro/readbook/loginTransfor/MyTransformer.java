/*
 * Shrinks pages as they slide away from the centre, but never below 0.9 of full size; pages at or
 * beyond one full page of offset keep their last scale.
 */
package com.weldaro.readbook.loginTransfor;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class MyTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        System.out.println("Log_LYL:position_" + position);
        //-1代表前一个页面；0代表当前页面；1代表后一个页面
        if (position > -1 && position < 1) {
            // Because of operator precedence this reads (1 - |position|) < 0.9 ? 0.9 : 1 -
            // |position|, which gives max(0.9, 1 - |position|); for example, 0.05 gives 0.95 and
            // 0.3 gives 0.9.
            float scaleFactor = 1
                    - Math.abs(position) < 0.9f ? 0.9f : (1 - Math.abs
                    (position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor < 0.9f ? 0.9f : scaleFactor);
        }

    }
}
