/*
 * Builds a load-more footer like LoadMoreView that differs only in its vertical layout,
 * layout_load_more_vertical_bookshelf, and shares the horizontal one. The orientation picks the
 * layout once, at construction, and each state getter looks up a child by ID in whichever layout
 * was inflated.
 */
package com.weldaro.readbook.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoadMoreView_Bookshelf extends BaseLoadMoreView {

    public static final int LOAD_MORE_VERTICAL = 0;
    public static final int LOAD_MORE_HORIZONTAL = 1;
    @IntDef({LOAD_MORE_VERTICAL, LOAD_MORE_HORIZONTAL})
    @Retention(RetentionPolicy.SOURCE)
    @interface LOAD_MORE_ORIENTATION {
    }



    private final int orientation;

    /**
     * The value is stored unchecked, since the IntDef only warns at build time. A value outside
     * 0..1 fails later, when getRootView indexes the array.
     */
    public LoadMoreView_Bookshelf(@LOAD_MORE_ORIENTATION int orientation) {
        this.orientation = orientation;
    }

    private static final int[] LOAD_MORE_LAYOUT_ID = {
        R.layout.layout_load_more_vertical_bookshelf, //纵向加载更多
        R.layout.layout_load_more_horizontal //横向加载更多
    };

    @Override
    public View getRootView(ViewGroup parent) {
        return View.inflate(parent.getContext(), LOAD_MORE_LAYOUT_ID[orientation], null);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        // Both layouts must define cl_loading, cl_complete, cl_end and cl_fail, because these
        // lookups do not depend on orientation.
        return holder.getView(R.id.cl_loading);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.cl_complete);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.cl_end);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.cl_fail);
    }

}
