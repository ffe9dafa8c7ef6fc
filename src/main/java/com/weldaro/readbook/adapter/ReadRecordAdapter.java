/*
 * Supplies the rows of a RecyclerArrayAdapter over ServerReadHistoryBean.ReadIngRecordBean items.
 * It creates a ReadRecordHolder for every view type and adds no binding logic of its own.
 */
package com.weldaro.readbook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.weldaro.readbook.bean.ServerReadHistoryBean;
import com.weldaro.readbook.holder.ReadRecordHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 阅读中
 **/
public class ReadRecordAdapter extends RecyclerArrayAdapter<ServerReadHistoryBean.ReadIngRecordBean> {
    public ReadRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReadRecordHolder(parent);
    }

}
