package com.weldaro.reader.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The reader's top bar, shown and hidden with the bottom bar.
 */
public class FolioAppBarLayout extends AppBarLayout {
    public FolioAppBarLayout(Context context) {
        super(context);
    }

    public FolioAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
