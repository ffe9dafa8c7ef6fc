/*
 * Stand-in for OkGo 3.x (com.lzy.okgo), written for this app's callers: turns a raw okhttp
 * response into the wanted type (runs off the main thread).
 */
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
