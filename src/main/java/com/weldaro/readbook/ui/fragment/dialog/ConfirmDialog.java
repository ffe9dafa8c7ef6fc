/*
 * Centered confirm dialog with an optional title, an optional description and two buttons,
 * configured through chained setters that each return this. The constructor sets full width,
 * content height and center gravity, and turns off back-key and outside-touch cancelling. initView
 * reads the setter values when the view is built, so the setters must be called before that. Each
 * button dismisses the dialog and then calls the matching ClickListener method.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.NewBaseDialogFragment;

/** 确认对话框 */
public class ConfirmDialog extends NewBaseDialogFragment {

    //属性
    private ConfirmDialog.ClickListener mClickListener;

    //视图
    TextView tvTitle, tvDes, tvLeft, tvRight;

    //入参
    private String title = null, des = null, leftText = "", rightText = "";
    /**
     * Read only in the constructor; reassigning this field afterwards does not reach the base
     * class.
     */
    private int animStyle = R.style.widget_anim_confirm_style;//默认风格

    public ConfirmDialog() {
        super();
        // Each base setter returns the dialog, so the setup is one chain.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setBackCancel(false)
                .setOutCancel(false)
                .setAnimStyle(animStyle);
    }

    public ConfirmDialog setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setDescription(String des) {
        this.des = des;
        return this;
    }

    public ConfirmDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public ConfirmDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    @Override
    public void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvDes = view.findViewById(R.id.tv_des);
        tvLeft = view.findViewById(R.id.btn_left);
        tvRight = view.findViewById(R.id.btn_right);
        registerListener();
        // A null title or description hides its view, while an empty string keeps the view visible
        // with no text.
        if (title == null) tvTitle.setVisibility(View.GONE);
        else tvTitle.setText(title);
        if (des == null) tvDes.setVisibility(View.GONE);
        else tvDes.setText(des);
        // The button labels default to empty strings when no setter was called.
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        tvLeft.setEnabled(true);
        tvRight.setEnabled(true);
    }

    private void registerListener() {
        // mClickListener is called without a null check, so setClickListener must be called before
        // a button can be tapped; dismiss runs before the callback.
        tvLeft.setOnClickListener(view -> {
            dismiss();
            mClickListener.onClickLeft();
        });
        tvRight.setOnClickListener(view -> {
            dismiss();
            mClickListener.onClickRight();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_dialog_common_confirm;
    }

    @Override
    public void onDismissDialog() {

    }

    /**
     * The left button calls onClickLeft and the right button onClickRight, each after dismissing.
     */
    public interface ClickListener {
        void onClickLeft();

        void onClickRight();
    }
}
