/*
 * Stand-in for the BaseRecyclerViewAdapterHelper 2.x view holder
 * (com.chad.library.adapter.base.BaseViewHolder), which Maven does not serve, written for this
 * app's callers: the served 3.x holder with the 2.x members that the older adapters call. The
 * 3.x BaseQuickAdapter creates it through its (View) constructor.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** Loads the picture at url into the ImageView viewId. */
    public BaseViewHolder setImageResource(Context context, int viewId, String url) {
        Glide.with(context).load(url).into((ImageView) getView(viewId));
        return this;
    }
}
