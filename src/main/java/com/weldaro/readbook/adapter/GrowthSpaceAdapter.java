/*
 * Supplies rows for a list of growth entries through the easyrecyclerview array adapter; every
 * view type gets a GrowthHolder built on the parent, and that holder does the binding.
 */
package com.weldaro.readbook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.weldaro.readbook.bean.ServerCollectionBean;
import com.weldaro.readbook.holder.GrowthHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GrowthSpaceAdapter extends RecyclerArrayAdapter<ServerCollectionBean.growth>  {
    public GrowthSpaceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrowthHolder(parent);
    }
}
