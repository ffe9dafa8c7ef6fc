package com.weldaro.readbook.listener;

/**
 * Told when the activity that holds it is destroyed, so subscriptions tied to it can be cleared.
 */
public interface LifecycleListener {

    void onDestroy();
}
