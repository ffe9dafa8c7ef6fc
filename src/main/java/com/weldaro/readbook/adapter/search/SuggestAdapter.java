/*
 * Lists search suggestions, turning each item's highlight markup into colored styled text and
 * spacing the rows with an x2 margin that the last row does not get.
 */
package com.weldaro.readbook.adapter.search;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.search.SuggestBean;
import com.weldaro.readbook.util.ViewUtil;

import java.util.List;

public class SuggestAdapter extends BaseQuickAdapter<SuggestBean.DataBean, BaseViewHolder> {

    public SuggestAdapter(List<SuggestBean.DataBean> data) {
        super(R.layout.item_suggest, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SuggestBean.DataBean dataBean) {
        View view = baseViewHolder.itemView;
        int position = baseViewHolder.getLayoutPosition();

        ViewUtil.setMargins(getContext(), view, 0, 0, 0, position == getItemCount() - 1 ? 0 : R.dimen.x2);

        TextView tv = baseViewHolder.getView(R.id.tv);

        String highlight = dataBean.getHighlight();
        // <em> tags become font tags in the accent color only when both the opening and closing
        // tag appear, so "<em>ha</em>rry" shows "ha" colored. An empty highlight clears the text
        // so a reused row shows nothing.
        if (!TextUtils.isEmpty(highlight)) {
            if (highlight.contains("<em>") && highlight.contains("</em>")) {
                highlight = highlight.replace("<em>", "<font color ='#4D9F7C'>");
                highlight = highlight.replace("</em>", "</font>");
            }
            tv.setText(Html.fromHtml(highlight));
        } else {
            tv.setText("");
        }
    }

}
