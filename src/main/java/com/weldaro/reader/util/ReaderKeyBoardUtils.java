/*
 * Shows or hides the soft keyboard for a given view through the system InputMethodManager, doing
 * nothing when that service is unavailable.
 */
package com.weldaro.reader.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * @description 管理键盘
 */

public class ReaderKeyBoardUtils {

    /***
     * 打开软键盘
     * @param mEditText 输入框
     * @param mContext 上下文
     */
    public static void showInput(Context mContext , View mEditText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm!=null) {
            // Dropping focus first makes requestFocus a fresh focus gain even for a view that
            // already had it, before the keyboard is requested with no flags.
            if (mEditText.hasFocus()) mEditText.clearFocus();
            mEditText.requestFocus();
            imm.showSoftInput(mEditText, 0);
        }
    }

    /***
     * 关闭软键盘
     * @param mEditText  输入框
     * @param mContext  上下文
     */
    public static void hideInput(Context mContext , View mEditText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if ( null != imm) {
            // Focus is dropped as well, so the view is not left focused after the keyboard closes.
            if (mEditText.hasFocus()) mEditText.clearFocus();
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

}
