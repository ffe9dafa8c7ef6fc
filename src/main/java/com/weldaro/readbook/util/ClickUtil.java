package com.weldaro.readbook.util;

/**
 * 防止重复点击. A click counts as a repeat when it comes within the interval of the previous
 * click on the same id; calls without an id share one slot.
 */
public class ClickUtil {

    private static final long INTERVAL = 500;
    private static final int NO_ID = -1;

    private static int lastId = NO_ID;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(NO_ID, INTERVAL);
    }

    public static boolean isFastDoubleClick(int id) {
        return isFastDoubleClick(id, INTERVAL);
    }

    /**
     * True when this click on id comes less than interval ms after the last one on the same id.
     */
    public static synchronized boolean isFastDoubleClick(int id, long interval) {
        long time = System.currentTimeMillis();
        boolean fast = id == lastId && time - lastClickTime < interval;
        lastId = id;
        lastClickTime = time;
        return fast;
    }
}
