/*
 * Lazily builds one Retrofit client for the reader API and hands out service proxies from it.
 * getService asks getRetrofit for the shared client and creates a new ReaderApiService proxy on
 * each call. getRetrofit checks the static field, then checks it again under a lock on the class
 * before building it. The client uses the v1 base URL, RxJava 2 call adapters, Gson conversion and
 * the OkHttp client from ReaderOkHttpManager.
 */
package com.weldaro.reader.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReaderRetrofitManager {
    private static Retrofit retrofit;

    private ReaderRetrofitManager(){}

    private static class RetrofitManagerHolder {
        private static ReaderRetrofitManager readerRetrofitManager = new ReaderRetrofitManager();
    }

    public static ReaderRetrofitManager getInstance() {
        return RetrofitManagerHolder.readerRetrofitManager;
    }

    public static ReaderApiService getService() {
        return getRetrofit().create(ReaderApiService.class);
    }

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (ReaderRetrofitManager.class) {
                // The second check inside the lock stops two threads that both passed the outer
                // check from each building a Retrofit.
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl(ReaderApi.BASE_URL_V1)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())  //支持RxJava 2
                            .addConverterFactory(GsonConverterFactory.create()) //支持Gson，用于数据转化
                            .client(ReaderOkHttpManager.getOkHttpClient())
                            .build();
                }
            }
        }

        return retrofit;

    }
}
