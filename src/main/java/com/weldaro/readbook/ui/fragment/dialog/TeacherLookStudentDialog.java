/*
 * Shows a full-screen overlay on a translucent background that closes itself after three seconds
 * and counts the remaining seconds down in tvTime. Tapping iv_recommended dismisses it and calls
 * clickNo() on the OnYesOrNoListener. That tap does nothing if no listener has been set. The timer
 * is started in initView and cancelled in onDestroyView, so it cannot write into the binding after
 * the view is gone.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.databinding.TeacherLookStudentBinding;
import com.weldaro.readbook.listener.OnYesOrNoListener;

public class TeacherLookStudentDialog extends BaseDialogFragment {
    public static final String TAG = "TeacherLookStudentDialog";
    private OnYesOrNoListener listener;
    private TeacherLookStudentBinding binding;
    private CountDownTimer countDownTimer;

    public static TeacherLookStudentDialog newInstance() {
        TeacherLookStudentDialog dialog = new TeacherLookStudentDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = TeacherLookStudentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        // newInstance always sets an empty Bundle, so this check passes for dialogs built through
        // it.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        view.findViewById(R.id.iv_recommended).setOnClickListener(view1 -> {
            // With no listener the tap is ignored and the dialog stays until the timer closes it.
            if (listener == null) {
                return;
            }
            dismissAllowingStateLoss();
            listener.clickNo();
        });

        // closes the dialog automatically after three seconds
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 1999 ms shows 1 and anything under 1000 ms
                // gives 0, which dismisses. The text is still set after that.
                long tempTime = millisUntilFinished / 1000;
                if (tempTime < 1) {
                    dismissAllowingStateLoss();
                }
                binding.tvTime.setText(tempTime + "秒后自动关闭");
            }

            @Override
            public void onFinish() {
                // Dismisses in case no tick reached zero before the timer ran out.
                dismissAllowingStateLoss();
                cancel();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isNo()) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Fills the window with the app_999_50 colour instead of the default dialog background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.app_999_50)));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        // Stops ticks from touching binding after the view is destroyed; setting it to null makes
        // a repeat call skip this block.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    public void setOnYesOrNoListener(OnYesOrNoListener listener) {
        this.listener = listener;
    }
}
