/*
 * Binds each bookshelf book to a reading-list row: a rounded cover image, or a placeholder image
 * with the book name drawn over it when no cover is set, plus the name and author text. Every
 * row's image load uses the activity and Glide request passed to the constructor. Rows are spaced
 * with top margins, and the last row also gets a bottom margin. Implementing LoadMoreModule turns
 * on the adapter library's load-more support for this list.
 */
package com.weldaro.readbook.adapter.bookshelf;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.bookshelf.BookshelfBooksBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeImageView;

import java.util.List;

/**
 * 书架-显示所有布局
 */

public class BookshelfShowAllAdapter extends BaseQuickAdapter<BookshelfBooksBean.BooksBean, BaseViewHolder> implements LoadMoreModule {

    private final GlideRequest<Drawable> glideRequest;
    private final BaseActivity activity;

    public BookshelfShowAllAdapter(List<BookshelfBooksBean.BooksBean> data, BaseActivity activity,
                                   GlideRequest<Drawable> glideRequest) {
        super(R.layout.item_reading, data);
        this.activity = activity;
        this.glideRequest = glideRequest;
    }

    @Override
    protected void convert(BaseViewHolder holder, BookshelfBooksBean.BooksBean bean) {
        View rootView = holder.itemView;
        int position = holder.getLayoutPosition();
        // Every row gets the x28 top margin; only the row whose layout position equals
        // getItemCount() - 1 also gets an x28 bottom margin. Both branches set all four margins,
        // so a recycled view that was once the last row does not keep its bottom margin.
        if (position == (getItemCount() - 1)) {
            ViewUtil.setMargins(getContext(), rootView, 0, R.dimen.x28,
                    0, R.dimen.x28);
        } else {
            ViewUtil.setMargins(getContext(), rootView, 0, R.dimen.x28,
                    0, 0);
        }
        //初始化view
        ShapeImageView mIvBook = holder.getView(R.id.iv_book);
        AppCompatTextView mTvBookPlaceHolder = holder.getView(R.id.tv_book_place_holder);
        AppCompatTextView mTvName = holder.getView(R.id.tv_name);
        AppCompatTextView mTvWriter = holder.getView(R.id.tv_author);
        //加载图片
        if (TextUtils.isEmpty(bean.getCover())) {
            // A null or empty cover shows the placeholder image and makes the name overlay
            // visible; the else branch hides the overlay again, which a recycled row that last
            // showed a placeholder needs.
            mIvBook.showRoundCorner(activity, glideRequest, R.drawable.img_placeholder_book_new, R.dimen.x12);
            ViewUtil.visible(mTvBookPlaceHolder);
            mTvBookPlaceHolder.setText(bean.getName());
        } else {
            mIvBook.showRoundCorner(activity, glideRequest, bean.getCover(), R.dimen.x12);
            ViewUtil.gone(mTvBookPlaceHolder);
        }
        mTvName.setText(bean.getName());

        String string = bean.getWriter();
        mTvWriter.setText(string);
    }
}
