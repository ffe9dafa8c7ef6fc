package com.weldaro.readbook.util;

import java.util.List;

/**
 * 判空工具
 */
public class NullUtil {

    /**
     * True for a list with at least one element.
     */
    public static boolean isListNotNull(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * True for an array with at least one element.
     */
    public static boolean isIntArrayNotNull(int[] array) {
        return array != null && array.length > 0;
    }
}
