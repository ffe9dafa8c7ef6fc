package com.weldaro.reader.api;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The reader's one OkHttpClient. The system property "readbook.api.host" (e.g.
 * http://127.0.0.1:8089), the same setting the app's own calls follow, puts another scheme, host
 * and port in front of each request's path; without it requests go where ReaderApi says.
 */
public class ReaderOkHttpManager {
    public static final String HOST_PROPERTY = "readbook.api.host";

    private static OkHttpClient okHttpClient;

    private ReaderOkHttpManager() {
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
                    .build();
        }
        return okHttpClient;
    }

    private static Request redirect(Request request) {
        String host = System.getProperty(HOST_PROPERTY, "");
        HttpUrl target = host.isEmpty() ? null : HttpUrl.parse(host);
        if (target == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return request.newBuilder().url(url).build();
    }
}
