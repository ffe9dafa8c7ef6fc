/*
 * Binds bookshelf books to cells that show a rounded cover, or a placeholder image with the name
 * laid over it when the cover is empty, with the name below. The position modulo 3 picks a case
 * that sets the margin of the ShadowLayout around the cover. In each case the first three
 * positions get no top margin and every later position gets an x34 top margin. Cover loads use the
 * activity and Glide request passed to the constructor.
 */
package com.weldaro.readbook.adapter.bookshelf;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.bookshelf.BookshelfBooksBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.lihang.ShadowLayout;

import java.util.List;

/**
 * 书架-item布局
 */
public class BookshelfSubAdapter extends BaseQuickAdapter<BookshelfBooksBean.BooksBean, BaseViewHolder> {

    private final GlideRequest<Drawable> glideRequest;
    private final BaseActivity activity;

    public BookshelfSubAdapter(List<BookshelfBooksBean.BooksBean> data, BaseActivity activity,
                               GlideRequest<Drawable> glideRequest) {
        super(R.layout.item_bookshelf, data);
        this.activity = activity;
        this.glideRequest = glideRequest;
    }

    @Override
    protected void convert(BaseViewHolder holder, BookshelfBooksBean.BooksBean bean) {
        View rootView = holder.itemView;
        int position = holder.getLayoutPosition();

        ShadowLayout mSlApp = holder.getView(R.id.sl_book);
        //初始化view
        ShapeImageView mIvBook = holder.getView(R.id.iv_book);
        AppCompatTextView mTvBookPlaceHolder = holder.getView(R.id.tv_book_place_holder);
        AppCompatTextView mTvName = holder.getView(R.id.tv_book);

        //设置布局：
        switch (position % 3) {
            // Example: position 4 gives 4 % 3 = 1 and, being at least 3, gets the x34 top margin,
            // while position 2 lands in case 2 below 3 and gets all-zero margins. Margins are set
            // in every branch, so a recycled cell drops any margin left from an earlier position.
            case 0:
                if (position < 3) {
                    ViewUtil.setMargins(getContext(), mSlApp, 0, 0,
                            0, 0);
                } else {
                    ViewUtil.setMargins(getContext(), mSlApp, 0, R.dimen.x34,
                            0, 0);
                }

                break;
            case 1:
                if (position < 3) {
                    ViewUtil.setMargins(getContext(), mSlApp, 0, 0,
                            0, 0);
                } else {
                    ViewUtil.setMargins(getContext(), mSlApp, 0, R.dimen.x34,
                            0, 0);
                }
                break;
            case 2:
                if (position < 3) {
                    ViewUtil.setMargins(getContext(), mSlApp, 0, 0,
                            0, 0);
                } else {
                    ViewUtil.setMargins(getContext(), mSlApp, 0, R.dimen.x34,
                            0, 0);
                }
                break;
        }
        //加载图片
        if (TextUtils.isEmpty(bean.getCover())) {
            // A null or empty cover shows the placeholder image and the name overlay; otherwise
            // the overlay is hidden again so recycled cells do not keep it.
            mIvBook.showRoundCorner(activity, glideRequest, R.drawable.img_placeholder_book_new, R.dimen.x12);
            ViewUtil.visible(mTvBookPlaceHolder);
            mTvBookPlaceHolder.setText(bean.getName());
        } else {
            mIvBook.showRoundCorner(activity, glideRequest, bean.getCover(), R.dimen.x12);
            ViewUtil.gone(mTvBookPlaceHolder);
        }
        mTvName.setText(bean.getName());
    }
}
