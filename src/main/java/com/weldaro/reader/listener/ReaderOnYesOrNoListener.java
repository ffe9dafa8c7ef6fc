/*
 * Called by ReaderYesOrNoDialog after it dismisses itself, with clickYes or clickNo for the tapped
 * button.
 */
package com.weldaro.reader.listener;

public interface ReaderOnYesOrNoListener {
    void clickYes();

    void clickNo();
}
