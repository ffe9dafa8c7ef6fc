/*
 * Shows a modal dialog whose only content is a tip text view from the loading_dialog layout. The
 * message and display type are captured in a constructor and applied once in onCreate; the tip is
 * shown only when the type equals Type_ANIM.
 */
package com.gallelio.add_api;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.gallelio.R;

public class LoadingDialog extends Dialog {

    private TextView mLoadingTv;//加载提示文字

    private String mLoadingTip;// 加载信息

    private String showType; // 动画显示类型

    public static final String Type_ANIM = "ANIM"; //动画显示类型

    /**
     * 初始化动画的Dialog
     *  @param context     上下文
     *
     * @param style   dialog的style
     * @param msg     提示语
     * @param showType 动画显示类型
     */
    public LoadingDialog(Context context, int style, String msg, String showType) {
        super(context, style);
        mLoadingTip = msg;
        this.showType = showType;
        // With an explicit style, touching outside does not dismiss the dialog; the
        // two-argument-plus-type constructor below allows it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 初始化动画的Dialog
     *
     * @param context      上下文
     * @param msg          提示语
     * @param showType     显示动画方式
     */
    public LoadingDialog(Context context, String msg, String showType) {
        super(context);
        mLoadingTip = msg;
        this.showType = showType;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        initView();
        initData();
    }

    private void initView() {
        mLoadingTv = (TextView) findViewById(R.id.tipTextView);
    }

    private void initData() {
        // showType must be non-null here. For any other type the view keeps the layout's default
        // text.
        if (showType.equals(Type_ANIM)) {
            mLoadingTv.setText(mLoadingTip);
        }
    }

    /**
     * 设置提示文字信息
     * @param msg
     */
    public void setContent(String msg) {
        // Only updates the field. initData reads it solely during onCreate, so a call after the
        // dialog has first been created leaves the visible text unchanged.
        mLoadingTip = msg;
    }
}
