package com.weldaro.readbook.listener;

/**
 * 对话框确认/取消监听. clickYes(T) carries a value from the dialog, e.g. the text typed in it.
 */
public interface OnYesOrNoListener<T> {

    void clickYes();

    default void clickYes(T t) {
    }

    void clickNo();
}
