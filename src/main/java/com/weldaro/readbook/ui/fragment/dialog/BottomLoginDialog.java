/*
 * Full-screen dialog that slides up from the bottom and offers four login options. Each option
 * click goes to OnCustomClickListener as an index from 0 to 3 and does not dismiss the dialog, so
 * the caller decides what follows. The background and the close view dismiss it, and the title
 * swallows its clicks. Every click is ignored until a listener is set.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.databinding.DialogBottomLoginBinding;
import com.weldaro.readbook.listener.OnCustomClickListener;

public class BottomLoginDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = "BottomLoginDialog";

    private OnCustomClickListener onCustomClickListener;

    private DialogBottomLoginBinding binding;

    public static BottomLoginDialog newInstance() {
        return new BottomLoginDialog();
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogBottomLoginBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        // Returning true marks long presses on the four options as handled, so only plain clicks
        // act on them.
        binding.vSms.setOnLongClickListener(v -> true);
        binding.vPin.setOnLongClickListener(v -> true);
        binding.vUnifiedIdAuth.setOnLongClickListener(v -> true);
        binding.vDd.setOnLongClickListener(v -> true);

        // binding.layout is the full-screen root, so a tap outside the title and options dismisses
        // the dialog.
        binding.layout.setOnClickListener(this);
        binding.vClose.setOnClickListener(this);
        binding.vTitle.setOnClickListener(this);
        binding.vSms.setOnClickListener(this);
        binding.vPin.setOnClickListener(this);
        binding.vUnifiedIdAuth.setOnClickListener(this);
        binding.vDd.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isNo())  return;
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The slide-up animation is set on the window attributes before the full-screen layout is
        // applied.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomToTopAnim;
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (isNo()) return;
        // This check comes before the dismiss branch, so without a listener even the background
        // and close view do nothing.
        if (null == onCustomClickListener) return;
        if (id == R.id.layout || id == R.id.v_close) {
            dismissAllowingStateLoss();
        } else if (id == R.id.v_title) {
            // clicks on the title are consumed so they don't dismiss the dialog
        } else if (id == R.id.v_sms) {
            // The option order sms, pin, unified id auth, dd maps to indices 0 to 3, which callers
            // must match.
            onCustomClickListener.onItemClick(v, 0);
        } else if (id == R.id.v_pin) {
            onCustomClickListener.onItemClick(v, 1);
        } else if (id == R.id.v_unified_id_auth) {
            onCustomClickListener.onItemClick(v, 2);
        } else if (id == R.id.v_dd) {
            onCustomClickListener.onItemClick(v, 3);
        }
    }

    /**
     * Must be called before the dialog can be used, since onClick ignores every click while this
     * is null.
     */
    public void setOnCustomClickListener(OnCustomClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;
    }
}
