package com.weldaro.readbook.view;

/**
 * Load-more footer under the name the older screens use. It is the same footer as LoadMoreView:
 * orientation 0 is vertical, 1 horizontal.
 */
public class BaseQuickLoadMoreView extends LoadMoreView {

    public BaseQuickLoadMoreView(int orientation) {
        super(orientation);
    }
}
