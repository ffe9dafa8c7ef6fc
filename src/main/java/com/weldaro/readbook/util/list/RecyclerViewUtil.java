package com.weldaro.readbook.util.list;

/**
 * Older name of util.RecyclerViewUtil; config is inherited.
 */
public class RecyclerViewUtil extends com.weldaro.readbook.util.RecyclerViewUtil {
}
