/*
 * Shows a full-screen update prompt that cannot be cancelled, with its version text, description
 * and button layout taken from the arguments Bundle written by newInstance. initView reads that
 * Bundle once and records isJump, which picks either a left/right button pair or a single center
 * button. onClick then reports the choice to the OnYesOrNoListener. Only the left button dismisses
 * the dialog, so after a yes click the dialog stays open and setProgressText can write progress
 * into whichever yes button is showing.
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
import com.weldaro.readbook.databinding.DialogUpdateNewBinding;
import com.weldaro.readbook.listener.OnYesOrNoListener;
import com.weldaro.readbook.util.ViewUtil;

/**
 * 更新dialog
 */
public class UpdateDialog_New extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = UpdateDialog_New.class.getSimpleName();

    private DialogUpdateNewBinding binding;
    private OnYesOrNoListener listener;
    /**
     * Set in initView from the arguments and left false when there are none; setProgressText reads
     * it to choose between the right and the center button.
     */
    private boolean isJump;

    public UpdateDialog_New() {

    }

    public static UpdateDialog_New newInstance(String version, String desc, boolean isShowJump) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_dialog_version", version);
        bundle.putString("bundle_dialog_msg", desc);
        bundle.putBoolean("bundle_dialog_show_jump", isShowJump);
        UpdateDialog_New updateDialogNew = new UpdateDialog_New();
        updateDialogNew.setArguments(bundle);
        return updateDialogNew;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogUpdateNewBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        final Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        binding.tvVersion.setText(bundle.getString("bundle_dialog_version"));
        binding.tvDesc.setText(bundle.getString("bundle_dialog_msg"));
        isJump = bundle.getBoolean("bundle_dialog_show_jump");
        // Only the buttons for the chosen mode are made visible, but listeners are attached to all
        // three below, and onClick treats the center and right ids alike.
        if (isJump) {
            ViewUtil.visible(binding.tvUpdateLeft);
            ViewUtil.visible(binding.tvUpdateRight);
        } else {
            //立即更新按钮
            ViewUtil.visible(binding.tvUpdateCenter);
        }

        binding.tvUpdateCenter.setOnClickListener(this);
        binding.tvUpdateLeft.setOnClickListener(this);
        binding.tvUpdateRight.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns before touching the window when the inherited isNo() reports true; otherwise the
        // dialog is made non-cancelable, so back presses and outside taps cannot close it.
        if (isNo()) {
            return;
        }
        activity.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        //变成全屏的背景色
        this.getDialog().setCancelable(false);
        // Paints the whole window with the dialog background color and stretches it to
        // MATCH_PARENT in both directions.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_bg_dialog)));
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left button dismisses even when no listener is set, and dismisses before clickNo
        // runs; the yes buttons only notify and leave the dialog showing.
        if (id == R.id.tv_update_left) {
            //left，关闭dialog
            dismissAllowingStateLoss();
            if (null == listener) {
                return;
            }
            listener.clickNo();
        } else if (id == R.id.tv_update_center || id == R.id.tv_update_right) {
            //update now
            if (null == listener) {
                return;
            }
            listener.clickYes();
        }
    }

    /**
     * Call only after the view exists, because binding is assigned in getLayoutView and isJump in
     * initView; with isShowJump true, setProgressText("50%") writes into the right button,
     * otherwise into the center one.
     */
    public void setProgressText(String content) {
        if (isJump) {
            binding.tvUpdateRight.setText(content);
        } else {
            binding.tvUpdateCenter.setText(content);
        }
    }

    public void setOnYesOrNoListener(OnYesOrNoListener listener) {
        this.listener = listener;
    }

}
