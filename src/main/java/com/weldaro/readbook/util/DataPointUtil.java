/*
 * Builds one analytics event record from session, device, app, user and event details, logs it as
 * pretty JSON, and posts it as a one-element JSON array to the data-point service. Session and
 * device ids and the stored user come from the App singleton. Device facts come from AppUtil,
 * DimenUtil and NetworkUtil. The request runs through RxUtil.rxNew bound to the given activity,
 * and its outcome is only logged.
 */
package com.weldaro.readbook.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.app.DataPointBean;
import com.weldaro.readbook.bean.post.PostBean;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Post 数据埋点
 */

public class DataPointUtil {
    /**
     * Each call gets a new random UUID as the record id, so two calls with identical arguments
     * still produce two distinct records.
     */
    public static void post(BaseActivity activity, String category, String name, String value, String params) {
        DataPointBean dataPointBean = new DataPointBean();
        dataPointBean.setId(UUID.randomUUID().toString());
        DataPointBean.SessionInfoBean sessionInfoBean = new DataPointBean.SessionInfoBean();
        sessionInfoBean.setSession_id(App.getApp().getAppUuid());
        sessionInfoBean.setAssociate_session_id("");
        dataPointBean.setSession_info(sessionInfoBean);
        DataPointBean.DeviceInfoBean deviceInfoBean = new DataPointBean.DeviceInfoBean();
        deviceInfoBean.setUuid(App.getApp().getDeviceUuid());
        deviceInfoBean.setModel(AppUtil.getOSModel());
        deviceInfoBean.setOs("Android");
        deviceInfoBean.setOs_version(AppUtil.getOSVersion());
        deviceInfoBean.setManufacturer(AppUtil.getOSManufacturer());
        deviceInfoBean.setResolution(DimenUtil.getResolution());
        // The pad or phone type is decided from the activity passed in.
        if (AppUtil.isPad(activity)) {
            deviceInfoBean.setType("pad");
        } else {
            deviceInfoBean.setType("phone");
        }
        deviceInfoBean.setName(AppUtil.getOSDevice());
        deviceInfoBean.setNetwork_type(NetworkUtil.getNetworkState(activity));
        deviceInfoBean.setLanguage(AppUtil.getLanguageCountry());
        dataPointBean.setDevice_info(deviceInfoBean);
        DataPointBean.AppInfoBean appInfoBean = new DataPointBean.AppInfoBean();
        appInfoBean.setToken("");
        appInfoBean.setName(AppUtil.getAppName());
        appInfoBean.setChannel("app");
        appInfoBean.setVersion(AppUtil.getAppVersionName());
        // The environment is debug unless the app name equals the one fixed release name, in which
        // case it becomes release.
        String env = "debug";
        if ("示例书屋".equals(AppUtil.getAppName())) {
            env = "release";
        }
        appInfoBean.setEnv(env);
        dataPointBean.setApp_info(appInfoBean);
        DataPointBean.UserInfoBean userInfoBean = new DataPointBean.UserInfoBean();
        // The sign-in category forces the student type whatever user type is stored. Otherwise
        // stored type 1 maps to student and 2 to teacher, and any other value leaves the type
        // unset.
        if ("student_signin_success".equals(category)) {
            userInfoBean.setType("student");
        } else {
            if (App.getApp().getUserType() == 1) {
                userInfoBean.setType("student");
            } else if (App.getApp().getUserType() == 2) {
                userInfoBean.setType("teacher");
            }
        }
        // On student sign-in the value argument doubles as the user id; every other event uses the
        // id stored on App.
        if ("student_signin_success".equals(category)) {
            userInfoBean.setId(value);
        } else {
            userInfoBean.setId(App.getApp().getUserId_2());
        }
        dataPointBean.setUser_info(userInfoBean);
        DataPointBean.EventBean eventBean = new DataPointBean.EventBean();
        // The timestamp is epoch milliseconds taken when the record is built.
        eventBean.setTimestamp(System.currentTimeMillis());
        eventBean.setCategory(category);
        eventBean.setName(name);
        eventBean.setValue(value);
        eventBean.setParams(params);
        dataPointBean.setEvent(eventBean);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gsonPrint = gsonBuilder.create();
        // The pretty-printed copy is for the log only; the request body below is serialized again
        // with a compact Gson.
        LogUtil.e("数据埋点>>>>>\n" + gsonPrint.toJson(dataPointBean));
        Gson gsonPost = new Gson();
        // The square brackets wrap the single record so the server receives an array holding one
        // event.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "[" + gsonPost.toJson(dataPointBean) + "]");
        // The observer overrides only add logging; a failed post is logged and not retried.
        RxUtil.rxNew(activity, RetrofitManager.getServiceDataPoint().postDataPoint(body), new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean postBean) {
                super.onNext(postBean);
                LogUtil.e("Post数据埋点成功>>>>>");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Post数据埋点失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
