package com.weldaro.readbook.util;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads how a photo must be turned to stand upright.
 */
public class ExifInterfaceUtil {

    /**
     * Clockwise degrees from the photo's EXIF orientation: 0, 90, 180 or 270; 0 when the file has
     * none or can't be read.
     */
    public static int getDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
