/*
 * Stand-in for OkGo 3.x (com.lzy.okgo), written for this app's callers: the callback of a
 * request. convertResponse (from Converter) turns the raw okhttp response into T.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Converter<T> {

    /** Called on the main thread before the request is built; may add headers and params. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
