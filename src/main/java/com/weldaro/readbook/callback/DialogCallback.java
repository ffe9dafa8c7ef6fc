/*
 * Adds UI on top of JsonCallback, which still does all parsing. onStart opens a loading dialog,
 * onError toasts the exception message and onFinish closes the dialog. A subclass that overrides
 * any of these three loses that behaviour unless it calls super.
 */
package com.weldaro.readbook.callback;

import android.app.Activity;

import com.gallelio.add_api.LoadingDialog;
import com.weldaro.readbook.R;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Callback that shows a loading dialog while its request runs. A failure shows its message.
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {

    private final Activity activity;
    private LoadingDialog dialog;

    public DialogCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // No dialog is made for a missing or finishing activity, because showing a window on it
        // can throw. dialog then stays null and onFinish skips it.
        if (activity != null && !activity.isFinishing()) {
            dialog = new LoadingDialog(activity, R.style.loading_dialog, "正在加载中", LoadingDialog.Type_ANIM);
            dialog.show();
        }
    }

    @Override
    public void onError(Response<T> response) {
        // An error with no response or no exception shows nothing.
        if (activity != null && response != null && response.getException() != null) {
            com.weldaro.readbook.utils.T.showShort(activity, response.getException().getMessage());
        }
    }

    @Override
    public void onFinish() {
        // The isShowing check makes a repeat call, or a call after the dialog was already
        // dismissed, do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
