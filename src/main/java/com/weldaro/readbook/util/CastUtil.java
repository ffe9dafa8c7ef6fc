package com.weldaro.readbook.util;

/**
 * Unchecked cast in one place, e.g. a raw adapter list to its element type.
 */
public class CastUtil {

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object object) {
        return (T) object;
    }
}
