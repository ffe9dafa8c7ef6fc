/*
 * Shows feedback images full screen in a pager, lets the user delete the current image with an
 * undo option, and returns the edited list to the caller. startForResultAction packs the image
 * list and a start index into a bundle. initView unpacks them into beans, the list shared by the
 * adapter, the pager and the delete and undo code. Delete and undo change beans in place and
 * refresh the adapter. Every exit through onBackPressed sends beans back as the result. The title
 * shows the current page out of the total, using string help_10.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.snackbar.Snackbar;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.settings.FeedbackBigImageAdapter;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.settings.FeedbackImageBean;
import com.weldaro.readbook.util.CastUtil;
import com.weldaro.readbook.view.CustomViewPager;
import com.weldaro.readbook.util.GlideApp;
import com.weldaro.readbook.util.ViewUtil;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class FeedbackBigImageActivity extends BaseTitleActivity {

    /**
     * The only copy of the image list on this screen: the adapter renders it, delete and undo
     * mutate it, and onBackPressed returns it.
     */
    private ArrayList<FeedbackImageBean> beans = new ArrayList<>();
    private FeedbackBigImageAdapter adapter;

    @BindView(R.id.top)
    ConstraintLayout top;
    @BindView(R.id.tv_top_center)
    AppCompatTextView tvCenter;
    @BindView(R.id.v_top_right)
    View vRight;
    @BindView(R.id.iv_top_right)
    AppCompatImageView ivRight;
    @BindView(R.id.vp)
    CustomViewPager vp;


    /**
     * position is the 0-based index of the first page to show. The bundle keys must match those
     * read in initView and written in onBackPressed.
     */
    public static void startForResultAction(Activity activity,
                                            ArrayList<FeedbackImageBean> images,
                                            int position) {
        Intent intent = new Intent(activity, FeedbackBigImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bundle_images", images);
        bundle.putInt("bundle_img_pos", position);
        intent.putExtra("intent_bundle", bundle);
        // The caller receives the edited list in onActivityResult under request code 1003.
        activity.startActivityForResult(intent, 1003);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback_big_image;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        mImmersionBar.statusBarDarkFont(true).init();
        // Pushes the custom header below the status bar, since the immersion bar draws content
        // behind it.
        ViewUtil.setPadding(top, 0, App.getApp().getStatusHeight(), 0, 0);

        // Hides the base toolbar because the top layout from this activity's own layout is used
        // instead.
        mToolbar.setVisibility(View.GONE);
        ViewUtil.visible(vRight);
        ViewUtil.visible(ivRight);
        ivRight.setImageResource(R.drawable.ic_delete_green);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("intent_bundle");
            if (bundle != null) {
                // getInt returns 0 when the key is absent, so the viewer then opens on the first
                // image.
                int position = bundle.getInt("bundle_img_pos");
                beans.addAll(CastUtil.cast(bundle.getParcelableArrayList("bundle_images")));
                // The counter is 1-based: for example, position 2 with 5 images formats help_10
                // with 3 and 5.
                tvCenter.setText(getString(R.string.help_10, position + 1, beans.size()));

                adapter = new FeedbackBigImageAdapter(this, this,
                        GlideApp.with(context).asDrawable(), beans);
                vp.setAdapter(adapter);
                // A limit equal to the image count keeps every page alive, so moving between pages
                // does not reload images.
                vp.setOffscreenPageLimit(beans.size());
                vp.setCurrentItem(position);

                vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {
                        // The counter is refreshed on every scroll callback from
                        // vp.getCurrentItem(), not from the callback's position argument.
                        tvCenter.setText(
                                getString(R.string.help_10,
                                        vp.getCurrentItem() + 1, beans.size()));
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
    }

    /**
     * Both the system back key and the top-left button end here. The result is always RESULT_OK
     * with the current list, even when nothing was deleted.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bundle_images", beans);
        intent.putExtra("intent_bundle", bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    @OnClick({R.id.v_top_left, R.id.v_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_top_left:
                onBackPressed();
                break;

            case R.id.v_top_right:
                // pos and bean are captured here so the undo action can put the same bean back at
                // the same index.
                int pos = vp.getCurrentItem();
                FeedbackImageBean bean = beans.get(pos);
                if (bean == null) {
                    return;
                }

                // The snackbar is built before the branch because both branches then share the
                // single undo action set below it.
                Snackbar snackbar = Snackbar.make(
                        getWindow().getDecorView().findViewById(android.R.id.content),
                        R.string.help_11, Snackbar.LENGTH_LONG);
                // For the last remaining image, a confirmation dialog is shown instead of an
                // immediate delete. Confirming empties the list and leaves through onBackPressed
                // with that empty list.
                if (beans.size() <= 1) {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.help_12)
                            .setPositiveButton(R.string.yes, (dialog, which) -> {
                                beans.remove(pos);
                                dialog.dismiss();
                                onBackPressed();
                            }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                    }).show();
                } else {
                    // With more than one image, the delete happens at once and the snackbar offers
                    // undo.
                    beans.remove(pos);
                    adapter.notifyDataSetChanged();
                    snackbar.show();
                }
                // Undo re-inserts at the old index while the list is non-empty, else appends. For
                // example, deleting index 2 of 3 leaves size 2, and add(2, bean) is valid because
                // index may equal size.
                snackbar.setAction(R.string.undo, v -> {
                    if (beans.size() > 0) {
                        beans.add(pos, bean);
                    } else {
                        beans.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                    // Scrolls to the restored image so the user sees what came back.
                    vp.setCurrentItem(pos, true);
                });
                break;

            default:
                break;
        }
    }
}
