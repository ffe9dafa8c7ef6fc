/*
 * Subscribes an observer after applying the shared scheduler transformer from ReaderRxSchedulers.
 */
package com.weldaro.reader.rx;

import io.reactivex.Observable;

/**
 * ReaderCommonObserver封装
 */
public class ReaderRxUtil {
    public static <T> void rx(Observable<T> observable, ReaderCommonObserver<T> observer) {
        observable.compose(ReaderRxSchedulers.normalSchedulers()).subscribe(observer);
    }
}
