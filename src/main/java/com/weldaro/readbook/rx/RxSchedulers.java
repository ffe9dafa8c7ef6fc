package com.weldaro.readbook.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程调度: work runs on the io pool and results come back on the main thread.
 */
public class RxSchedulers {

    /**
     * Raw on purpose: after compose the stream takes any observer, e.g. a CommonObserver<String>
     * on a stream built with Observable.create(...) whose item type is left open.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ObservableTransformer normalSchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
