/*
 * Full-screen confirmation with a title, a message and no/yes buttons whose four texts all come
 * from newInstance's arguments Bundle. initView writes those texts and wires each button to
 * dismiss the dialog and then notify the OnYesOrNoListener; onStart stretches the window over the
 * screen with the dialog background color.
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
import com.weldaro.readbook.databinding.DialogYesOrNoNewBinding;
import com.weldaro.readbook.listener.OnYesOrNoListener;

/**
 * 带标题的确认dialog
 */
public class YesOrNoNewDialog extends BaseDialogFragment {

    public static final String TAG = "YesOrNoNewDialog";

    private DialogYesOrNoNewBinding binding;
    private OnYesOrNoListener listener;

    public YesOrNoNewDialog() {
    }

    public static YesOrNoNewDialog newInstance(String title, String msg, String noText, String yesText) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_dialog_title", title);
        bundle.putString("bundle_dialog_msg", msg);
        bundle.putString("bundle_dialog_no_text", noText);
        bundle.putString("bundle_dialog_yes_text", yesText);
        YesOrNoNewDialog dialog = new YesOrNoNewDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogYesOrNoNewBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        final Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        binding.tvTitle.setText(bundle.getString("bundle_dialog_title"));
        binding.tvMsg.setText(bundle.getString("bundle_dialog_msg"));
        // All four texts are set unconditionally, so a null label shows as empty text instead of
        // keeping the layout's default as YesOrNoDialog does.
        binding.tvNo.setText(bundle.getString("bundle_dialog_no_text"));
        binding.tvYes.setText(bundle.getString("bundle_dialog_yes_text"));

        // Without a listener the click is ignored and the dialog stays; otherwise it dismisses
        // before calling clickNo, and the yes button below works the same way with clickYes.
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
        // window fills the screen behind the dialog background color and remains cancelable.
        if (isNo()) {
            return;
        }
        activity.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        //变成全屏的背景色
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_bg_dialog)));
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setOnYesOrNoListener(OnYesOrNoListener listener) {
        this.listener = listener;
    }
}
