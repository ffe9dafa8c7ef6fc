/*
 * Shows and hides the soft keyboard through InputMethodManager, either for a given view or for
 * whichever view holds focus in an activity.
 */
package com.weldaro.readbook.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtil {
    /**
     * 强制隐藏键盘
     *
     * @param activity activity
     */
    public static void hideInputForce(Activity activity) {
        // Without a focused view there is no window token to pass, so the call does nothing.
        if (activity == null) return;
        if (activity.getCurrentFocus() == null) return;
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示键盘
     *
     * @param context 上下文
     * @param editor  焦点软键盘
     */
    public static void showInput(Context context, View editor) {
        final InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // Dropping focus first makes requestFocus a real focus change even when the editor already
        // had focus. The keyboard is then requested with no flags.
        if (editor.hasFocus()) {
            editor.clearFocus();
        }
        editor.requestFocus();
        imm.showSoftInput(editor, 0);
    }


    /**
     * 隐藏键盘
     */
    public static void hideInput(Context context, View editor) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // Focus is cleared as well as the keyboard hidden, so the editor stops taking key input
        // afterwards.
        if (editor.hasFocus()) {
            editor.clearFocus();
        }
        imm.hideSoftInputFromWindow(editor.getWindowToken(), 0);
    }
}
