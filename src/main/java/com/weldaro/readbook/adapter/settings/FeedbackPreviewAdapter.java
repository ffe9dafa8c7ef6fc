/*
 * Pages through the feedback images in a ViewPager, one zoomable PhotoView per page. Each page is
 * inflated fresh when the pager asks for it, filled through the caller's GlideRequest, added to
 * the container and returned as its own key; destroyItem removes it again. The list is held by
 * reference, so changes the caller makes to it appear after notifyDataSetChanged.
 */
package com.weldaro.readbook.adapter.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.settings.FeedbackImageBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.util.NullUtil;
import com.jalvalor.photoview.PhotoView;

import java.util.List;

public class FeedbackPreviewAdapter extends PagerAdapter {

    private final Context context;
    private final BaseActivity activity;
    private final GlideRequest<Drawable> glideRequest;
    private final List<FeedbackImageBean> beans;

    public FeedbackPreviewAdapter(Context context, BaseActivity activity, GlideRequest<Drawable> glideRequest, List<FeedbackImageBean> imageBeans) {
        this.context = context;
        this.activity = activity;
        this.glideRequest = glideRequest;
        this.beans = imageBeans;
    }

    @Override
    public int getCount() {
        // The count is 0 whenever NullUtil.isListNotNull reports false, so the pager shows no
        // pages instead of reading the list.
        return NullUtil.isListNotNull(beans) ? beans.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object returned by instantiateItem is the page view itself, so comparing
        // identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FeedbackImageBean imageBean = beans.get(position);

        // The view is inflated with no parent because it is added to the pager's container just
        // below.
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.item_feedback_preview, null);

        PhotoView pv = view.findViewById(R.id.pv);

        // The image loads only when the bean has a non-empty image string and
        // activity.isActivityExist() is true.
        if (!TextUtils.isEmpty(imageBean.getImg()) && activity.isActivityExist()) {
            glideRequest.load(imageBean.getImg()).transition(DrawableTransitionOptions.withCrossFade()).into(pv);
        }

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells ViewPager to destroy and recreate every page on
        // notifyDataSetChanged, so removed or reordered images never stay on stale pages.
        return POSITION_NONE;
    }

}
