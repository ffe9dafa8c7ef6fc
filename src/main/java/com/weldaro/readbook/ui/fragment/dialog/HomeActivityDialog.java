/*
 * Full-screen popup for the home page that shows an image from a PopupsBean passed as a Parcelable
 * argument. Tapping the image dismisses the dialog and opens WebActivity with the bean's web URL;
 * the close view only dismisses. If the arguments or the bean are missing, no image loads and no
 * click listeners are set.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.bean.home.SummerActivityBean;
import com.weldaro.readbook.databinding.DialogHomeActivityBinding;
import com.weldaro.readbook.ui.activity.web.WebActivity;

/**
 * 首页活动弹窗
 */
public class HomeActivityDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "HomeActivityDialog";

    private DialogHomeActivityBinding binding;
    /**
     * Kept in a field because onClick needs its web URL after initView.
     */
    private SummerActivityBean.ActivityBean.PopupsBean bean;

    public static HomeActivityDialog newInstance(SummerActivityBean.ActivityBean.PopupsBean bean) {
        HomeActivityDialog fragment = new HomeActivityDialog();
        Bundle args = new Bundle();
        args.putParcelable("bundle_bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogHomeActivityBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View v) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        bean = bundle.getParcelable("bundle_bean");

        // Listeners are set only after a bean is present, so onClick can rely on bean being
        // non-null.
        if (bean == null) {
            return;
        }

        // Glide is bound to this fragment, so the image load follows the dialog's lifecycle.
        Glide.with(HomeActivityDialog.this)
                .load(bean.getImgUrl())
                .into(binding.ivBook);

        binding.ivBook.setOnClickListener(this);

        binding.vClose.setOnClickListener(v12 -> dismissAllowingStateLoss());
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed on every click before the id check, and only iv_book then opens
        // the web page.
        dismissAllowingStateLoss();

        int id = v.getId();
        App.getApp().getSchoolName();

        if (id == R.id.iv_book) {
            WebActivity.startActivity(activity, bean.getWebUrl(), true, null, false, 10013, true);
        }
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
        // The color_bg_dialog color is the background of a window that covers the whole screen.
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_bg_dialog)));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
