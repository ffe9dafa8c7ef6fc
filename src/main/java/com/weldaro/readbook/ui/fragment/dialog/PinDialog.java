/*
 * Displays a 4-digit code entry over a full-screen dialog background and raises the soft keyboard
 * shortly after it opens. Once exactly four digits are entered, it notifies a caller-supplied
 * listener. The caller reads the code through getPin. Tapping the dialog area hides the keyboard
 * first and then dismisses after a short delay.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.databinding.DialogPinBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxSchedulers;
import com.weldaro.readbook.util.KeyBoardUtil;
import com.weldaro.readbook.view.SecurityCodeView;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class PinDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = PinDialog.class.getSimpleName();

    private DialogPinBinding binding;

    /**
     * Read at input-completion time, so it may be set before or after the dialog is shown; if it
     * is null, completion is ignored.
     */
    private OnLoginListener mLoginListener;

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogPinBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments, neither the input listener nor the keyboard timer is set up, so the
        // caller must pass a bundle even though nothing is read from it.
        if (bundle == null) {
            return;
        }
        binding.pin.setInputCompleteListener(new SecurityCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The callback fires on any completion, and only a length of exactly 4 triggers
                // the login listener.
                if (binding.pin.getEditContent().length() == 4) {
                    if (mLoginListener != null) {
                        mLoginListener.onLogin();
                    }
                }
            }

            @Override
            public void deleteContent(boolean isDelete) {

            }
        });
        // The keyboard is requested after a 100 ms timer, giving the dialog time to be shown and
        // its field to be attached. The null check guards the case where the binding's pin is gone
        // by then.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.normalSchedulers())
                .subscribe(new CommonObserver<Long>(activity) {
                    @Override
                    public void onNext(Long value) {
                        if (binding.pin != null) {
                            KeyBoardUtil.showInput(context, binding.pin.getEt());
                        }
                    }
                });

        binding.dialog.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isNo()) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_bg_dialog)));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (isNo()) {
            return;
        }
        if (id == R.id.dialog) {
            // The keyboard is hidden before dismissal, and the 100 ms delay lets it close while
            // the dialog's window still exists.
            KeyBoardUtil.hideInput(context, binding.pin.getEt());
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.normalSchedulers())
                    .subscribe(new CommonObserver<Long>(activity) {
                        @Override
                        public void onNext(Long value) {
                            dismissAllowingStateLoss();
                        }
                    });
        }
    }

    /**
     * Returns the live code view so the caller can read the entered digits from onLogin. It is
     * only valid after getLayoutView has inflated the binding.
     */
    public SecurityCodeView getPin() {
        return binding.pin;
    }

    /**
     * 登录监听
     */
    public interface OnLoginListener {
        void onLogin();
    }

    /**
     * 设置监听事件
     */
    public void setOnLoginListener(OnLoginListener listener) {
        mLoginListener = listener;
    }

}
