/*
 * Thin wrappers for dimension lookups through the caller's Resources.
 */
package com.weldaro.readbook.util;

import android.content.Context;

/**
 * 资源工具: dimension resources in pixels.
 */
public class ResourcesUtil {

    public static float getDimension(Context context, int dimenId) {
        return context.getResources().getDimension(dimenId);
    }

    /**
     * Unlike getDimension, this truncates the value to a whole pixel offset.
     */
    public static int getDimensionPixelOffset(Context context, int dimenId) {
        return context.getResources().getDimensionPixelOffset(dimenId);
    }
}
