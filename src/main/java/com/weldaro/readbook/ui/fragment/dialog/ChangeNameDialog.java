/*
 * Full-screen dialog for editing a name. The field is pre-filled with the value passed to
 * newInstance, and the result goes back through an OnYesOrNoListener. initView makes the Done
 * action hide the keyboard and wires each text button to dismiss the dialog and then call the
 * listener; the yes button sends the current text. Both buttons stay inert until
 * setOnYesOrNoListener supplies a listener.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.ContextCompat;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.databinding.DialogChangeNameBinding;
import com.weldaro.readbook.listener.OnYesOrNoListener;
import com.weldaro.readbook.util.KeyBoardUtil;

/**
 * 修改名称
 */
public class ChangeNameDialog extends BaseDialogFragment {

    public static final String TAG = "ChangeNameDialog";

    private DialogChangeNameBinding binding;
    private OnYesOrNoListener listener;

    public static ChangeNameDialog newInstance(String name) {
        ChangeNameDialog fragment = new ChangeNameDialog();
        Bundle args = new Bundle();
        // Read back under the same key in initView; null is allowed.
        args.putString("bundle_name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogChangeNameBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View v) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // A null or empty name leaves the field at its layout default instead of setting blank
        // text.
        if (!TextUtils.isEmpty(bundle.getString("bundle_name"))) {
            binding.et.setText(bundle.getString("bundle_name"));
        }

        // Every editor action is consumed; only Done also hides the keyboard.
        binding.et.setOnEditorActionListener((v1, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyBoardUtil.hideInput(context, binding.et);
            }
            return true;
        });

        v.findViewById(R.id.tv_no).setOnClickListener(v12 -> {
            if (listener == null) {
                return;
            }

            // The dialog is dismissed before clickNo so the callback runs after the dialog has
            // started closing.
            dismissAllowingStateLoss();
            listener.clickNo();
        });

        v.findViewById(R.id.tv_yes).setOnClickListener(v13 -> {
            if (listener == null) {
                return;
            }

            // The edited text is passed as typed, including an empty or unchanged name.
            if (binding.et.getText() == null) {
                return;
            }

            dismissAllowingStateLoss();
            listener.clickYes(binding.et.getText().toString());
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isNo()) {
            return;
        }

        //获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        Window window = getDialog().getWindow();
        // Uses the app_999_50 color as the full-screen window background.
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.app_999_50)));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Call this before the dialog can be tapped; until then both buttons do nothing.
     */
    public void setOnYesOrNoListener(OnYesOrNoListener listener) {
        this.listener = listener;
    }
}
