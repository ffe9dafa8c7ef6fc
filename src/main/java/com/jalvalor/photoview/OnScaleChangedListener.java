package com.jalvalor.photoview;

/**
 * 缩放
 */
public interface OnScaleChangedListener {

    /**
     * 当图像被放大和缩小的时候回调
     * @param scaleFactor 相对于原始图像的scale因子
     * @param focusX 缩放的焦点 x 坐标
     * @param focusY 缩放的焦点 y 坐标
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
