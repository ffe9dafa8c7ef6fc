package com.weldaro.readbook.listener;

import android.view.View;

/**
 * 双击监听: two clicks on the same view within DOUBLE_CLICK_TIME ms count as a double click.
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_CLICK_TIME = 300;

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME) {
            // A third quick click starts a new pair instead of firing again.
            lastClickTime = 0;
            onDoubleClick(v);
        } else {
            lastClickTime = clickTime;
        }
    }

    public abstract void onDoubleClick(View v);
}
