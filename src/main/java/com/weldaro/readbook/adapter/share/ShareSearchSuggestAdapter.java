/*
 * Binds a list of search suggestion strings to rows inflated from item_share_search_suggest,
 * putting each string into the row's tv text view.
 */
package com.weldaro.readbook.adapter.share;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;

import java.util.List;

/**
 * 书评搜索建议
 */
public class ShareSearchSuggestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShareSearchSuggestAdapter(List<String> list) {
        super(R.layout.item_share_search_suggest, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String str) {
        View itemView = holder.itemView;
        int pos = holder.getLayoutPosition();

        AppCompatTextView tv = holder.getView(R.id.tv);

        tv.setText(str);
    }
}
