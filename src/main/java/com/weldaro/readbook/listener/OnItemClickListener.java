/*
 * Declares callbacks for a tap and a long press on a list item.
 */
package com.weldaro.readbook.listener;

import android.view.View;

/**
 * 常用来监听Item点击事件
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);

    boolean onItemLongClick(View view, int position);
}
