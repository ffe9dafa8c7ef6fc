/*
 * Error hook shared by the reader's callback interfaces; it reports a failure with no detail.
 */
package com.weldaro.reader.listener;

public interface BaseMvpView {
    void onError();
}
