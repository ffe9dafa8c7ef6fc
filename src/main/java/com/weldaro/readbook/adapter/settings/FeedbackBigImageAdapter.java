/*
 * Shows feedback images full size, one zoomable PhotoView per pager page. The constructor takes
 * the image list and a shared Glide request. instantiateItem inflates a page, loads the image into
 * it, adds the page to the container and returns the view itself as the page key. isViewFromObject
 * and destroyItem both rely on that key being the view. getItemPosition then makes every data
 * change rebuild all pages.
 */
package com.weldaro.readbook.adapter.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.settings.FeedbackImageBean;
import com.jalvalor.photoview.PhotoView;
import com.weldaro.readbook.util.GlideRequest;
import com.weldaro.readbook.util.list.NullUtil;

import java.util.List;

/**
 * 反馈 查看大图 适配器
 */
public class FeedbackBigImageAdapter extends PagerAdapter {
    private List<FeedbackImageBean> beans;
    /**
     * 用 glide 请求
     */
    private GlideRequest<Drawable> glideRequest;
    private Context context;
    private Activity activity;
    public FeedbackBigImageAdapter(Context context,Activity activity,GlideRequest<Drawable> glideRequest, List<FeedbackImageBean> beans) {
        this.context = context;
        this.activity = activity;
        this.glideRequest = glideRequest;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages; instantiateItem indexes beans directly, so the pager
        // must only ask for positions below this count.
        return NullUtil.isListNotNull(beans) ? beans.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        // Each page is keyed by its own root view, so an identity check is enough.
        return arg0 == arg1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        FeedbackImageBean bean = beans.get(position);
        View contentView = View.inflate(context, R.layout.item_feedback_big_image, null);
        PhotoView pv = contentView.findViewById(R.id.pv);
        // No load is started for a missing or finishing activity; the page is still added, just
        // left empty.
        if (activity != null) {
            if (!activity.isFinishing()) {
                // A null or empty URL leaves the PhotoView blank, while the error picture appears
                // only when a real load fails.
                if (!TextUtils.isEmpty(bean.getImg())) {
                    glideRequest
                            .load(bean.getImg())
                            .error(R.drawable.ic_empty_picture)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(pv);
                }
            }
        }

        container.addView(contentView);
        return contentView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the content view returned by instantiateItem.
        container.removeView((View) object);
    }

    /**
     * 强制刷新 获取view
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as gone, so notifyDataSetChanged destroys and re-inflates all
        // pages, reloading each image.
        return POSITION_NONE;
    }
}
