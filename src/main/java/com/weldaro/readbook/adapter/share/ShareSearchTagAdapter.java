/*
 * Binds search tag strings to ShapeTextView rows from item_share_search_tag. It spaces the rows by
 * giving every row except the first a left margin.
 */
package com.weldaro.readbook.adapter.share;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeTextView;

import java.util.List;

/**
 * 书评搜索标签
 */
public class ShareSearchTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShareSearchTagAdapter(List<String> helpList) {
        super(R.layout.item_share_search_tag, helpList);
    }

    @Override
    protected void convert(BaseViewHolder holder, String str) {
        View itemView = holder.itemView;
        int pos = holder.getLayoutPosition();

        // 第一个标签不留左边距
        ViewUtil.setMargins(getContext(), itemView, pos == 0 ? 0 : R.dimen.x46, 0, 0, 0);

        holder.<ShapeTextView>getView(R.id.tv).setText(str);
    }
}
