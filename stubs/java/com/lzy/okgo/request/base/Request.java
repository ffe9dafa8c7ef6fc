/*
 * Stand-in for OkGo 3.x (com.lzy.okgo), written for this app's callers: the common part of a
 * request (url, tag, headers, text params) and its asynchronous execution on okhttp. The
 * callback's onStart, onSuccess, onError and onFinish run on the main thread; convertResponse
 * runs on okhttp's worker thread.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A null key or value is left out, as OkGo does. */
    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    /**
     * Sets a text param; with isReplace false the value is added next to the earlier ones. A null
     * key or value is left out, as OkGo does.
     */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key == null || value == null) {
            return (R) this;
        }
        List<String> values = params.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    protected Headers buildHeaders() {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.add(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    /** Builds the okhttp request from the current url, headers and params. */
    protected abstract okhttp3.Request generateRequest();

    public void execute(final AbsCallback<T> callback) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                okhttp3.Request rawRequest;
                try {
                    rawRequest = generateRequest();
                } catch (Throwable e) {
                    deliverError(callback, null, e);
                    return;
                }
                OkGo.getInstance().getOkHttpClient().newCall(rawRequest).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // As in OkGo, a call cancelled through cancelTag gets no callback.
                        if (call.isCanceled()) return;
                        deliverError(callback, null, e);
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response rawResponse) {
                        final T body;
                        try {
                            body = callback.convertResponse(rawResponse);
                        } catch (Throwable e) {
                            deliverError(callback, rawResponse, e);
                            return;
                        } finally {
                            rawResponse.close();
                        }
                        final Response<T> response = Response.success(body, rawResponse);
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response);
                                callback.onFinish();
                            }
                        });
                    }
                });
            }
        });
    }

    private void deliverError(final AbsCallback<T> callback, okhttp3.Response rawResponse, Throwable e) {
        final Response<T> response = Response.error(rawResponse, e);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
                callback.onFinish();
            }
        });
    }
}
