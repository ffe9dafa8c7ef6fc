/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written for this app's
 * callers: the view shown above the content while pulling down, told about each step.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** The pull has reached (true) or not yet reached (false) the refresh distance. */
    void onPulling(boolean releaseToRefresh);

    void onRefreshing();

    void onFinish();
}
