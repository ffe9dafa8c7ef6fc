package com.jalvalor.photoview;

import android.widget.ImageView;

/**
 * 单击图片外部的处理
 */
public interface OnOutsidePhotoTapListener {

    /**
     * Callback when the user tapped outside of the photo
     *
     * @param imageView - ImageView the user tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
