/*
 * Lists a student's offline reading records as book rows with a cover, title, writer and
 * publication line. The adapter implements LoadMoreModule so more records can be paged in. Covers
 * load as rounded images through the shared GlideRequest, with the app resource front prefixed to
 * the stored path.
 */
package com.weldaro.readbook.adapter.me;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.me.HomepageOfflineBookBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeImageView;

import java.util.List;

public class StudentMeOfflineReadingAdapter extends BaseQuickAdapter<HomepageOfflineBookBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {
    private final BaseActivity activity;
    private final GlideRequest<Drawable> glideRequest;

    public StudentMeOfflineReadingAdapter(List<HomepageOfflineBookBean.RecordsBean> data, BaseActivity activity, GlideRequest<Drawable> glideRequest) {
        super(R.layout.item_reading, data);
        this.activity = activity;
        this.glideRequest = glideRequest;
        // Registering v_user lets the adapter's child click listener receive taps on that view
        // inside each row.
        addChildClickViewIds(R.id.v_user);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomepageOfflineBookBean.RecordsBean item) {
        View itemView = holder.itemView;
        // Every row gets x28 in the second margin slot. Only the last row also gets x28 in the
        // fourth slot, which adds spacing after the final item.
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            ViewUtil.setMargins(getContext(), itemView, 0, R.dimen.x28, 0, R.dimen.x28);
        } else {
            ViewUtil.setMargins(getContext(), itemView, 0, R.dimen.x28, 0, 0);
        }

        ShapeImageView ivBook = (ShapeImageView) holder.getView(R.id.iv_book);
        AppCompatTextView tvBookPlaceHolder = (AppCompatTextView) holder.getView(R.id.tv_book_place_holder);
        AppCompatTextView tvName = (AppCompatTextView) holder.getView(R.id.tv_name);
        AppCompatTextView tvAuthor = (AppCompatTextView) holder.getView(R.id.tv_author);
        AppCompatTextView tvOther = (AppCompatTextView) holder.getView(R.id.tv_other);

        // A missing book returns after the margins are set, leaving the row's text and image as
        // they were.
        if (item.getBook() == null) return;
        // With no cover, a placeholder book image is shown and the title is overlaid on it in
        // tvBookPlaceHolder. With a cover, that overlay is hidden.
        if (TextUtils.isEmpty(item.getBook().getCover())) {
            ivBook.showRoundCorner(activity, glideRequest, R.drawable.img_placeholder_book_new, R.dimen.x12);
            ViewUtil.visible(tvBookPlaceHolder);
            tvBookPlaceHolder.setText(item.getBook().getTitle());
        } else {
            ivBook.showRoundCorner(activity, glideRequest, App.getApp().getResFront() + item.getBook().getCover(), R.dimen.x12);
            ViewUtil.gone(tvBookPlaceHolder);
        }
        tvName.setText(item.getBook().getTitle());
        tvAuthor.setText(item.getBook().getWriter());
        // The extra line is the publication date followed by " 出版".
        tvOther.setText(item.getBook().getPublicationDate() + " 出版");
    }
}
