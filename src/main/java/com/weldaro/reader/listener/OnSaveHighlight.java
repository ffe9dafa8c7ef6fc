/*
 * Single signal that saving highlights has finished, carrying no result.
 */
package com.weldaro.reader.listener;

public interface OnSaveHighlight {
    void onFinished();
}
