package com.weldaro.readbook.rx;

import com.weldaro.readbook.listener.LifecycleListener;

/**
 * Empty LifecycleListener, so users override only what they need.
 */
public class LifecycleListenerImp implements LifecycleListener {

    @Override
    public void onDestroy() {
    }
}
