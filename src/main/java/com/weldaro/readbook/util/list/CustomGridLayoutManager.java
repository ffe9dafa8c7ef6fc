/*
 * Adds nothing to its parent; the constructor forwards context and spanCount, so the classes in
 * both packages give the same grid.
 */
package com.weldaro.readbook.util.list;

import android.content.Context;

/**
 * Older name of util.layoutManager.CustomGridLayoutManager.
 */
public class CustomGridLayoutManager extends com.weldaro.readbook.util.layoutManager.CustomGridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
