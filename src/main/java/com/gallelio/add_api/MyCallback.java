/*
 * Extends JsonCallback but overrides onStart and onFinish with empty bodies, so no common headers
 * or params are added.
 */
package com.gallelio.add_api;

import android.app.Activity;

import com.lzy.okgo.request.base.Request;

/**
 * 类描述：默认回调，不添加公共的请求头和参数
 */
public abstract class MyCallback<T> extends JsonCallback<T> {

    public MyCallback() {
    }

    public MyCallback(Activity activity) {

    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onFinish() {

    }
}
