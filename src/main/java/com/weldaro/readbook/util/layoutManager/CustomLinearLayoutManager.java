package com.weldaro.readbook.util.layoutManager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The app's LinearLayoutManager, built the way the screens build it.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
