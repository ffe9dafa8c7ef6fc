/*
 * Adds no behaviour of its own; the constructor hands context and column count unchanged to
 * GridLayoutManager, giving a vertical grid.
 */
package com.weldaro.readbook.util.layoutManager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The app's GridLayoutManager with spanCount columns.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
