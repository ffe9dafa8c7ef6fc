package com.weldaro.reader.util;

import android.content.Context;

/**
 * 资源工具
 */
public class ReaderResourcesUtil {
    /**
     * 0 when there is no context, as for a fragment already detached.
     */
    public static int getDimensionPixelOffset(Context context, int dimenId) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getDimensionPixelOffset(dimenId);
    }
}
