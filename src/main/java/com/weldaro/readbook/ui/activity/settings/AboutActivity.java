/*
 * Shows the installed version and an update entry, using the network version name, update notes
 * and apk URL passed in as extras to choose the update label and drive the update. Tapping update
 * asks for storage permission on Android M and later, then hands the values to UpdateUtil. The
 * receiver registered in init turns each progress broadcast into a progress notification. At 100
 * it starts the package installer for DownloadUtil.downloadApkPath, or first opens the
 * unknown-sources settings page on Android O and later. onActivityResult retries the install for
 * request 1002, and onDestroy unregisters the receiver.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.Manifest;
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
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.databinding.ActivityAboutBinding;
import com.weldaro.readbook.util.AppUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DownloadUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.UpdateUtil;
import com.weldaro.readbook.util.VersionUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * binding
     */
    private ActivityAboutBinding binding;
    /**
     * 网络版本名
     */
    private String netVersionName;
    /**
     * 更新信息
     */
    private String updateInfo;
    /**
     * apk下载路径
     */
    private String apkPath;

    /**
     * 下载广播
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        // Runs once per progress broadcast; each call rebuilds the notification under the same id
        // 1, so it replaces the previous one instead of stacking.
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a progress extra counts as 0.
            int progress = intent.getIntExtra("progress", 0);
            String title = intent.getStringExtra("title");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "update");
            builder.setContentTitle("正在下载 " + title);
            builder.setSmallIcon(R.drawable.ic_logo);
            // Max of 100 makes progress a percentage on a determinate bar.
            builder.setProgress(100, progress, false);
            Notification notification = builder.build();
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Android O and later require the channel to exist before notify; creating channel
            // "update" again with the same id does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("update", "下载", NotificationManager.IMPORTANCE_LOW));
            }
            manager.notify(1, notification);
            // Only an exact 100 counts as finished; the notification is removed before the install
            // starts.
            if (progress == 100) {
                manager.cancel(1);
                // The file to install comes from the static path in DownloadUtil, not from
                // apkPath; if it is null, nothing is installed.
                String savePath = DownloadUtil.downloadApkPath;
                if (savePath != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    File file = new File(savePath);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri apkUri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", file);
                        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // On Android O and later the user must allow this app to install
                            // packages; if not yet allowed, that settings page opens and its
                            // result arrives as request 1002 below.
                            if (!getPackageManager().canRequestPackageInstalls()) {
                                intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                                AboutActivity.this.startActivityForResult(intent, 1002);
                            } else {
                                AboutActivity.this.startActivity(install);
                            }
                        } else {
                            AboutActivity.this.startActivity(install);
                        }
                    } else {
                        // Below Android N a plain file URI is passed directly.
                        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        AboutActivity.this.startActivity(install);
                    }
                }
            }
        }
    };

    /**
     * 启动当前页面
     */
    public static void startActivity(Activity activity, String netVersionName, String updateInfo, String apkPath) {
        // A null activity is ignored; the three extras are read back in initView under the same
        // keys.
        if (activity == null) return;
        Intent intent = new Intent(activity, AboutActivity.class);
        intent.putExtra("netVersionName", netVersionName);
        intent.putExtra("updateInfo", updateInfo);
        intent.putExtra("apkPath", apkPath);
        IntentUtil.start(activity, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the unknown-sources page; either RESULT_OK or, on O and later,
        // install permission now being granted is enough to proceed.
        if (requestCode == 1002 && (resultCode == Activity.RESULT_OK || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls()))) {
            // Same install steps as the receiver, using the shared download path.
            String savePath = DownloadUtil.downloadApkPath;
            if (savePath != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                File file = new File(savePath);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri apkUri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", file);
                    install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Still not allowed: the settings page is opened again, this time with
                        // request code 100.
                        if (!getPackageManager().canRequestPackageInstalls()) {
                            data = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                            startActivityForResult(data, 100);
                        } else {
                            startActivity(install);
                        }
                    } else {
                        startActivity(install);
                    }
                } else {
                    install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    startActivity(install);
                }
            }
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // binding is set here and used by initView and update.
        binding = ActivityAboutBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        //设置状态栏
        ImmersionBar
                .with(activity)
                .statusBarDarkFont(true)
                .init();
        //下载广播
        IntentFilter filter = new IntentFilter();
        // Matches only broadcasts whose action is this package name plus ".update".
        filter.addAction(getPackageName() + ".update");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        //标题栏
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        binding.top.tvTopCenter.setText(R.string.title_about);
        //版本
        String versionName = VersionUtil.getVersionName(context);
        // about_1 is a format string that takes the local version name.
        binding.tvAppVersion.setText(getString(R.string.about_1, versionName));
        //更新
        netVersionName = getIntent().getStringExtra("netVersionName");
        updateInfo = getIntent().getStringExtra("updateInfo");
        apkPath = getIntent().getStringExtra("apkPath");
        // Compares the local version with the one passed in; netVersionName is null if the extra
        // was never set, and AppUtil.needUpdate decides how that counts.
        if (AppUtil.needUpdate(versionName, netVersionName)) {
            binding.tvUpdate.setText(R.string.about_3);
        } else {
            binding.tvUpdate.setText(R.string.about_2);
        }
        //点击事件
        binding.top.vTopLeft.setOnClickListener(this);
        binding.tvUpdate.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the failure is caught and the activity still finishes its destroy.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_top_left) {
            onBackPressed();
        } else if (id == R.id.tv_update) {
            // Fast repeat taps on the same view id are dropped, so only one permission request and
            // update start.
            if (ClickUtil.isFastDoubleClick(id)) return;
            checkPermission();
        }
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // Runtime permissions exist only from Android M; on older versions the permission is
        // granted at install and update runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions = new RxPermissions(activity);
            permissionsDisposable = rxPermissions
                    .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            update();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // If a rationale should be shown, the request is simply made again, so
                            // it repeats for as long as the user denies without choosing not to be
                            // asked again.
                            checkPermission();
                        } else {
                            // Permanently denied: a toast explains why and the app's system
                            // details page opens so the user can grant it by hand.
                            ToastUtil.longCenter(R.string.permission_sd);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(intent, 999);
                        }
                    });
        } else {
            update();
        }
    }

    /**
     * 开始更新
     */
    private void update() {
        // The network version, notes, URL and the update label are passed to UpdateUtil, which
        // carries out the update.
        UpdateUtil.from(context, activity)
                .netVersionName(netVersionName)
                .desc(updateInfo)
                .url(apkPath)
                .showView(binding.tvUpdate)
                .update();
    }

}
