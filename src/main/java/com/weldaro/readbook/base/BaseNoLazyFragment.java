/*
 * Returning false from isLazyLoad makes BaseLazyFragment load this fragment normally.
 */
package com.weldaro.readbook.base;

/**
 * 继承此类，使用普通加载
 */
public abstract class BaseNoLazyFragment extends BaseLazyFragment {
    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
