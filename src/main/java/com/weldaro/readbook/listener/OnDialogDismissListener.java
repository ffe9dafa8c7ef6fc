package com.weldaro.readbook.listener;

/**
 * Called when a dialog goes away.
 */
public interface OnDialogDismissListener {

    void onDialogDismiss();
}
