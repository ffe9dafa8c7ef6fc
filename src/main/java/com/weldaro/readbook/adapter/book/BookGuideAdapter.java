/*
 * Shows a fixed array of images as guide pages, building a fresh view for each page and passing
 * clicks on the image to an OnCustomClickListener along with the page index. ViewPager creates and
 * removes pages through instantiateItem and destroyItem. Each page's root view serves as its own
 * key.
 */
package com.weldaro.readbook.adapter.book;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.listener.OnCustomClickListener;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.util.NullUtil;

public class BookGuideAdapter extends PagerAdapter {

    private final Context context;
    private final BaseActivity activity;
    private final GlideRequest<Drawable> glideRequest;
    private final int[] beans;

    private OnCustomClickListener onCustomClickListener;

    public BookGuideAdapter(Context context, BaseActivity activity, GlideRequest<Drawable> glideRequest, int[] beans) {
        this.context = context;
        this.activity = activity;
        this.glideRequest = glideRequest;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // When beans fails NullUtil's check the pager has no pages, so instantiateItem never
        // indexes the array.
        return NullUtil.isIntArrayNotNull(beans) ? beans.length : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View view = View.inflate(context, R.layout.item_book_guide, null);

        final AppCompatImageView iv = view.findViewById(R.id.iv);

        // A value of zero or below, or an activity that no longer exists, leaves the image empty
        // instead of starting a Glide load.
        if ((beans[position] > 0) && activity.isActivityExist()) {
            glideRequest
                    .load(beans[position])
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv);
        }

        iv.setOnClickListener(v -> {
            if (onCustomClickListener != null) {
                onCustomClickListener.onItemClick(view, position);
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setOnCustomClickListener(OnCustomClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged, so a
        // data change reaches each page.
        return POSITION_NONE;
    }
}
