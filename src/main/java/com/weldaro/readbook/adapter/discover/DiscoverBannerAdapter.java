/*
 * Feeds a banner carousel in which each slide record is shown as a full-size, centre-cropped image
 * that Glide loads from the record's slide value. The banner library calls onCreateHolder to build
 * a bare image view for each page, then onBindView to load that page's image into it. Every load
 * uses the Context passed to the constructor.
 */
package com.weldaro.readbook.adapter.discover;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.weldaro.readbook.bean.discover.DiscoverBannerBean;
import com.weldaro.readbook.manager.GlideApp;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class DiscoverBannerAdapter extends BannerAdapter<DiscoverBannerBean.SlideshowsBean, DiscoverBannerAdapter.BannerViewHolder> {
    private final Context context;


    /**
     * The image view is the item view itself, so iv and itemView refer to the same object and no
     * layout is inflated.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        public BannerViewHolder(ImageView itemView) {
            super(itemView);
            this.iv = itemView;
        }
    }

    public DiscoverBannerAdapter(Context context, List<DiscoverBannerBean.SlideshowsBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        AppCompatImageView imageView = new AppCompatImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the whole page and cuts off the overflow instead of leaving empty
        // bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, DiscoverBannerBean.SlideshowsBean data, int position, int size) {
        // A null record skips the load, so the recycled view keeps whatever drawable it already
        // held.
        if (data == null) return;
        // The cross-fade animates from the view's current drawable to the newly loaded one.
        GlideApp.with(context)
                .load(data.getSlide())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.iv);
    }
}
