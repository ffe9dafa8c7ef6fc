package com.weldaro.readbook.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list whose rows shrink and fade while they scroll out over the top edge (the reading
 * history cards).
 */
public class VegaLayoutManager extends LinearLayoutManager {

    /** Smallest scale of a row that has left the list completely. */
    private static final float MIN_SCALE = 0.8f;

    public VegaLayoutManager() {
        // LinearLayoutManager keeps no reference to the context it is given.
        super(null, RecyclerView.VERTICAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        applyScroll();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        applyScroll();
        return scrolled;
    }

    private void applyScroll() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = getDecoratedTop(child) - getPaddingTop();
            int height = getDecoratedMeasuredHeight(child);
            float gone = top < 0 && height > 0 ? Math.min(1f, -top / (float) height) : 0f;
            float scale = 1f - (1f - MIN_SCALE) * gone;
            child.setPivotY(child.getHeight());
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(1f - gone);
        }
    }
}
