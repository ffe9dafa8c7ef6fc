/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), written for this app's callers: which bar
 * hideBar() hides, mapped onto ImmersionBar 3.x.
 */
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR;

    com.gyf.immersionbar.BarHide toBarHide() {
        return com.gyf.immersionbar.BarHide.valueOf(name());
    }
}
