package com.weldaro.reader.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程调度
 */
public class ReaderRxSchedulers {
    /**
     * Work on the io pool, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> normalSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
