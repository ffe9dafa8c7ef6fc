package com.weldaro.readbook.listener;

/**
 * 下载进度监听: receives the progress text of the APK download, e.g. "42%".
 */
public interface OnUpdateListener {

    void update(String progress);
}
