/*
 * Changes only isImmersionBarEnabled, leaving BaseLazyFragment's lazy-loading choice as inherited.
 */
package com.weldaro.readbook.base;

/**
 * 使用懒加载，并且不支持沉浸式效果(沉浸式只是效果，主题依然可用)
 */
public abstract class BaseNoImmersionFragment extends BaseLazyFragment {
    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }
}
