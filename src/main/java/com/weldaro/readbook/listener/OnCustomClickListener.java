package com.weldaro.readbook.listener;

import android.view.View;

/**
 * 自定义点击监听. position is the index of the chosen item or option.
 */
public interface OnCustomClickListener {

    void onItemClick(View view, int position);
}
