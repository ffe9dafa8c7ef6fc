package com.jalvalor.photoview;

import android.view.View;

/**
 * Unlike OnPhotoTapListener, this fires for taps anywhere on the view.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a View.
     *
     * @param view - View the user tapped.
     * @param x - X-axis coordinate of the tap.
     * @param y - Y-axis coordinate of the tap.
     */
    void onViewTap(View view, float x, float y);
}
