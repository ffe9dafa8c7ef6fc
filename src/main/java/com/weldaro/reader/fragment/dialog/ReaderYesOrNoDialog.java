/*
 * Shows a modal confirmation with a message and two buttons, built through newInstance so its text
 * and colors travel in the fragment arguments. initView reads those arguments to fill in the
 * message and, optionally, to replace the button labels and colors. It then wires each button to
 * dismiss the dialog and report the choice to the listener set through setOnYesOrNoListener.
 * onStart stretches the window to fill the screen over a translucent backdrop.
 */
package com.weldaro.reader.fragment.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.weldaro.reader.R;
import com.weldaro.reader.base.BaseDialogFragment;
import com.weldaro.reader.listener.ReaderOnYesOrNoListener;

public class ReaderYesOrNoDialog extends BaseDialogFragment {

    /**
     * Kept only in this field, not in the arguments, so a fragment the system recreates has no
     * listener until setOnYesOrNoListener is called again. Taps are ignored until then.
     */
    private ReaderOnYesOrNoListener listener;

    public void setOnYesOrNoListener(ReaderOnYesOrNoListener listener) {
        this.listener = listener;
    }

    public static final String TAG = "ReaderYesOrNoDialog";

    /**
     * Stores only the message. With no label keys in the arguments, initView leaves both buttons
     * with their layout text and colors.
     */
    public static ReaderYesOrNoDialog newInstance(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_dialog_msg", msg);
        ReaderYesOrNoDialog mDialog = new ReaderYesOrNoDialog();
        mDialog.setArguments(bundle);
        return mDialog;
    }

    /**
     * noColor and yesColor must be color resource ids, because initView resolves them with
     * ContextCompat.getColor. Each is read only when its matching label is non-empty.
     */
    public static ReaderYesOrNoDialog newInstance(String msg, String noText, int noColor, String yesText, int yesColor) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_dialog_msg", msg);
        bundle.putString("bundle_dialog_no_text", noText);
        bundle.putInt("bundle_dialog_no_color", noColor);
        bundle.putString("bundle_dialog_yes_text", yesText);
        bundle.putInt("bundle_dialog_yes_color", yesColor);
        ReaderYesOrNoDialog mDialog = new ReaderYesOrNoDialog();
        mDialog.setArguments(bundle);
        return mDialog;
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_yes_or_no_reader;
    }

    @Override
    protected void initView(View rootView) {
        // With no arguments the views stay as the layout defines them and no click handlers are
        // attached.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        AppCompatTextView tvMsg = rootView.findViewById(R.id.tv_msg);
        AppCompatTextView tvNo = rootView.findViewById(R.id.tv_no);
        AppCompatTextView tvYes = rootView.findViewById(R.id.tv_yes);
        tvMsg.setText(bundle.getString("bundle_dialog_msg"));
        // A null or empty label, as with the one-argument newInstance, keeps the layout's default
        // label and color for that button.
        if (getContext() != null && !TextUtils.isEmpty(bundle.getString("bundle_dialog_no_text"))){
            tvNo.setText(bundle.getString("bundle_dialog_no_text"));
            tvNo.setTextColor(ContextCompat.getColor(getContext(), bundle.getInt("bundle_dialog_no_color")));
        }
        if (getContext() != null && !TextUtils.isEmpty(bundle.getString("bundle_dialog_yes_text"))){
            tvYes.setText(bundle.getString("bundle_dialog_yes_text"));
            tvYes.setTextColor(ContextCompat.getColor(getContext(), bundle.getInt("bundle_dialog_yes_color")));
        }

        // Without a listener the tap is ignored and the dialog stays open. Otherwise the dialog is
        // dismissed before the callback runs, and the state-loss variant avoids an exception if
        // the host has already saved its state.
        rootView.findViewById(R.id.tv_no).setOnClickListener(view -> {//需要防止回调为空
            if (listener == null) {
                return;
            }
            dismissAllowingStateLoss();
            listener.clickNo();
        });
        rootView.findViewById(R.id.tv_yes).setOnClickListener(view -> {//需要防止回调为空
            if (listener == null) {
                return;
            }
            dismissAllowingStateLoss();
            listener.clickYes();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skips window setup when the dialog is not attached or its activity is finishing, since
        // the color lookup below needs a context.
        if (getDialog() == null ||
                getDialog().getWindow() == null ||
                getContext() == null ||
                getActivity() == null ||
                getActivity().isFinishing() ||
                !isAdded()) {
            return;
        }
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);

        //设置背景和宽高
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.black_70)));
        // MATCH_PARENT in both directions makes the window cover the whole screen, so the black_70
        // background serves as the dimmed backdrop around the layout.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

}
