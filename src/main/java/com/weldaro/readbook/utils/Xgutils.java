/*
 * Wraps the Tencent XG push SDK to register the device with or without a bound account, unbind an
 * account, unregister, clear notifications and read the device token. getLoginXgpuls then posts
 * the token, system and account to the server and, on success, saves the token locally under the
 * "xgtoken" key. Results of registering, binding and unbinding arrive asynchronously through
 * callbacks that only log them, so these methods return before the outcome is known.
 */
package com.weldaro.readbook.utils;

import android.app.Activity;
import android.content.Context;

import com.weldaro.readbook.bean.FirstLoginBean;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.callback.MyCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.utils.Log;

public class Xgutils {

    /**
     * Binds the device to the given account and returns at once. The log line after the SDK call
     * runs before either callback fires, so it does not mean that binding succeeded.
     */
    public static void registerPush(Context applicationContext, String account) {
        XGPushManager.bindAccount(applicationContext, account, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.i("TPush", "注册成功，设备token为：" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.i("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
        android.util.Log.e("1111", "---信鸽绑定账号注册---------" + account);
    }

    /**
     * Registers the device without an account. As with binding, success or failure is only logged
     * inside the callback.
     */
    public static void registerPush(Context applicationContext) {
        XGPushManager.registerPush(applicationContext, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.i("TPush", "注册成功，设备token为：" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.i("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
        android.util.Log.e("1111", "---不绑定账号注册---------");
    }

    public static void delAccount(Context applicationContext, String account) {
        XGPushManager.delAccount(applicationContext, account, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.i("TPush", "解绑成功，设备token为：" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.i("TPush", "解绑失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
        android.util.Log.e("1111", "---信鸽解绑账号------" + account);
    }

    public static void unregisterPush(Context applicationContext) {
        XGPushManager.unregisterPush(applicationContext);
    }

    public static void cancelAllNotifaction(Context applicationContext) {
        XGPushManager.cancelAllNotifaction(applicationContext);
    }

    /**
     * Reads the token from XGPushConfig on every call, since nothing in this class caches it.
     */
    public static String gettoken(Context baseActivity) {
        String token = XGPushConfig.getToken(baseActivity);
        return token;
    }

    /**
     * Sends a multipart POST with the authorization header. Tagging the request with the activity
     * lets OkGo cancel it by that tag.
     */
    public static void getLoginXgpuls(String auth, String token, String system, String account, Activity activity) {

        OkGo.<LzyResponse<FirstLoginBean>>post("https://api.bookapp.example/api/v1/push/account")
                .tag(activity)
                .headers("AUTHORIZATION", auth)
                .params("token", token)
                .params("system", system)
                .params("account", account)
                .isMultipart(true)
                .execute(new MyCallback<LzyResponse<FirstLoginBean>>(activity) {
                    @Override
                    public void onSuccess(Response<LzyResponse<FirstLoginBean>> response) {
                        // Only a non-null response saves the token, and the value stored is the
                        // token the caller passed in, not one taken from the server reply.
                        if (response != null) {
                            SPUtils.put(activity, "xgtoken", token);
                        }
                    }
                });
    }
}
