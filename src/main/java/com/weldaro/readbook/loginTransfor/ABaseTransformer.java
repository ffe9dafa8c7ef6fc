package com.weldaro.readbook.loginTransfor;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the page transformers: each page is handed to onTransform with its position (-1 left,
 * 0 centre, 1 right). Pages off screen are hidden unless paging is enabled.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(isPagingEnabled() || (position > -1 && position < 1) ? 1f : 0f);
        onTransform(page, position);
    }
}
