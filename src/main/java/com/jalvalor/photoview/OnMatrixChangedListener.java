package com.jalvalor.photoview;

import android.graphics.RectF;

/**
 * 几何变换
 */
public interface OnMatrixChangedListener {

    /**
     * 当图片的变换矩阵被改变的时候调用
     * @param rect 图片的Bound对象，根据此对象可以获取图片的左上角、右下角坐标(绘制图片不为空的情况下)
     */
    void onMatrixChanged(RectF rect);
}
