/*
 * Runs app startup. init hides the system bars, initializes two startup components, registers a
 * receiver for the package's ".update" broadcast and requests storage permission. initData fetches
 * the resource prefix and reads the local version name, and each onStart asks the server for
 * update info. Depending on the forced and latest versions, it shows an update dialog through
 * UpdateUtil or calls login. login sets the user type, restores the saved JWT, checks its expiry
 * and opens the student, teacher or login screen before finishing. Separately, the receiver turns
 * download progress broadcasts into a notification and listener text, and at 100 it launches the
 * package installer on the downloaded file.
 */
package com.weldaro.readbook.ui.activity.login;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.startup.AppInitializer;

import com.auth0.android.jwt.JWT;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.app.ResFrontBean;
import com.weldaro.readbook.bean.update.UpdateInfoBean;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.ActivitySplashBinding;
import com.weldaro.readbook.initializer.ReaderInitializer;
import com.weldaro.readbook.initializer.ZxingInitializer;
import com.weldaro.readbook.listener.OnUpdateListener;
import com.weldaro.readbook.listener.OnYesOrNoListener;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.home.TeacherActivity;
import com.weldaro.readbook.util.AppUtil;
import com.weldaro.readbook.util.DataPointUtil;
import com.weldaro.readbook.util.DownloadUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.SPUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.UpdateUtil;
import com.weldaro.readbook.util.VersionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import retrofit2.HttpException;

public class SplashActivity extends BaseActivity {

    /**
     * Set through setOnUpdateListener. The receiver passes it progress text such as "42%".
     */
    private OnUpdateListener updateListener;
    /**
     * Read in initData and compared with the server versions in getNetVersion's response.
     */
    private String localVersionName;

    /**
     * Minimum version from the update info; being below it leads to an update dialog with isJump
     * false.
     */
    private String forceNetVersionName;
    /**
     * Newest version from the update info; being below it leads to an update dialog with isJump
     * true, unless the user already declined that version.
     */
    private String lastNetVersionName;

    /**
     * Each broadcast carries "progress" from 0 to 100 and a "title". A missing progress counts as
     * 0.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            int progress = intent.getIntExtra("progress", 0);
            String title = intent.getStringExtra("title");
            if (updateListener != null) {
                updateListener.update(progress + "%");
            }

            // On Android O and later, notifications need a channel. Creating the "download"
            // channel again on later broadcasts does not add a second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getSystemService(NotificationManager.class).createNotificationChannel(
                        new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_LOW));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "download");
            builder.setContentTitle("正在下载 " + title);//标题
            builder.setSmallIcon(R.drawable.ic_logo);//小图标
            builder.setProgress(100, progress, false);//进度条

            Notification notification = builder.build();
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 1 is reused, so each broadcast replaces the same progress notification, and
            // cancel(1) removes it at 100.
            manager.notify(1, notification);

            if (progress == 100) {
                manager.cancel(1);
                // The install step only runs when DownloadUtil holds a downloaded file path.
                if (DownloadUtil.downloadApkPath != null) {

                    Intent intent_2 = new Intent(Intent.ACTION_VIEW);
                    intent_2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    File file = new File(DownloadUtil.downloadApkPath);//下载文件的路径

                    //Android N 7.0 及以上通过 FileProvider 安装 apk
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent_2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri contentUri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", file);
                        intent_2.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startActivity(intent_2);
                        } else {
                            startActivity(intent_2);
                        }
                    } else {
                        intent_2.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        startActivity(intent_2);
                    }
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 with RESULT_OK acts here, repeating the receiver's install launch
        // on the stored path. Other codes, including 999 from the settings screen, are ignored.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 1002:
                    if (DownloadUtil.downloadApkPath != null) {
                        Intent intent_2 = new Intent(Intent.ACTION_VIEW);
                        intent_2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        File file = new File(DownloadUtil.downloadApkPath);//下载文件的路径

                        //Android N 7.0 及以上通过 FileProvider 安装 apk
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent_2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri contentUri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", file);
                            intent_2.setDataAndType(contentUri, "application/vnd.android.package-archive");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startActivity(intent_2);
                            } else {
                                startActivity(intent_2);
                            }
                        } else {
                            intent_2.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            startActivity(intent_2);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // The binding is kept local because no view in this layout is accessed later.
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        //初始化组件
        AppInitializer.getInstance(app).initializeComponent(ReaderInitializer.class);
        // Runs both initializers directly rather than waiting for any later, lazy start.
        AppInitializer.getInstance(app).initializeComponent(ZxingInitializer.class);

        //注册广播
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with the action package name + ".update" reach the receiver.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, and onDestroy unregisters
        // it.
        filter.addAction(this.getPackageName() + ".update");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        //权限检测
        checkPermission();
    }

    @Override
    protected void initView() {

    }

    /**
     * 检测权限
     */
    private void checkPermission() {
        //Android 6.0申请文件写入权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requests the storage permission group as one combined result. If it is denied but a
            // rationale may be shown, the request runs again. If it is denied permanently, a toast
            // appears and the app's system settings page opens with request code 999. If it is
            // granted, nothing more happens. Below Android M, no request is made.
            rxPermissions = new RxPermissions(this.activity);
            permissionsDisposable = rxPermissions.requestEachCombined(Constants.permissionsGroup_storage)
                    .subscribe(permission -> {
                        if (!permission.granted) {
                            if (permission.shouldShowRequestPermissionRationale) {
                                checkPermission();
                            } else {
                                //提示并跳转系统手动授权
                                ToastUtil.longCenter(R.string.permission_set);
                                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                i.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(i, 999);
                            }
                        }
                    });
        }
    }

    @Override
    protected void initData() {
        //获取资源
        getResFront();

        // The prefix request above is asynchronous, so this value is set before its callbacks run.
        localVersionName = VersionUtil.getVersionName(context);
    }

    @Override
    protected void onStart() {
        // onStart runs every time the screen becomes visible, so returning from settings or
        // another screen fetches update info again.
        super.onStart();

        //检查更新
        getNetVersion();
    }

    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws if the receiver was never registered, so any failure is
            // logged rather than stopping destruction.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes the splash instead of going back to a previous screen; login calls this to
        // close the splash once it has chosen the next screen.
        finish();
    }

    /**
     * 获取资源前缀
     */
    private void getResFront() {

        // Without a network, the prefix is neither fetched nor restored from cache; getNetVersion
        // still runs from onStart.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        RxUtil.rx(RetrofitManager.getServiceV2().getResFront(),
                new CommonObserver<ResFrontBean>(activity) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(ResFrontBean bean) {
                        super.onNext(bean);
                        // An empty prefix from the server falls back to the one cached under
                        // "sp_res_front", if any. A non-empty prefix is applied and replaces the
                        // cache.
                        if (TextUtils.isEmpty(bean.getResourcePrefix())) {
                            LogUtil.e("Get资源错误>>>>>");
                            if (!TextUtils.isEmpty(SPUtil.getSP("sp_res_front", ""))) {
                                app.setResFront(SPUtil.getSP("sp_res_front", ""));
                            }
                        } else {
                            LogUtil.e("Get资源成功>>>>>");
                            app.setResFront(bean.getResourcePrefix());
                            SPUtil.setSP("sp_res_front", bean.getResourcePrefix());//保存
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.e("Get资源前缀>>>>>" + e.getMessage());

                        try {
                            // Parses an HTTP error body as V2ErrorBean. If the code's decimal text
                            // contains "13" (for example 1301 or 4130), the user is logged out.
                            // Read or parse failures are logged, and the cached prefix is still
                            // applied below.
                            if (((e instanceof HttpException)) && ((HttpException) e).response() != null
                                    && ((HttpException) e).response().errorBody() != null) {
                                String string = ((HttpException) e).response().errorBody().string();
                                Gson gson = new Gson();
                                V2ErrorBean v2ErrorBean = gson.fromJson(string, V2ErrorBean.class);

                                LogUtil.e("ErrorBean>>>>>" + v2ErrorBean);

                                if (v2ErrorBean != null && String.valueOf(v2ErrorBean.getCode()).contains("13")) {
                                    SplashActivity.this.activity.exitLogin();
                                }
                            }
                        } catch (IOException | IllegalStateException | JsonSyntaxException e1) {
                            e1.printStackTrace();
                        }

                        if (!TextUtils.isEmpty(SPUtil.getSP("sp_res_front", ""))) {
                            app.setResFront(SPUtil.getSP("sp_res_front", ""));
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 获取APP新版本
     */
    private void getNetVersion() {

        Map<String, String> map = new HashMap<>();
        // Asks only for the Android release data.
        map.put("system", "android");
        final Observable updateInfo = RetrofitManager.getServiceV1().getUpdateInfo(map);

        RxUtil.rxNew(this.activity, updateInfo,
                new CommonObserver<UpdateInfoBean>(activity) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(UpdateInfoBean updateInfoBean) {
                        super.onNext(updateInfoBean);
                        // With no data, startup continues straight to login.
                        if (updateInfoBean.getData() == null) {
                            LogUtil.e("获取更新信息错误>>>>>");
                            login();
                            return;
                        }

                        LogUtil.e("获取更新信息成功>>>>>");

                        forceNetVersionName = updateInfoBean.getData().getVersion();
                        lastNetVersionName = updateInfoBean.getData().getLatest().getVersion();

                        // The forced check comes first, so a forced update shows the dialog even
                        // when the user declined an earlier optional one.
                        if (AppUtil.needUpdate(localVersionName, forceNetVersionName)) {//强制更新
                            checkUpdate(forceNetVersionName,
                                    updateInfoBean.getData().getUrl(), updateInfoBean.getData().getDesc(), false);
                        } else if (AppUtil.needUpdate(localVersionName, lastNetVersionName)) {//普通更新
                            // Example: if "sp_version" holds "1.3.0" and the latest is "1.3.0",
                            // login runs without a dialog. Once the latest becomes "1.4.0", the
                            // dialog appears again.
                            if (!TextUtils.isEmpty(SPUtil.getSP("sp_version", "")) &&
                                    SPUtil.getSP("sp_version", "").equals(lastNetVersionName)) {
                                //当点击取消时保存版本号,下次进入APP不再提醒直接登录
                                login();
                                return;
                            }
                            checkUpdate(lastNetVersionName,
                                    updateInfoBean.getData().getLatest().getUrl(), updateInfoBean.getData().getLatest().getDesc(), true);
                        } else {
                            //无需更新->直接登录
                            login();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.e("获取更新信息失败>>>>>" + e.getMessage());
                        // A failed request does not block startup; it goes on to login.
                        login();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 发现新版本
     *
     * @param versionName 版本号
     * @param url         下载地址
     * @param desc        更新描述
     */
    private void checkUpdate(final String versionName, String url, String desc, boolean isJump) {
        // Shows the update dialog for the given version. This class reacts only to the no choice,
        // which records the version and continues to login. Both clickYes variants are empty, so a
        // yes choice leaves the splash open.
        UpdateUtil.from(context, activity)
                .url(url).desc(desc)
                .isJump(isJump)
                .netVersionName(versionName)
                .setOnYesOrNoListener(new OnYesOrNoListener() {
                    @Override
                    public void clickYes() {

                    }

                    @Override
                    public void clickYes(Object o) {

                    }

                    @Override
                    public void clickNo() {
                        //当点击取消时保存版本号,下次进入APP不再提醒直接登录
                        SPUtil.setSP("sp_version", versionName);
                        login();
                    }
                }).update();
    }

    /**
     * 登录
     */
    private void login() {

        //判断身份
        if (TextUtils.isEmpty(app.getTeacherJwt())) {
            // Without a teacher JWT, the user type comes from "last_login_type", or 1 when none
            // was saved. With one, it is 2, and 2 is stored for next time.
            app.setUserType(SPUtil.getSP("last_login_type", 1));
        } else {
            app.setUserType(2);
            SPUtil.setSP("last_login_type", 2);
        }

        // A new random id is generated on every launch.
        app.setAppUuid(UUID.randomUUID().toString());

        //数据采集启动
        DataPointUtil.post(this.activity, "launch", "launch", "", "");

        // The "jwt" preference decides between the login screen and the saved session, even for
        // teachers. The application context works here because LoginActivity.startActivity adds
        // FLAG_ACTIVITY_NEW_TASK.
        if (TextUtils.isEmpty(SPUtil.getSP("jwt", ""))) {
            //token为空登录页面
            LoginActivity.startActivity(App.getApp());
        } else {
            // With a teacher JWT present, the session uses the token saved under "teacher_jwt"
            // instead of "jwt".
            if(TextUtils.isEmpty(app.getTeacherJwt())) {
                app.setJwt(SPUtil.getSP("jwt", ""));
            } else {
                app.setJwt(SPUtil.getSP("teacher_jwt", ""));
            }

            if (!TextUtils.isEmpty(app.getJwt())) {
                // Set to false when exitLogin runs on an expired or non-numeric exp; only a true
                // value opens a home screen below.
                boolean tokenValid = true;
                try {
                    JWT jwt = new JWT(app.getJwt());
                    LogUtil.e("jwt解析" + "\njwt解析uid>>>>>" + jwt.getClaim("uid").asString() +
                            "\njwt解析roleType>>>>>" + jwt.getClaim("roleType").asString() +
                            "\njwt解析exp>>>>>" + jwt.getClaim("exp").asString());

                    // With no stored user id, the uid claim becomes the user id and is saved under
                    // "sp_user_id" before the expiry check.
                    if (TextUtils.isEmpty(app.getUserId_2())) {
                        if (!TextUtils.isEmpty(jwt.getClaim("uid").asString())) {
                            app.setUserId(jwt.getClaim("uid").asString());
                            SPUtil.setSP("sp_user_id", jwt.getClaim("uid").asString());//保存

                            DataPointUtil.post(this.activity, "student_signin", "token", "", "");

                            //token过期判断
                            if (AppUtil.isNumber(jwt.getClaim("exp").asString())) {
                                // exp is in seconds and currentTimeMillis in milliseconds, hence
                                // the factor of 1000. Example: exp 1700000000 becomes 1 700 000
                                // 000 000 ms and counts as valid while the clock is below that
                                // value.
                                if ((Long.parseLong(jwt.getClaim("exp").asString())) * 1000 > System.currentTimeMillis()) {
                                    DataPointUtil.post(this.activity, "student_signin_success", "token", app.getUserId_2(), "");
                                } else {
                                    DataPointUtil.post(this.activity, "student_signin_fail", "token", app.getUserId_2(), "");
                                    //token过期登录页面
                                    tokenValid = false;
                                    exitLogin();
                                }
                            } else {
                                DataPointUtil.post(this.activity, "student_signin_fail", "token", app.getUserId_2(), "");
                                //token无效登录页面
                                tokenValid = false;
                                exitLogin();
                            }
                        }
                    } else {
                        // With a user id already set, the same expiry check runs without
                        // overwriting the id.
                        DataPointUtil.post(this.activity, "student_signin", "token", "", "");
                        //token过期判断
                        if (AppUtil.isNumber(jwt.getClaim("exp").asString())) {
                            if ((Long.parseLong(jwt.getClaim("exp").asString())) * 1000 > System.currentTimeMillis()) {
                                DataPointUtil.post(this.activity, "student_signin_success", "token", app.getUserId_2(), "");
                            } else {
                                DataPointUtil.post(this.activity, "student_signin_fail", "token", app.getUserId_2(), "");
                                //token过期登录页面
                                tokenValid = false;
                                exitLogin();
                            }
                        } else {
                            DataPointUtil.post(this.activity, "student_signin_fail", "token", app.getUserId_2(), "");
                            //token无效登录页面
                            tokenValid = false;
                            exitLogin();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.setNeedBackAnim(false);
                //根据身份进入对应页面
                if (tokenValid && app.getUserType() == 1) {
                    StudentActivity.startActivity(activity);
                } else if (tokenValid) {
                    TeacherActivity.startActivity(activity);
                }
            }
        }
        // Every path ends here, so the splash finishes after whichever screen was chosen.
        this.onBackPressed();
    }

    /**
     * Receives download progress text from the receiver; no other code in this class calls the
     * listener.
     */
    public void setOnUpdateListener(OnUpdateListener listener) {
        updateListener = listener;
    }
}
