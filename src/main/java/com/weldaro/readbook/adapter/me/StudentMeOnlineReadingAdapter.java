/*
 * Lists a student's online reading records as book rows with a cover, name, writer and read time,
 * and implements LoadMoreModule for paging. Unlike the offline list, the cover value goes to Glide
 * unchanged, without the resource front prefix, and no child click ids are registered.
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
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.me.HomepageOnlineBookBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeImageView;

import java.util.List;

public class StudentMeOnlineReadingAdapter extends BaseQuickAdapter<HomepageOnlineBookBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {
    private final BaseActivity activity;
    private final GlideRequest<Drawable> glideRequest;

    public StudentMeOnlineReadingAdapter(List<HomepageOnlineBookBean.RecordsBean> data, BaseActivity activity, GlideRequest<Drawable> glideRequest) {
        super(R.layout.item_reading, data);
        this.activity = activity;
        this.glideRequest = glideRequest;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomepageOnlineBookBean.RecordsBean item) {
        View itemView = holder.itemView;
        // Every row gets x28 in the second margin slot, and only the last row also gets x28 in the
        // fourth, which adds spacing after the final item.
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

        // A missing book returns after the margins are set, leaving the row's views as they were.
        if (item.getBook() == null) return;
        // With no cover, the placeholder image is shown and the book name is overlaid on it. With
        // a cover, the overlay is hidden and the cover value is passed to showRoundCorner
        // unchanged.
        if (TextUtils.isEmpty(item.getBook().getCover())) {
            ivBook.showRoundCorner(activity, glideRequest, R.drawable.img_placeholder_book_new, R.dimen.x12);
            ViewUtil.visible(tvBookPlaceHolder);
            tvBookPlaceHolder.setText(item.getBook().getName());
        } else {
            ivBook.showRoundCorner(activity, glideRequest, item.getBook().getCover(), R.dimen.x12);
            ViewUtil.gone(tvBookPlaceHolder);
        }
        tvName.setText(item.getBook().getName());
        // Because the division below is on whole numbers, any readTime under 60 is shown as "0分钟".
        tvAuthor.setText(item.getBook().getWriter());
        // The whole minutes, readTime / 60, are shown, followed by "分钟". For example, 135 gives 2 and is
        // displayed as "2分钟" inside the student_me_8 string.
        tvOther.setText(getContext().getString(R.string.student_me_8, item.getReadTime() / 60 + "分钟"));
    }
}
