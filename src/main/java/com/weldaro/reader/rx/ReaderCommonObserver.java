package com.weldaro.reader.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer whose callbacks do nothing but keep and release the subscription, so subclasses
 * override only what they need.
 */
public class ReaderCommonObserver<T> implements Observer<T> {
    private Disposable disposable;

    /**
     * 订阅事件
     */
    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    /**
     * 订阅事件成功回调
     */
    @Override
    public void onNext(T t) {
    }

    /**
     * 订阅事件失败回调
     */
    @Override
    public void onError(Throwable e) {
        dispose();
    }

    /**
     * 订阅事件完成回调
     */
    @Override
    public void onComplete() {
        dispose();
    }

    private void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
