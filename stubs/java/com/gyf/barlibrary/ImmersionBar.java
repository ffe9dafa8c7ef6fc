/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), which Maven does not serve, written for
 * this app's callers: each call is handed to the served ImmersionBar 3.x (com.gyf.immersionbar),
 * which releases itself with its activity or fragment, so destroy() has nothing left to do.
 */
package com.gyf.barlibrary;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class ImmersionBar {

    private final com.gyf.immersionbar.ImmersionBar bar;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar) {
        this.bar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity));
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(fragment));
    }

    public static boolean isNavigationAtBottom(Activity activity) {
        return com.gyf.immersionbar.ImmersionBar.isNavigationAtBottom(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        bar.statusBarDarkFont(isDarkFont);
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        bar.hideBar(barHide.toBarHide());
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        bar.fullScreen(isFullScreen);
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        bar.transparentNavigationBar();
        return this;
    }

    /** navigationBarColor is a colour resource id. */
    public ImmersionBar navigationBarColor(int navigationBarColor) {
        bar.navigationBarColor(navigationBarColor);
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean navigationBarEnable) {
        bar.navigationBarEnable(navigationBarEnable);
        return this;
    }

    public ImmersionBar navigationBarWithKitkatEnable(boolean navigationBarWithKitkatEnable) {
        bar.navigationBarWithKitkatEnable(navigationBarWithKitkatEnable);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    /** statusBarColor is a colour resource id. */
    public ImmersionBar statusBarColor(int statusBarColor) {
        bar.statusBarColor(statusBarColor);
        return this;
    }

    public void init() {
        bar.init();
    }

    public void destroy() {
    }
}
