/*
 * Callback interface that reports a dismissal with one untyped argument.
 */
package com.weldaro.readbook.widget;

public interface OnDismissListener {

    void onDismiss(Object obj);

}
