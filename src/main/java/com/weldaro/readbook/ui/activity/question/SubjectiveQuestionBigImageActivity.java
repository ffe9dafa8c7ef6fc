/*
 * Shows one image full screen in a zoomable PhotoView with the toolbar hidden. startAction puts
 * the image address in the "intent_img" extra, initView reads it back and loads it with Glide, and
 * a tap on the photo or on the outer layout closes the screen through onBackPressed.
 */
package com.weldaro.readbook.ui.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.util.GlideApp;

import uk.co.senab.photoview.PhotoView;

public class SubjectiveQuestionBigImageActivity extends BaseTitleActivity {
    @BindView(R.id.pv)
    PhotoView pv;

    /**
     * The extra key must match the one read in initView, or the screen opens with no image.
     */
    public static void startAction(Activity activity, String imgUrl) {
        Intent intent = new Intent(activity, SubjectiveQuestionBigImageActivity.class);
        intent.putExtra("intent_img", imgUrl);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_subjective_question_big_image;
    }

    @Override
    protected void initView() {
        super.initView();
        mImmersionBar.statusBarDarkFont(true).init();
        mToolbar.setVisibility(View.GONE);
        // With no intent or an empty address, nothing is loaded and no tap listener is set on the
        // photo, so only the outer layout can close the screen.
        if (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("intent_img"))) {
            return;
        }
        String imgUrl = getIntent().getStringExtra("intent_img");
        // A failed load shows the empty-picture drawable instead; a successful one fades in.
        GlideApp.with(this)
                .load(imgUrl)
                .error(R.drawable.ic_empty_picture)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(pv);
        //触碰监听
        pv.setOnViewTapListener((view, x, y) -> onBackPressed());
    }

    @Override
    @OnClick(R.id.layout)
    public void onViewClicked(View view) {
        // The click binding is attached only to the layout id, so this check passes for every
        // click the handler receives.
        if (view.getId() == R.id.layout) {
            onBackPressed();
        }
    }
}
