/*
 * Lists the user's collected items with one row type, leaving item storage and binding to
 * RecyclerArrayAdapter and MyCollectionHolder.
 */
package com.weldaro.readbook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.weldaro.readbook.bean.ServerCollectionBean;
import com.weldaro.readbook.holder.MyCollectionHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 我的收藏
 **/
public class MyCollectionAdapter extends RecyclerArrayAdapter<ServerCollectionBean.CollectionBean> {
    public MyCollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row gets a new MyCollectionHolder built on the parent.
        return new MyCollectionHolder(parent);
    }

}
