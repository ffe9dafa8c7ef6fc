package com.weldaro.readbook.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 音频点击监听. position is the data index, without header views.
 */
public interface OnAudioClickListener {

    void onAudioClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
