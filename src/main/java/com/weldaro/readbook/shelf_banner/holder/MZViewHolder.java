package com.weldaro.readbook.shelf_banner.holder;

import android.content.Context;
import android.view.View;

/**
 * T is the type of the data item that onBind receives.
 */
public interface MZViewHolder<T> {
    /**Return the View you want display
     */
    View createView(Context context);

    /**
     * Bind data
     * @param context
     * @param position
     * @param data
     */
    void onBind(Context context, int position, T data);
}
