/*
 * Callback that leaves the start and finish hooks empty and shows errors as a short message, using
 * the exception's message or a fixed network-failure text when there is none.
 */
package com.weldaro.readbook.callback;

import android.app.Activity;

import com.weldaro.readbook.base.App;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class MyCallback<T> extends JsonCallback<T> {


    public MyCallback() {

    }

    /**
     * The activity argument is ignored, so this behaves the same as the no-argument constructor.
     */
    public MyCallback(Activity activity) {

    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {

    }

    @Override
    public void onFinish() {

    }


    @Override
    public void onError(Response<T> response) {


        if(response!=null){
            // A non-null response must carry an exception; getMessage on a null exception would
            // throw here.
            String msg = response.getException().getMessage();
            com.weldaro.readbook.utils.T.showShort(App.getApp(),
                    msg != null ? msg : "网络请求失败");
        }else {
            com.weldaro.readbook.utils.T.showShort(App.getApp(), "网络请求失败");
        }

    }
}
