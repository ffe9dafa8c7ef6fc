/*
 * Runs a refresh callback, optionally showing the pull-to-refresh spinner for a fixed delay first.
 */
package com.weldaro.readbook.util;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.rx.RxUtil;

public class SwipeRefreshLayoutUtil {
    public static void refreshData(BaseActivity activity, SwipeRefreshLayout swipeRefreshLayout, boolean showRefreshing, RefreshDataListener refreshDataListener) {
        if (showRefreshing) {
            // The spinner is shown and then stopped when the RxUtil.timer call with delay 1000,
            // tied to this activity, fires. Only after that is the listener called.
            swipeRefreshLayout.setRefreshing(true);
            RxUtil.timer(activity, 1000, () -> {
                swipeRefreshLayout.setRefreshing(false);
                if (refreshDataListener == null) return;
                refreshDataListener.onRefreshData();
            });
        } else {
            // Without the delay, the spinner is stopped and the listener is called at once. A null
            // listener is allowed on both paths.
            swipeRefreshLayout.setRefreshing(false);
            if (refreshDataListener == null) return;
            refreshDataListener.onRefreshData();
        }
    }

    public interface RefreshDataListener {
        void onRefreshData();
    }
}
