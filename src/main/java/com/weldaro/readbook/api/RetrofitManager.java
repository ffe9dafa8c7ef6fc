package com.weldaro.readbook.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the services of the three back-end bases (Api.BASE_URL_V1, BASE_URL_V2 and
 * BASE_URL_DATA_POINT). The system property "readbook.api.host" (e.g. http://127.0.0.1:8089)
 * puts another scheme and host in front of the same paths; without it the given addresses stay.
 */
public class RetrofitManager {
    public static final String HOST_PROPERTY = "readbook.api.host";

    private static ApiService serviceV1;
    private static ApiService serviceV2;
    private static ApiService serviceDataPoint;
    private static String builtFor;

    private RetrofitManager() {
    }

    public static ApiService getService() {
        return getServiceV1();
    }

    public static synchronized ApiService getServiceV1() {
        checkHost();
        if (serviceV1 == null) {
            serviceV1 = create(Api.BASE_URL_V1);
        }
        return serviceV1;
    }

    public static synchronized ApiService getServiceV2() {
        checkHost();
        if (serviceV2 == null) {
            serviceV2 = create(Api.BASE_URL_V2);
        }
        return serviceV2;
    }

    public static synchronized ApiService getServiceDataPoint() {
        checkHost();
        if (serviceDataPoint == null) {
            serviceDataPoint = create(Api.BASE_URL_DATA_POINT);
        }
        return serviceDataPoint;
    }

    /**
     * The given base with its scheme and host replaced by the setting, if one is made. BridgeWebView
     * applies it to the addresses of the web front's pages too.
     */
    public static String baseUrl(String givenBase) {
        String host = System.getProperty(HOST_PROPERTY, "");
        if (host.isEmpty()) {
            return givenBase;
        }
        int pathStart = givenBase.indexOf('/', givenBase.indexOf("://") + 3);
        return host.replaceAll("/+$", "") + givenBase.substring(pathStart);
    }

    // A changed setting (a test starting its own server) builds the services anew.
    private static void checkHost() {
        String host = System.getProperty(HOST_PROPERTY, "");
        if (!host.equals(builtFor)) {
            builtFor = host;
            serviceV1 = null;
            serviceV2 = null;
            serviceDataPoint = null;
        }
    }

    private static ApiService create(String givenBase) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl(givenBase))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(ApiService.class);
    }
}
