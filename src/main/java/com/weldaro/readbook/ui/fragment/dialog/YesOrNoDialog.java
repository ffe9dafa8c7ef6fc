/*
 * Full-screen confirmation showing a message with no/yes buttons, built from an arguments Bundle
 * by one of two factories. The one-argument factory stores only the message, so both buttons keep
 * their layout text and color; the five-argument factory also supplies button labels and colors.
 * initView applies the arguments, and each button dismisses the dialog before calling the
 * OnYesOrNoListener.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.databinding.DialogYesOrNoBinding;
import com.weldaro.readbook.listener.OnYesOrNoListener;

public class YesOrNoDialog extends BaseDialogFragment {

    public static final String TAG = YesOrNoDialog.class.getSimpleName();

    private DialogYesOrNoBinding binding;
    private OnYesOrNoListener listener;

    public YesOrNoDialog() {

    }

    public static YesOrNoDialog newInstance(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_dialog_msg", msg);
        YesOrNoDialog dialog = new YesOrNoDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * noTextColor and yesTextColor are color resource ids, not ARGB values; initView resolves them
     * with ContextCompat.getColor.
     */
    public static YesOrNoDialog newInstance(String msgString, String noText, int noTextColor, String yesText, int yesTextColor) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_dialog_msg", msgString);
        bundle.putString("bundle_dialog_no_text", noText);
        bundle.putInt("bundle_dialog_no_color", noTextColor);
        bundle.putString("bundle_dialog_yes_text", yesText);
        bundle.putInt("bundle_dialog_yes_color", yesTextColor);
        YesOrNoDialog dialog = new YesOrNoDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogYesOrNoBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        final Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        binding.tvMsg.setText(bundle.getString("bundle_dialog_msg"));

        // A button's label and color change only when a context is available and its text is
        // non-empty; a null or empty label keeps the layout's text and color, and the color id is
        // read only in that case.
        if (null != context && !TextUtils.isEmpty(bundle.getString("bundle_dialog_no_text"))) {
            binding.tvNo.setText(bundle.getString("bundle_dialog_no_text"));
            binding.tvNo.setTextColor(ContextCompat.getColor(context, bundle.getInt("bundle_dialog_no_color")));
        }
        if (null != context && !TextUtils.isEmpty(bundle.getString("bundle_dialog_yes_text"))) {
            binding.tvYes.setText(bundle.getString("bundle_dialog_yes_text"));
            binding.tvYes.setTextColor(ContextCompat.getColor(context, bundle.getInt("bundle_dialog_yes_color")));
        }

        // With no listener a click does nothing and the dialog stays; otherwise it dismisses first
        // and then calls clickNo.
        view.findViewById(R.id.tv_no).setOnClickListener(v -> {
            if (null == listener) {
                return;
            }
            dismissAllowingStateLoss();
            listener.clickNo();
        });

        view.findViewById(R.id.tv_yes).setOnClickListener(v -> {
            if (null == listener) {
                return;
            }
            dismissAllowingStateLoss();
            listener.clickYes();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns before touching the window when the inherited isNo() reports true; otherwise the
        // window fills the screen behind the app_c9_50 background. Unlike the update dialog, it
        // remains cancelable.
        if (isNo()) {
            return;
        }
        activity.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        //变成全屏的背景色
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.app_c9_50)));
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setOnYesOrNoListener(OnYesOrNoListener listener) {
        this.listener = listener;
    }
}
