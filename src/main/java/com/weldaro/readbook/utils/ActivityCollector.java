package com.weldaro.readbook.utils;

/**
 * Older name of util.ActivityUtil; finishAll closes the same registered screens.
 */
public class ActivityCollector extends com.weldaro.readbook.util.ActivityUtil {
}
