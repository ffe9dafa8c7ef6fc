/*
 * Uses BaseNoLazyFragment's normal loading and also returns false from isImmersionBarEnabled.
 */
package com.weldaro.readbook.base;

/**
 * 只支持普通加载，且不支持沉浸式效果(沉浸式只是效果，主题依然可用)
 */
public abstract class BaseNoImmersionAndNoLazyFragment extends BaseNoLazyFragment {
    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }
}
