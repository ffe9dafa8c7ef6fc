package com.weldaro.readbook.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads image files as bitmaps scaled down to a size fit for sharing.
 */
public class ImageUtils {

    private static final int MAX_SIDE = 1280;

    private static ImageUtils instance;

    public static synchronized ImageUtils getIntance() {
        if (instance == null) {
            instance = new ImageUtils();
        }
        return instance;
    }

    /**
     * The image at srcPath, decoded at a power-of-two sample size so that its longer side is at
     * most 1280 pixels; null when the file cannot be decoded.
     */
    public Bitmap getimage(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longer / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(srcPath, options);
    }
}
