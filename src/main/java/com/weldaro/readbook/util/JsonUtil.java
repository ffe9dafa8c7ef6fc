/*
 * Fetches JSON text with a plain HTTP GET and caches the share fast-filter JSON on the App
 * singleton. downloadShareFastFilter builds the URL from the App's resource prefix plus a path
 * stored in preferences under "discoverList", and fetches it on a background thread. If that fetch
 * yields nothing, it calls the fast-filter API, refreshing the JWT first when JwtUtil says so. On
 * API success it fetches the same file again. getList copies an array into a list.
 */
package com.weldaro.readbook.util;

import android.content.Context;
import android.text.TextUtils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.post.PostBean;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;

import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载JSON
 */
public class JsonUtil {

    /***********************
     * Start 获取JSON*
     ***********************/

    /**
     * 下载JSON文件
     *
     * @param jsonUrl json的URL
     */
    public static String getJson(String jsonUrl) {
        // Each line read is appended with "\r\n". Errors are printed, and whatever was read so far
        // is returned, so a failure before reading gives an empty string. The reader is closed and
        // the connection disconnected in the finally block on every path.
        StringBuilder jsonBuilder = new StringBuilder();
        HttpURLConnection httpURLConnection = null;
        BufferedReader bufferedReader = null;
        try {
            URL url = new URL(jsonUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            // For HTTP error statuses getInputStream throws IOException, so those responses also
            // end up as an empty result.
            InputStream inputStream = httpURLConnection.getInputStream();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTf-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                jsonBuilder.append(line).append("\r\n");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return jsonBuilder.toString();
    }

    /**
     * 下载创享快速筛选
     */
    public static void downloadShareFastFilter(Context context, BaseActivity activity) {
        // getJson blocks on the network, and Android forbids network calls on the main thread, so
        // the fetch runs on a new thread.
        new Thread() {
            @Override
            public void run() {
                super.run();

                //创享快速筛选
                App.getApp().setShareSearchJson(getJson(App.getApp().getResFront() + SPUtil.getSP("discoverList", "")));
                // An empty result falls back to the API call, which then starts on this worker
                // thread.
                if (TextUtils.isEmpty(App.getApp().getShareSearchJson())) {
                    getShareFastFilter(context, activity);
                }
            }
        }.start();
    }

    /**
     * Get创享-快速筛选
     */
    private static void getShareFastFilter(Context context, BaseActivity activity) {
        // The checks run in order: network, then JWT presence, then refresh. Each failed check
        // shows a toast and stops.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(context.getString(R.string.toast_no_net));
            return;
        }

        if (TextUtils.isEmpty(App.getApp().getJwt())) {
            ToastUtil.shortCenter(context.getString(R.string.no_jwt));
            return;
        }
        if (JwtUtil.needRefresh()) {
            // The continuation reads the token from App again, not the one passed to refresh.
            JwtUtil.refresh(activity, App.getApp().getJwt(), () -> getShareFastFilter_(activity));
        } else {
            getShareFastFilter_(activity);
        }
    }

    private static void getShareFastFilter_(BaseActivity activity) {
        Map<String, String> header = new HashMap<>();
        // The raw JWT is sent in the AUTHORIZATION header.
        header.put("AUTHORIZATION", App.getApp().getJwt());
        RxUtil.rxNew(activity, RetrofitManager.getServiceV1().getShareFastFilter(header), new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean postBean) {
                // The response body is not used. Success only triggers a second fetch of the JSON
                // file on a new thread, which overwrites the cached JSON. If that fetch is empty
                // again, there is no further fallback.
                super.onNext(postBean);
                LogUtil.e("Get创享快速筛选成功>>>>>");

                //创享快速筛选
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        App.getApp().setShareSearchJson(getJson(App.getApp().getResFront() + SPUtil.getSP("discoverList", "")));
                    }
                }.start();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get创享快速筛选失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }


    /***********************
     * End 获取JSON*
     ***********************/

    public static List<String> getList(String[] strs) {
        // Returns a new ArrayList with the array's elements in order. A null array throws when its
        // length is read.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < strs.length; i++) {
            list.add(strs[i]);
        }
        return list;
    }

}
