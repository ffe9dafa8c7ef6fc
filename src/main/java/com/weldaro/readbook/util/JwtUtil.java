/*
 * Decides whether the stored JWT is due for renewal, reads claims out of a token string, and asks
 * the server for a replacement token. needRefresh passes the app's current token through getExp.
 * refresh sends a token in a request header; on success it writes the new token both to App and to
 * SPUtil under "jwt", then tells the listener. If the request fails and the error body parses to a
 * code containing "13", it logs the user out through the activity.
 */
package com.weldaro.readbook.util;

import android.text.TextUtils;

import com.auth0.android.jwt.JWT;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.app.RefreshJwtBean;
import com.weldaro.readbook.listener.OnRefreshJwtListener;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

public class JwtUtil {

    /**
     * 判断jwt是否需要刷新
     */
    public static boolean needRefresh() {
        // True only when the token is already past its exp, but by less than 14 days (1,209,600
        // seconds), with both bounds exclusive. Example: exp 1000 and now 5000 give a difference
        // of 4000, so the result is true. A token that has not yet expired gives a negative or
        // zero difference, so the result is false.
        return System.currentTimeMillis() / 1000 - Integer.parseInt(getExp(App.getApp().getJwt())) > 0 &&
                System.currentTimeMillis() / 1000 - Integer.parseInt(getExp(App.getApp().getJwt())) < 24 * 60 * 60 * 14;
    }

    /**
     * Decodes the token without checking its signature and returns the exp claim as text, after
     * logging uid, roleType and exp.
     */
    public static String getExp(String jwtString) {
        JWT jwt = new JWT(jwtString);
        LogUtil.e("jwt解析" +
                "\njwt解析uid>>>>>" + jwt.getClaim("uid").asString() +
                "\njwt解析roleType>>>>>" + jwt.getClaim("roleType").asString() +
                "\njwt解析exp>>>>>" + jwt.getClaim("exp").asString());
        return jwt.getClaim("exp").asString();
    }

    /**
     * 刷新jwt
     */
    public static void refresh(BaseActivity activity, String jwt, OnRefreshJwtListener onRefreshJwtListener) {
        Map<String, String> headMap = new HashMap<>();
        // The token goes into the AUTHORIZATION header exactly as given, with no scheme prefix
        // added.
        headMap.put("AUTHORIZATION", jwt);
        Observable o = RetrofitManager.getServiceV2().refreshJwt(headMap);
        RxUtil.rx(o, new CommonObserver<RefreshJwtBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(RefreshJwtBean bean) {
                super.onNext(bean);
                LogUtil.e("刷新jwt成功>>>>>");
                // An empty or null jwt in the response is ignored, so neither storage nor the
                // listener is touched.
                if (!TextUtils.isEmpty(bean.getJwt())) {
                    // Memory and preferences are both updated before the listener runs, so code in
                    // onRefreshJwt that reads App.getApp().getJwt() sees the new token.
                    Observable<Boolean> o = Observable.create((ObservableEmitter<Boolean> emitter) -> {
                        App.getApp().setJwt(bean.getJwt());
                        SPUtil.setSP("jwt", bean.getJwt());
                        emitter.onNext(true);
                    });
                    RxUtil.rx(o, new CommonObserver<Boolean>(activity) {
                        @Override
                        public void onNext(Boolean bean) {
                            super.onNext(bean);
                            if (onRefreshJwtListener != null) {
                                onRefreshJwtListener.onRefreshJwt();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("刷新jwt失败>>>>>" + e.getMessage());
                try {
                    if (e instanceof HttpException &&
                            null != e && ((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {//http接口错误
                        String errBody = ((HttpException) e).response().errorBody().string();//错误数据
                        Gson gson = new Gson();
                        V2ErrorBean bean = gson.fromJson(errBody, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + bean);
                        // The code is matched as decimal text, so 1301 and 2130 both contain "13"
                        // and trigger exitLogin. Other HTTP errors and network failures are only
                        // logged.
                        if (bean != null && String.valueOf(bean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException ioException) {
                    ioException.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
