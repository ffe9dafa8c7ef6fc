package com.weldaro.readbook.utils;

import android.app.Activity;

import com.weldaro.readbook.manager.SoftKeyBroadManager;

/**
 * Tells when the soft keyboard opens or closes in an activity, as SoftKeyBroadManager sees it on
 * the window's decor view; a closing reports the height the keyboard had when it opened.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        new SoftKeyBroadManager(activity.getWindow().getDecorView()).addSoftKeyboardStateListener(new SoftKeyBroadManager.SoftKeyboardStateListener() {
            private int height;

            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                height = keyboardHeightInPx;
                onSoftKeyBoardChangeListener.keyBoardShow(height);
            }

            @Override
            public void onSoftKeyboardClosed() {
                onSoftKeyBoardChangeListener.keyBoardHide(height);
            }
        });
    }
}
