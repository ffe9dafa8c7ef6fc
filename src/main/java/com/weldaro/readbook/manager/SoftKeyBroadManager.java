package com.weldaro.readbook.manager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 软键盘弹出/收起监听. Watches the visible height of the window that holds rootView: when the
 * window loses more than a quarter of the screen height, the keyboard counts as open, and the
 * height it covers is reported.
 */
public class SoftKeyBroadManager implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View rootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyBroadManager(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        int keyboardHeight = screenHeight - visible.bottom;
        if (!isSoftKeyboardOpened && keyboardHeight > screenHeight / 4) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardOpened(keyboardHeight);
            }
        } else if (isSoftKeyboardOpened && keyboardHeight <= screenHeight / 4) {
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
