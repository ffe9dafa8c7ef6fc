/*
 * Shows the passed images in a ViewPager with an "n of total" title and lets the user delete the
 * current image, with undo offered on a snackbar. beans is the working list the adapter reads:
 * initView fills it from the launching bundle, and onClick removes and re-adds entries. finish
 * always returns that list under the same bundle keys with RESULT_OK, so the back button, the
 * close button and the last-image delete all report the images that remain.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.settings.FeedbackPreviewAdapter;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.settings.FeedbackImageBean;
import com.weldaro.readbook.databinding.ActivityFeedbackPreviewBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.util.CastUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.ViewUtil;

import java.util.ArrayList;

/**
 * 通过ViewPager预览反馈图片，可删除图片，关闭时回传剩余图片列表。
 */
public class FeedbackPreviewActivity extends BaseActivity implements View.OnClickListener {
    private ActivityFeedbackPreviewBinding binding;
    private FeedbackPreviewAdapter adapter;
    /**
     * Working list of images. Deletions and undos change it, and finish returns it.
     */
    private final ArrayList<FeedbackImageBean> beans = new ArrayList<>();

    /**
     * @param activity 启动页面
     * @param info     需要预览的图片数据源
     * @param position 初始显示的图片位置
     */
    public static void startActivityForResult(Activity activity, ArrayList<FeedbackImageBean> info, int position) {
        // The request code 1001 is fixed, and the bundle keys written here are the same ones
        // finish writes back.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, FeedbackPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bundle_images", info);
        bundle.putInt("bundle_img_pos", position);
        intent.putExtra("intent_bundle", bundle);
        IntentUtil.startForResult(activity, intent, 1001);
    }

    @Override
    protected View getLayoutView(@NonNull LayoutInflater inflater) {
        binding = ActivityFeedbackPreviewBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        ViewUtil.visible(binding.top.vTopRight);
        ViewUtil.visible(binding.top.ivTopRight);
        binding.top.ivTopRight.setImageResource(R.drawable.ic_delete_green);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("intent_bundle");
            if (bundle != null) {
                // bundle_img_pos reads as 0 when it is absent.
                int position = bundle.getInt("bundle_img_pos");

                ArrayList<FeedbackImageBean> array = CastUtil.cast(bundle.getParcelableArrayList("bundle_images"));
                beans.addAll(array);
                // The title shows a one-based position over the total; for example, position 0 of
                // 3 images shows 1 and 3.
                binding.top.tvTopCenter.setText(getString(R.string.help_10, position + 1, beans.size()));
                adapter = new FeedbackPreviewAdapter(
                        context,
                        activity,
                        GlideApp.with(context).asDrawable(),
                        beans);
                // The offscreen limit equals the image count, so every page stays built.
                binding.vp.setOffscreenPageLimit(beans.size());
                binding.vp.setAdapter(adapter);
                binding.vp.setCurrentItem(position);
                binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    // The title is refreshed while scrolling, using the pager's current item
                    // rather than the position argument.
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        //获取当前选中item的位置
                        binding.top.tvTopCenter.setText(getString(R.string.help_10, binding.vp.getCurrentItem() + 1, beans.size()));
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
        binding.top.vTopLeft.setOnClickListener(this);
        binding.top.vTopRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void finish() {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bundle_images", beans);
        intent.putExtra("intent_bundle", bundle);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.v_top_left) {
            onBackPressed();
        } else if (vId == R.id.v_top_right) {
            // Delete acts on the page showing now; the position and bean are captured for the undo
            // action.
            final int currentPosition = binding.vp.getCurrentItem();
            FeedbackImageBean bean = beans.get(currentPosition);
            if (bean == null) {
                return;
            }

            Snackbar snackbar = Snackbar.make(
                    getWindow().getDecorView().findViewById(android.R.id.content),
                    R.string.help_11,
                    Snackbar.LENGTH_LONG
            );
            // Deleting the last image needs confirmation, and confirming leaves the screen with an
            // empty list. The snackbar is built in both branches but shown only in the else
            // branch, so undo is offered only when other images remain.
            if (beans.size() <= 1) {
                new AlertDialog.Builder(context)
                        .setTitle(R.string.help_12)
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            beans.remove(currentPosition);
                            dialog.dismiss();
                            onBackPressed();
                        })
                        .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).show();
            } else {
                // Example: [A, B, C] with B showing removes index 1, giving [A, C]; undo puts B
                // back at index 1.
                beans.remove(currentPosition);
                adapter.notifyDataSetChanged();
                snackbar.show();
            }
            snackbar.setAction(R.string.undo, v1 -> {
                // Undo reinserts the image at its old index, or appends it when the list has
                // become empty.
                if (beans.size() > 0) {
                    beans.add(currentPosition, bean);
                } else {
                    beans.add(bean);
                }
                adapter.notifyDataSetChanged();
                binding.vp.setCurrentItem(currentPosition, true);
            });
        }
    }
}
