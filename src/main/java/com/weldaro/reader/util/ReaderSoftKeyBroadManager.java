package com.weldaro.reader.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 软键盘监听: watches the layout of a view and tells listeners when the soft keyboard opens (with
 * its height) or closes.
 */
public class ReaderSoftKeyBroadManager implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public ReaderSoftKeyBroadManager(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // The part of the root that the visible frame does not cover is taken up by the keyboard.
        // Less than a quarter of the root's height is read as no keyboard (system bars, rounding).
        final int heightDiff = activityRootView.getRootView().getHeight() - r.bottom;
        final int threshold = activityRootView.getRootView().getHeight() / 4;
        if (!isSoftKeyboardOpened && heightDiff > threshold) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff <= threshold) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
