/*
 * Shows a full-screen update prompt whose message comes from newInstance's argument. Tapping the
 * background or No dismisses it. Yes dismisses it and calls clickYes on the OnYesOrNoListener, if
 * one is set.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.databinding.DialogUpdateBinding;
import com.weldaro.readbook.listener.OnYesOrNoListener;

/**
 * 更新弹窗
 */
public class UpdateDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "UpdateDialog";
    private DialogUpdateBinding binding;

    private OnYesOrNoListener listener;

    /**
     * The message travels in the arguments bundle under bundle_dialog_msg, so it is still there
     * when the fragment is re-created.
     */
    public static UpdateDialog newInstance(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_dialog_msg", msg);

        UpdateDialog fragment = new UpdateDialog();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogUpdateBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // A null or empty message keeps the layout's default text in tvMsg.
        if (!TextUtils.isEmpty(bundle.getString("bundle_dialog_msg"))) {
            binding.tvMsg.setText(bundle.getString("bundle_dialog_msg"));
        }

        binding.layout.setOnClickListener(this);
        binding.tvNo.setOnClickListener(this);
        binding.tvYes.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (isNo()) {
            return;
        }
        activity.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // A click on the background layout counts as No and closes the dialog.
        if (id == R.id.layout || id == R.id.tv_no) {
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_yes) {
            // Without a listener, Yes does nothing, not even dismiss.
            if (listener == null) {
                return;
            }
            // The dialog is dismissed before clickYes runs.
            dismissAllowingStateLoss();
            listener.clickYes();
        }
    }

    public void setOnYesOrNoListener(OnYesOrNoListener listener) {
        this.listener = listener;
    }

}
