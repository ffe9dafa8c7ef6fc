/*
 * Binds each recommended book to a row holding a cover, an optional placeholder title and a name
 * label, with the cover drawn by ShapeImageView using x12 rounded corners. A book with no cover
 * shows a local placeholder drawable loaded through the shared GlideRequest, with its name printed
 * over the placeholder. A book with a cover loads the server prefix plus that path and hides the
 * placeholder text.
 */
package com.weldaro.readbook.adapter.book;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.book.BookDetailOnlineBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeImageView;

import java.util.List;

public class BookDetailRecommendAdapter extends BaseQuickAdapter<BookDetailOnlineBean.DataBean.RecommendBooksBean, BaseViewHolder> {

    /**
     * The activity and the Glide request are used only in the placeholder case, where both are
     * passed to showRoundCorner.
     */
    private final BaseActivity activity;
    private final GlideRequest<Drawable> glideRequest;

    public BookDetailRecommendAdapter(List<BookDetailOnlineBean.DataBean.RecommendBooksBean> list, BaseActivity activity, GlideRequest<Drawable> glideRequest) {
        super(R.layout.item_book_detail_recommend, list);
        this.activity = activity;
        this.glideRequest = glideRequest;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookDetailOnlineBean.DataBean.RecommendBooksBean bean) {
        final View view = helper.itemView;
        final int position = helper.getLayoutPosition();

        final ShapeImageView iv = helper.getView(R.id.iv_book);
        final AppCompatTextView tvPlaceHolder = helper.getView(R.id.tv_book_place_holder);
        final AppCompatTextView tv = helper.getView(R.id.tv_book);

        // Every row but the last gets an x20 margin, so no gap follows the final item; the check
        // compares the layout position with getItemCount() minus one.
        if (position == (getItemCount() - 1)) {
            ViewUtil.setMargins(getContext(), view, 0, 0, 0, 0);
        } else {
            ViewUtil.setMargins(getContext(), view, 0, 0, R.dimen.x20, 0);
        }

        if (TextUtils.isEmpty(bean.getCover())) {
            iv.showRoundCorner(activity, glideRequest, R.drawable.img_placeholder_book_new, R.dimen.x12);
            ViewUtil.visible(tvPlaceHolder);
            tvPlaceHolder.setText(bean.getName());
        } else {
            // The address is App's getResFront() prefix joined directly to the relative cover
            // path, with no separator added.
            iv.showRoundCorner(activity, getContext(), App.getApp().getResFront()+bean.getCover(), R.dimen.x12);
            ViewUtil.gone(tvPlaceHolder);
        }

        tv.setText(bean.getName());
    }

}
