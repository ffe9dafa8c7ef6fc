package com.jalvalor.photoview;

/**
 * 拖动图片的回调
 */
public interface OnViewDragListener {

    /**
     * 主要用户拖动的移动
     * @param dx 拖动的x坐标轴
     * @param dy 拖动的y坐标轴
     */
    void onDrag(float dx, float dy);

}
