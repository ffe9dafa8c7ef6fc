/*
 * Feedback screen with a horizontal row of image tiles that starts with a single "add" placeholder
 * at position 0. Tapping the placeholder calls openAlbum. Tapping any other tile opens
 * FeedbackPreviewActivity with the image list minus the placeholder and a position shifted to
 * match. onStart hides tvThree once the list holds more than the placeholder. The submit button
 * starts unselected, and the click handler acts only on back.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.settings.FeedbackAdapter;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.settings.FeedbackImageBean;
import com.weldaro.readbook.databinding.ActivityFeedbackBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.util.CastUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * binding
     */
    private ActivityFeedbackBinding binding;

    /**
     * beans
     */
    private final List<FeedbackImageBean> beans = new ArrayList<>();
    /**
     * adapter
     */
    private FeedbackAdapter adapter;

    /**
     * 启动当前页面
     */
    public static void startActivity(Activity activity) {
        // A null activity is ignored.
        if (activity == null) return;
        IntentUtil.start(activity, new Intent(activity, FeedbackActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityFeedbackBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        //设置状态栏
        ImmersionBar
                .with(activity)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        //标题栏
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        binding.top.tvTopCenter.setText(R.string.title_feedback);
        //初始化rv
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        RecyclerViewUtil.config(manager, binding.rv);
        // The adapter starts with no data; the placeholder list is given to it by setList at the
        // end of initView.
        adapter = new FeedbackAdapter(null, activity, GlideApp.with(context).asDrawable());
        binding.rv.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            if (ClickUtil.isFastDoubleClick()) return;
            FeedbackImageBean bean = (FeedbackImageBean) baseAdapter.getData().get(position);
            if (bean == null) return;
            // The placeholder is recognised only when it sits at position 0 and has its add flag
            // set.
            if (position == 0 && bean.isAdd()) {
                openAlbum();
            } else {
                // The copy lets the placeholder be removed without changing the adapter's own
                // list.
                ArrayList<FeedbackImageBean> images = new ArrayList<>((Collection<FeedbackImageBean>) CastUtil.cast(baseAdapter.getData()));
                FeedbackImageBean first = images.get(0);
                int index = position;
                // Example: data is [add, img1, img2] and position 2 is tapped, so images becomes
                // [img1, img2] and index becomes 1, which points to img2.
                if (first.isAdd()) {
                    images.remove(0);
                    index--;
                }
                FeedbackPreviewActivity.startActivityForResult(this, images, index);
            }
        });
        // beans starts with just this add placeholder.
        FeedbackImageBean bean = new FeedbackImageBean();
        bean.setAdd(true);
        beans.add(bean);
        adapter.setList(beans);
        //如果没有可提交内容, 就置灰提交按钮
        binding.tvSubmit.setSelected(false);
        //点击事件
        binding.top.vTopLeft.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The count includes the placeholder, so more than 1 means at least one other entry.
        if (NullUtil.isListNotNull(beans) && beans.size() > 1) {
            ViewUtil.gone(binding.tvThree);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the permission subscription if it is still active.
        if (permissionsDisposable != null && !permissionsDisposable.isDisposed()) {
            permissionsDisposable.dispose();
        }
        super.onDestroy();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back button id is matched; other clicks, submit included, have no effect here.
        if (id == R.id.v_top_left) {
            onBackPressed();
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
    }

}
