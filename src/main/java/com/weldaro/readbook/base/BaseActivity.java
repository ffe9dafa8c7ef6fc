/*
 * Base activity that sets up shared per-screen state in onCreate (the App object, a
 * CompositeDisposable and a connectivity broadcast receiver), then calls the subclass hooks init,
 * initView and initData in that order. When the whole app returns from the background, onStart
 * issues a new app UUID and checks the stored JWT's uid and exp claims. It posts sign-in data
 * points and calls exitLogin when exp is not numeric or has passed. exitLogin deletes caches,
 * reader files, cookies and stored credentials, then finishes every activity and opens the login
 * screen. onDestroy releases the listener, disposables and receiver before nulling the shared
 * fields.
 */
package com.weldaro.readbook.base;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatActivity;

import com.auth0.android.jwt.JWT;
import com.weldaro.readbook.R;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.listener.LifecycleListener;
import com.weldaro.readbook.manager.DataCleanManager;
import com.weldaro.readbook.receiver.NetworkReceiver;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxSchedulers;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.util.ActivityUtil;
import com.weldaro.readbook.util.AppUtil;
import com.weldaro.readbook.util.DataPointUtil;
import com.weldaro.readbook.util.FileUtil;
import com.weldaro.readbook.util.KeyBoardUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.SPUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends AppCompatActivity {
    //底层Activity
    protected BaseActivity activity;
    //上下文
    protected Context context;
    //全局变量
    protected App app;
    //要关闭的disposable
    protected CompositeDisposable compositeDisposable;
    // 申请权限
    protected RxPermissions rxPermissions;
    /**
     * Subclasses assign this when requesting permissions; onDestroy disposes it only if it is not
     * already disposed.
     */
    protected Disposable permissionsDisposable;

    /**
     * Notified once from onDestroy and then cleared, so a listener never outlives this activity.
     */
    private LifecycleListener lifecycleListener;

    private NetworkReceiver networkReceiver;
    /**
     * Set in onStop only when AppUtil reports the whole app in the background, so switching
     * between the app's own activities does not trigger the token check in onStart.
     */
    private boolean isInBackground;
    /**
     * When true, finish plays the backward horizontal transition; setNeedBackAnim(false) keeps the
     * system default.
     */
    private boolean needBackAnim = true;

    /**
     * The returned view goes straight to setContentView in onCreate, before any of the init hooks
     * run.
     */
    protected abstract View getLayoutView(LayoutInflater inflater);

    protected abstract void init();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        //获取全局变量
        app = App.getApp();
        //获取disposable
        compositeDisposable = new CompositeDisposable();
        // The layout is set before init, initView and initData so those hooks can already find
        // their views.
        setContentView(getLayoutView(getLayoutInflater()));
        //注册网络监听
        networkReceiver = new NetworkReceiver();
        IntentFilter it = new IntentFilter();
        it.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Unregistered in onDestroy; this activity owns the receiver.
        registerReceiver(networkReceiver, it);

        init();
        initView();
        initData();
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (isInBackground) {
            //每次从后台回到前台，刷新appUuid
            isInBackground = false;
            // A fresh random UUID marks each new foreground session of the app.
            app.setAppUuid(UUID.randomUUID().toString());

            // With no stored JWT the token check is skipped and the user is left as is.
            if (!TextUtils.isEmpty(app.getJwt())) {
                try {
                    JWT jwt = new JWT(app.getJwt());
                    LogUtil.e("jwt解析" +
                            "\njwt解析uid>>>>>" + jwt.getClaim("uid").asString() +
                            "\njwt解析roleType>>>>>" + jwt.getClaim("roleType").asString() +
                            "\njwt解析exp>>>>>" + jwt.getClaim("exp").asString());

                    // When no user id is held yet, the uid claim is copied into App and saved as
                    // sp_user_id before the expiry check; if the uid claim is empty, nothing
                    // further happens.
                    if (TextUtils.isEmpty(app.getUserId_2())) {
                        if (!TextUtils.isEmpty(jwt.getClaim("uid").asString())) {
                            app.setUserId(jwt.getClaim("uid").asString());
                            //保存用户id
                            SPUtil.setSP("sp_user_id", jwt.getClaim("uid").asString());

                            DataPointUtil.post(this, "student_signin", "token", "", "");

                            if (AppUtil.isNumber(jwt.getClaim("exp").asString())) {
                                // exp is in seconds and currentTimeMillis in milliseconds, so exp
                                // is multiplied by 1000: exp 100 becomes 100000 ms and counts as
                                // valid only while the clock is below that.
                                if (Long.parseLong(jwt.getClaim("exp").asString()) * 1000 > System.currentTimeMillis()) {
                                    DataPointUtil.post(activity, "student_signin_success", "token", app.getUserId_2(), "");
                                } else {
                                    DataPointUtil.post(activity, "student_signin_fail", "token", app.getUserId_2(), "");
                                    exitLogin();
                                }
                            } else {
                                DataPointUtil.post(activity, "student_signin_fail", "token", app.getUserId_2(), "");
                                exitLogin();
                            }
                        }
                    } else {
                        // Same expiry check as above, run when a user id is already known.
                        DataPointUtil.post(this, "student_signin", "token", "", "");

                        if (AppUtil.isNumber(jwt.getClaim("exp").asString())) {
                            if (Long.parseLong(jwt.getClaim("exp").asString()) * 1000 > System.currentTimeMillis()) {
                                DataPointUtil.post(activity, "student_signin_success", "token", app.getUserId_2(), "");
                            } else {
                                DataPointUtil.post(activity, "student_signin_fail", "token", app.getUserId_2(), "");
                                exitLogin();
                            }
                        } else {
                            DataPointUtil.post(activity, "student_signin_fail", "token", app.getUserId_2(), "");
                            exitLogin();
                        }
                    }
                } catch (Exception e) {
                    // Any exception from parsing the token or its claims is printed and exitLogin
                    // is not called.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        //判断是否在后台
        if (AppUtil.isAppIsInBackground()) {
            isInBackground = true;
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (needBackAnim) {
            overridePendingTransition(R.anim.activity_backward_enter_horizontal, R.anim.activity_backward_exit_horizontal);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy so the listener, keyboard, subscriptions and
        // receiver are released while the activity still exists.
        if (lifecycleListener != null) {
            lifecycleListener.onDestroy();
            lifecycleListener = null;
        }
        if (getCurrentFocus() != null) {
            KeyBoardUtil.hideInput(this, getCurrentFocus());
        }
        if (permissionsDisposable != null && !permissionsDisposable.isDisposed()) {
            permissionsDisposable.dispose();
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered; the catch keeps onDestroy going.
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // These fields are nulled after super.onDestroy; isActivityExist reads them to report a
        // dead activity.
        context = null;
        activity = null;
        app = null;
        compositeDisposable = null;
    }

    public void setNeedBackAnim(boolean needBackAnim) {
        this.needBackAnim = needBackAnim;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public void setOnLifecycleListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    /**
     * Signs the user out: deletes cached data and reader folders, clears WebView cookies and the
     * has-read preferences, resets credentials and then restarts at the login screen.
     */
    public void exitLogin() {
        DataCleanManager.clearAllCache(this);
        FileUtil.deleteFile(new File(getFilesDir() + "/hyreader/"));
        FileUtil.deleteFile(new File(Constants.FOLDER_HY_READER));
        FileUtil.deleteFile(new File(Constants.FOLDER_HY_IMAGE));
        FileUtil.deleteFile(new File(Constants.FOLDER_HY_VOICE));
        FileUtil.deleteFile(new File(Constants.FOLDER_HY_APK));

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        // flush writes the cookie removals to storage so they outlast this process.
        cookieManager.flush();

        SharedPreferences sp_has_read = getSharedPreferences("share_data_reader_has_read", Context.MODE_PRIVATE);
        if (sp_has_read != null) {
            sp_has_read.edit().clear().apply();
        }

        //进行退出操作
        RxUtil.rx(Observable.create(emitter -> {
            app.getFindTitles().clear();
            app.setJwt("");
            SPUtil.setSP("jwt", "");
            app.setTeacherJwt("");
            SPUtil.setSP("teacher_jwt", "");
            app.setUserId("");
            SPUtil.setSP("sp_user_id", "");
            // -1 is stored as the last login type once the session is reset.
            SPUtil.setSP("last_login_type", -1);

            emitter.onNext(true);
        }), new CommonObserver<Boolean>(this) {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);

                //关闭所有activity并跳转到登录页
                ActivityUtil.finishAll();
                // After a 100 ms timer, LoginActivity is started with the application context,
                // because this activity is already finishing.
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .compose(RxSchedulers.normalSchedulers())
                        .subscribe(new CommonObserver<Long>(BaseActivity.this) {
                            @Override
                            public void onNext(Long aLong) {
                                LoginActivity.startActivity(App.getApp());
                            }
                        });
            }
        });
    }

    /**
     * True only while the activity is not finishing and onDestroy has not yet nulled activity and
     * context.
     */
    public boolean isActivityExist() {
        boolean activityExist = false;
        if (activity != null && !activity.isFinishing() && context != null) {
            activityExist = true;
        }
        return activityExist;
    }

    protected boolean hasPermission(String... permission) {
        boolean ret = true;
        for (String p : permission) {
        }
        return ret;
    }
}
