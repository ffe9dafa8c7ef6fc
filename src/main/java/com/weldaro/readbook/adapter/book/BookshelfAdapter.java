package com.weldaro.readbook.adapter.book;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.bean.book.BookshelfBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeImageView;

import java.util.List;

/**
 * 书架-书籍网格 (older shelf tabs): each cell shows the book's picture (a path under the resource
 * address, as book_picture is elsewhere) and name. A book without a picture gets the placeholder
 * cover with its name under it.
 */
public class BookshelfAdapter extends BaseQuickAdapter<BookshelfBean.DataBean.BooksBean, BaseViewHolder> implements LoadMoreModule {

    private final GlideRequest<Drawable> glideRequest;

    /**
     * The request is already bound to the activity's lifecycle, so the activity itself is not kept.
     */
    public BookshelfAdapter(List<BookshelfBean.DataBean.BooksBean> data, Activity activity,
                            GlideRequest<Drawable> glideRequest) {
        super(R.layout.item_bookshelf, data);
        this.glideRequest = glideRequest;
    }

    @Override
    protected void convert(BaseViewHolder holder, BookshelfBean.DataBean.BooksBean bean) {
        ShapeImageView mIvBook = holder.getView(R.id.iv_book);
        AppCompatTextView mTvBookPlaceHolder = holder.getView(R.id.tv_book_place_holder);
        AppCompatTextView mTvName = holder.getView(R.id.tv_book);
        //加载图片
        if (TextUtils.isEmpty(bean.getBook_picture())) {
            mIvBook.setImageResource(R.drawable.img_placeholder_book_new);
            ViewUtil.visible(mTvBookPlaceHolder);
            mTvBookPlaceHolder.setText(bean.getBook_name());
        } else {
            glideRequest.load(App.getApp().getResFront() + bean.getBook_picture())
                    .placeholder(R.drawable.img_placeholder_book_new)
                    .error(R.drawable.img_placeholder_book_new)
                    .into(mIvBook);
            ViewUtil.gone(mTvBookPlaceHolder);
        }
        mTvName.setText(bean.getBook_name());
    }
}
