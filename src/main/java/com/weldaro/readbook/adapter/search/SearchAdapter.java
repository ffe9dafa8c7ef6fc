/*
 * Binds search results into cards that reuse the bookshelf item layout, with load-more support
 * from the adapter library. For each item, convert first picks outer margins from the layout
 * position, treating items as rows of three. It then shows either the cover image or a placeholder
 * image with the book name over it, and finally sets the name below. Cover images load through the
 * GlideRequest and activity that the caller passes in.
 */
package com.weldaro.readbook.adapter.search;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import android.app.Activity;
import com.weldaro.readbook.bean.search.SearchBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.lihang.ShadowLayout;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    private final Activity activity;
    private final GlideRequest<Drawable> glideRequest;

    public SearchAdapter(List<SearchBean.DataBean> data, Activity activity, GlideRequest<Drawable> glideRequest) {
        super(R.layout.item_bookshelf, data);
        this.activity = activity;
        this.glideRequest = glideRequest;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchBean.DataBean dataBean) {
        View view = baseViewHolder.itemView;
        int position = baseViewHolder.getLayoutPosition();

        ShadowLayout sl_book = baseViewHolder.getView(R.id.sl_book);
        ShapeImageView iv_book = baseViewHolder.getView(R.id.iv_book);
        AppCompatTextView tv_book_place_holder = baseViewHolder.getView(R.id.tv_book_place_holder);
        AppCompatTextView tv_book = baseViewHolder.getView(R.id.tv_book);

        // position % 3 picks one of three margin sets, and position < 3 marks the first row, which
        // gets no x46 value; for example, position 4 gives 4 % 3 = 1 and 4 >= 3, so it gets x13
        // and x46.
        if (position % 3 == 0) {
            if (position < 3) {
                ViewUtil.setMargins(getContext(), sl_book, R.dimen.x26, 0, 0, 0);
            } else {
                ViewUtil.setMargins(getContext(), sl_book, R.dimen.x26, R.dimen.x46, 0, 0);
            }
        } else if (position % 3 == 1) {
            if (position < 3) {
                ViewUtil.setMargins(getContext(), sl_book, R.dimen.x13, 0, 0, 0);
            } else {
                ViewUtil.setMargins(getContext(), sl_book, R.dimen.x13, R.dimen.x46, 0, 0);
            }
        } else if (position % 3 == 2) {
            if (position < 3) {
                ViewUtil.setMargins(getContext(), sl_book, 0, 0, 0, 0);
            } else {
                ViewUtil.setMargins(getContext(), sl_book, 0, R.dimen.x46, 0, 0);
            }
        }

        // With no cover, the placeholder drawable is shown and the name is written over it.
        // Otherwise the URL is getResFront() plus the cover path, and the overlay is set to gone
        // so a recycled holder does not keep a previous item's name.
        if (TextUtils.isEmpty(dataBean.getCover())) {
            iv_book.showRoundCorner(activity, glideRequest, R.drawable.img_placeholder_book_new, R.dimen.x12);
            ViewUtil.visible(tv_book_place_holder);
            tv_book_place_holder.setText(dataBean.getName());
        } else {
            iv_book.showRoundCorner(activity, glideRequest, App.getApp().getResFront() + dataBean.getCover(), R.dimen.x12);
            ViewUtil.gone(tv_book_place_holder);
        }

        tv_book.setText(dataBean.getName());
    }

}
