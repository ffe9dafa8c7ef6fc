/*
 * Shows a full-screen launch screen that lets the user into the app only after the storage
 * permission and a version check. onStart either requests WRITE_EXTERNAL_STORAGE through
 * RxPermissions or, when it is already held, fetches the latest release info from the upgrade
 * endpoint; a granted request ends in the same fetch. The response fills the shared fields
 * net_versionCode, updateInfo and apkPath, which Update then reads to raise a forced update dialog
 * or move on through toLogin. toLogin uses the saved jwt and user type to open the student or
 * teacher home, or the login screen, and finishes this activity.
 */
package com.weldaro.readbook.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.barlibrary.BarHide;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.UpDradeAppBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.activity.student.StudentMainActivity;
import com.weldaro.readbook.ui.activity.teacher.TeacherMainActivity;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SystemUtil;
import com.weldaro.readbook.utils.VersionUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;

import model.UiConfig;
import model.UpdateConfig;

import timber.log.Timber;

import update.UpdateAppUtils;

public class SplashActivity extends BaseActivity {
    //相册权限请求独立访问码
    private static final int GALLERY_REQUEST = 102;
    /**
     * Download address of the newer APK, set only when the server response carries a non-empty
     * url, so it stays null otherwise.
     */
    String apkPath;
    @BindView(R.id.tv_update)
    TextView tvUpdate;

    @Override
    public int setLayoutId() {
        return R.layout.act_splash;
    }

    /**
     * Stays empty unless the server sends a non-empty desc, which then becomes the body text of
     * the update dialog.
     */
    private String updateInfo = "";//更新的事项
    /**
     * Holds the version name, not a numeric code; it is set in initView and must be set before
     * Update compares it with the server value.
     */
    private String local_versionCode;

    @Override
    public void initView() {
        // Hides the status bar so the splash layout fills the whole screen.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        mToolbar.setVisibility(View.GONE);
        // Nothing in this class makes tvUpdate visible again.
        tvUpdate.setVisibility(View.GONE);
        local_versionCode = VersionUtils.getVersionName(context);//获取本地版本
    }


    /**
     * Runs each time the activity comes to the foreground, including the return from the app
     * settings page opened by checkPermission, so the permission is checked again at that point.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            checkPermission();
        } else {
            //判断版本是否需要更新
            getNetVer2Update();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscription stops a late permission result from calling back into an
        // activity that is already destroyed.
        if (permissionsDisposable != null && !permissionsDisposable.isDisposed()) {
            permissionsDisposable.dispose();
        }
        super.onDestroy();
    }

    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //sdk>=23 运行时权限的情况
            rxPermissions = new RxPermissions(this);
            // requestEachCombined emits one combined result for the listed permissions; with a
            // single permission, that result is the answer for WRITE_EXTERNAL_STORAGE alone.
            permissionsDisposable = rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        // Three outcomes: granted goes on to the version check, a plain denial
                        // asks again, and a denial with "don't ask again" sends the user to the
                        // system settings.
                        if (permission.granted) {
                            //允许授权必要权限
                           getNetVer2Update();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //拒绝必要权限但没点击不再询问 重复请求
                            checkPermission();

                        } else {
                            //拒绝必要权限和不再询问
                            Toast.makeText(this, getString(R.string.permission_sd), Toast.LENGTH_LONG).show();
                            // The system dialog will not appear again, so the app's own details
                            // page in Settings is opened for the user to grant the permission by
                            // hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(intent, 1000);
                        }
                    });
        } else {
            //sdk<23 无 运行时权限的情况
            //直接放行做接下来的程序
            getNetVer2Update();
        }
    }

    //转到登录activity
    private void toLogin() {
        // A stored non-empty jwt counts as an existing login and skips the login screen.
        if (!SPUtils.getString(this, "jwt", "").equals("")) {
            SPUtils.put(context, "relogin", "0");
            SPUtils.put(context, "isfirstLogin", "0");
            // Type "1" opens the student home and "2" opens the teacher home; any other value
            // starts nothing and leaves the splash open.
            if (SPUtils.getString(context, "sp_user_type").equals("1") ) {
                StudentMainActivity.startAction(this, 0);
                finish();
            }else if (SPUtils.getString(context, "sp_user_type").equals("2")) {
                TeacherMainActivity.startAction(this, 0);
                finish();
            }
        } else {
            // With no jwt, both flags are set to "1" before the login screen opens.
            SPUtils.put(context, "relogin", "1");
            SPUtils.put(context, "isfirstLogin", "1");
            LoginActivity.startAction(this);
            finish();
        }
    }

    //比较版本
    private void Update() {

        // A result of -1 takes the update branch, and any other result goes on to login.
        if (SystemUtil.compareVersion(local_versionCode, net_versionCode) == -1) {
            //强制更新
            UpdateConfig updateConfig = new UpdateConfig();
            // The update is forced, and this branch never calls toLogin, so the user cannot get
            // past the dialog without updating.
            updateConfig.setForce(true);

            //更新弹窗样式
            updateConfig.setNotifyImgRes(R.mipmap.middle_icon);
            UiConfig uiConfig = new UiConfig();
            uiConfig.setUiType("SIMPLE");

            UpdateAppUtils
                    .getInstance()
                    .apkUrl(apkPath)
                    .updateTitle("发现新版本" + net_versionCode)
                    .uiConfig(uiConfig)
                    .updateConfig(updateConfig)
                    .updateContent(updateInfo)
                    .update();
        } else {
            // The app is already current, so any downloaded installer left from an earlier update
            // is deleted.
            toLogin();
            UpdateAppUtils.getInstance().deleteInstalledApk();
            L.e("local_versionCode--->" + local_versionCode + "\nnet_versionCode--->" + net_versionCode);
        }
    }

    /**
     * 去掉版本号中的点后按数字比较
     *
     * @param local 本地app版本号
     * @param net   网络app版本号
     * @return 本地小于网络返回true，反之为false
     */
    private boolean versionCompare(String local, String net) {
        //将版本号从.转为数字
        String local_versionCodes = local.replace(".", "");
        String net_versionCodes = net.replace(".", "");
        L.e("local_versionCodes" + local_versionCodes + "\nnet_versionCodes" + net_versionCodes);

        int locla_int = 0;
        int net_int = 0;
        try {
            locla_int = Integer.parseInt(local_versionCodes);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            net_int = Integer.parseInt(net_versionCodes);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return locla_int < net_int;
    }

    private String net_versionCode;

    /**
     * The request is tagged with this activity so OkGo can cancel it by tag, and MyCallback
     * receives the parsed LzyResponse.
     */
    private void getNetVer2Update() {
        ((GetRequest) OkGo.get("https://api.service-host.example/api/v1/upgrade?system=android").tag(this))
                .execute(new MyCallback<LzyResponse<UpDradeAppBean>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<UpDradeAppBean>> response) {
                        // Only the response is checked for null; body() and data are taken to be
                        // present.
                        if (response != null) {
                            net_versionCode = response.body().data.version;
                            if (!TextUtils.isEmpty(response.body().data.desc)) {
                                updateInfo = response.body().data.desc;
                            }
                            if (!TextUtils.isEmpty(response.body().data.url)) {
                                apkPath = response.body().data.url;
                            }
                            // Update runs only after net_versionCode, updateInfo and apkPath have
                            // been filled from this response, because it reads all three.
                            Update();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<UpDradeAppBean>> response) {
                        // After logging, the failure is handed to MyCallback; Update is not
                        // called, so neither the dialog nor the next screen follows.
                        Timber.e("onError: %s", response);
                        super.onError(response);

                    }
                });
    }
}
