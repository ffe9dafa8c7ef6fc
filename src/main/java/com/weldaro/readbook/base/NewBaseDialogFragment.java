/*
 * Base DialogFragment whose window look is set by chained setters (animation, gravity, size,
 * padding, dim, background, cancel behaviour) and applied in onStart, once the dialog window
 * exists. Subclasses supply a layout id and initView. By default the layout is wrapped in an
 * AlertDialog built in onCreateDialog; when useOnCreateView returns true, it is inflated in
 * onCreateView into the default dialog instead. show sets DialogFragment's private dismissed and
 * shown flags by reflection and commits allowing state loss, and dismiss also allows state loss.
 * Helpers hide or show the soft keyboard and measure the content height.
 */
package com.weldaro.readbook.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weldaro.readbook.R;
import com.weldaro.readbook.util.LogUtil;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 公共DialogFragment父类
 */

public abstract class NewBaseDialogFragment extends DialogFragment {
    private static final String TAG = "NewBaseDialogFragment";

    //Dialog动画
    private int mAnimStyle = R.style.widget_pop_in_and_out;
    //点击外部是否可以取消
    private boolean mOutCancel = true;
    //点击返回按钮是否可以取消
    private boolean mBackCancel = true;
    //对话框的位置
    private int mGravity = Gravity.BOTTOM;
    //对话框宽度
    private int mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * With the MATCH_PARENT width and BOTTOM gravity above, the default is a full-width sheet
     * sized to its content at the bottom of the screen.
     */
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * The four paddings go on the window's decor view in onStart; 0 lets the content reach the
     * window edges.
     */
    private int leftPadding = 0;
    private int rightPadding = 0;
    private int topPadding = 0;
    private int bottomPadding = 0;
    /**
     * Used as dimAmount (0 to 1); exactly 0 also clears FLAG_DIM_BEHIND in onStart.
     */
    private float dim = 0.5f;
    private Drawable mWindowBackGround = new ColorDrawable(Color.TRANSPARENT);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, so it is set here rather than in
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.widget_dialogFragment);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When useOnCreateView is true, the plain dialog from the superclass is used and the
        // content comes from onCreateView.
        if (useOnCreateView()) {
            return super.onCreateDialog(savedInstanceState);
        }
        LogUtil.i(TAG, "onCreateDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated without a parent because the AlertDialog builder hosts the view.
        View v = getActivity().getLayoutInflater().inflate(getLayoutId(), null);
        builder.setView(v);
        AlertDialog dialog = builder.create();
        // initView runs after the dialog is built, so subclasses can bind views before the dialog
        // is shown.
        initView(v);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!useOnCreateView()) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        LogUtil.i(TAG, "onCreateView");
        // The cancel flags set here are overwritten in onStart by mBackCancel and mOutCancel.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);//背景透明
        getDialog().setCanceledOnTouchOutside(true);//外部点击取消
        getDialog().setCancelable(true);
        View v = inflater.inflate(getLayoutId(), container, false);
        initView(v);
        return v;
    }

    @Override
    public void onStart() {
        LogUtil.i(TAG, "onStart");
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // View.setPadding takes left, top, right, bottom, so the fields are passed in that
                // order.
                window.getDecorView().setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                //背景布局
                window.setBackgroundDrawable(mWindowBackGround);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = mWidth;
                lp.height = mHeight;
                lp.gravity = mGravity;
                lp.dimAmount = dim;
                lp.windowAnimations = mAnimStyle;
                // Size, gravity, dim and animation take effect only when written back with
                // setAttributes.
                window.setAttributes(lp);
            }
            // These override any setCancelable or setCanceledOnTouchOutside call made earlier, on
            // every onStart.
            dialog.setCancelable(mBackCancel);
            dialog.setCanceledOnTouchOutside(mOutCancel);
        }
        if (dim == 0f && dialog != null) {
            //需要在显示后生效
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * 布局文件id
     */
    public abstract int getLayoutId();

    /**
     * 初始化view控件
     */
    public abstract void initView(View view);

    /**
     * 使用onCreateView显示弹出框
     */
    protected boolean useOnCreateView() {
        return false;
    }

    /**
     * 设置对话框是否可取消
     */
    @Override
    @Deprecated
    public void setCancelable(boolean cancelable) {
        // Acts only on an existing Dialog and does not call the superclass, so before the dialog
        // exists it does nothing, and onStart later resets it to mBackCancel.
        if (getDialog() == null) {
            return;
        }
        getDialog().setCancelable(cancelable);
    }

    /**
     * 设置点击外部是否可取消
     */
    @Deprecated
    public void setCanceledOnTouchOutside(boolean outCancel) {
        if (getDialog() == null) {
            return;
        }
        // Like setCancelable, this is undone by onStart, which applies mOutCancel.
        getDialog().setCanceledOnTouchOutside(outCancel);
    }

    /**
     * 设置动画style样式
     */
    public NewBaseDialogFragment setAnimStyle(int animStyle) {
        // Setters return this for chaining; onStart reads the values, so a change made after
        // showing takes effect at the next onStart.
        mAnimStyle = animStyle;
        return this;
    }

    /**
     * 设置点击外部取消
     */
    public NewBaseDialogFragment setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    /**
     * 设置点击返回按键取消
     */
    public NewBaseDialogFragment setBackCancel(boolean backCancel) {
        mBackCancel = backCancel;
        return this;
    }

    /**
     * 设置对话框位置
     */
    public NewBaseDialogFragment setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /**
     * 设置对话框宽度
     */
    public NewBaseDialogFragment setWidth(int width) {
        mWidth = width;
        return this;
    }

    /**
     * 设置对话框的高度
     */
    public NewBaseDialogFragment setHeight(int height) {
        mHeight = height;
        return this;
    }

    public NewBaseDialogFragment setWindowBackground(int color) {
        // Takes a color value such as 0xFF000000, not a resource id.
        mWindowBackGround = new ColorDrawable(color);
        return this;
    }

    /**
     * 设置Padding
     */
    public NewBaseDialogFragment setPadding(int left, int right, int top, int bottom) {
        leftPadding = left;
        rightPadding = right;
        topPadding = top;
        bottomPadding = bottom;
        return this;
    }

    public NewBaseDialogFragment setDim(float dim) {
        this.dim = dim;
        return this;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        LogUtil.i(TAG, "show");
        try {
            // Sets the superclass's private dismissed and shown-by-me flags by reflection, since
            // add is called directly below. If a field is not found, the exception is printed and
            // the transaction still runs.
            Field fdm = DialogFragment.class.getDeclaredField("mDismissed");
            fdm.setAccessible(true);
            fdm.set(this, false);

            Field fShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            fShownByMe.setAccessible(true);
            fShownByMe.set(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        //判断commitNow和commitAllowingStateLoss
        if (commitNow()) {
            transaction.commitNowAllowingStateLoss();
        } else {
            transaction.commitAllowingStateLoss();
        }
    }

    public boolean commitNow() {
        return true;
    }

    /**
     * 使用dismissAllowingStateLoss关闭
     */
    @Override
    public void dismiss() {
        LogUtil.i(TAG, "dismiss");
        // Uses the state-loss variant, so dismissing after onSaveInstanceState does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtil.i(TAG, "onDismiss");
        // Subclass cleanup in onDismissDialog runs before the superclass handles the dismissal.
        onDismissDialog();
        super.onDismiss(dialog);
        dismiss();
    }

    public abstract void onDismissDialog();

    public void hideSoftKeyboard(Activity context) {
        // Nothing happens when the activity has no focused view.
        View focusView = context.getCurrentFocus();
        if (focusView != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void hideSoftKeyboard(Context context, List<View> focusViews) {
        // A null list returns at once; otherwise each view's window token is used to hide the
        // keyboard.
        if (focusViews == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        for (View view : focusViews) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void hideSoftKeyboard(Context context, View focusView) {
        // Does nothing for a null view.
        if (focusView == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void hideKeyboard() {
        // Uses the dialog's decor view token, so it works without knowing which view inside the
        // dialog has focus.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow only hides, so a keyboard that is already hidden stays hidden.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            imm.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showSoftKeyboard(final View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The view takes focus first because showSoftInput acts on the focused view.
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.i(TAG, "onStop");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume");
    }

    /**
     * Finds the android.R.id.content ancestor and returns the screen height, unless that root
     * measures taller than 5/6 of it. With a 1920 px screen the threshold is 1600: a root of 1800
     * returns 1800, a root of 1000 returns 1920.
     */
    public int getContentHeight(View contentView) {
        View rootView = contentView;
        int tag = contentView.getId();
        // 向上查找id为android.R.id.content的根布局
        while (rootView != null && tag != android.R.id.content) {
            rootView = (View) rootView.getParent();
            // A null parent sets tag to 0 and ends the loop with rootView null, so the screen
            // height is returned.
            tag = rootView == null ? 0 : rootView.getId();
        }
        int height = getScreenHeight(getContext());

        if (rootView != null && rootView.getMeasuredHeight() > (height * 5 / 6)) {
            height = rootView.getMeasuredHeight();
        }
        return height;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Returns the default display's height in pixels.
        return wm.getDefaultDisplay().getHeight();
    }

}
