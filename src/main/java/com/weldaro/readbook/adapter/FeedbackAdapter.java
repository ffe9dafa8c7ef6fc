/*
 * Binds feedback entries to adapter_feedback rows, numbering each row "Q1", "Q2", and so on from
 * its one-based layout position, and showing its question text.
 */
package com.weldaro.readbook.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.FeedListBean;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<FeedListBean.Feedlist,BaseViewHolder> {

    public FeedbackAdapter(List<FeedListBean.Feedlist> data) {
        super(R.layout.adapter_feedback, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedListBean.Feedlist item) {
        holder.setText(R.id.txt_feedtitle,"Q"+(holder.getLayoutPosition()+1));
        holder.setText(R.id.txt_help,item.question);
    }
}
