/*
 * Shows the installed version name and offers a download when the caller's version is newer.
 * initView reads the extras passed by startAction, compares the two versions to choose which of
 * two labels shows, and registers a receiver for progress broadcasts. Tapping the update label
 * goes through a storage permission check into realUpdate, which hands the download to
 * UpdateAppUtils. The receiver updates a progress notification and, at 100, opens the package
 * installer on the downloaded file, going through the unknown-sources settings screen on Android O
 * and later when needed; onActivityResult retries the install after that screen returns.
 */
package com.weldaro.readbook.ui.activity;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.uploadapp.customview.ConfirmDialog;
import com.weldaro.readbook.uploadapp.util.DownloadAppUtils;
import com.weldaro.readbook.uploadapp.util.UpdateAppUtils;
import com.weldaro.readbook.utils.SystemUtil;
import com.weldaro.readbook.utils.VersionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView Tversion;
    @BindView(R.id.tv_update)
    TextView Tvupdate;
    @BindView(R.id.tv_latest)
    TextView Tvlatest;
    /**
     * Installed version name, read from VersionUtils in initView and compared against
     * net_versionCode.
     */
    String local_versionCode;
    /**
     * Update info, download address and remote version; all three come only from the launch
     * intent, so each is null when its extra is missing, and realUpdate passes them on unchanged.
     */
    String updateInfo;
    String apkPath;
    String net_versionCode;

    /**
     * Extras go under the keys info, url and version, which initView reads back; apkPath travels
     * under url.
     */
    public static void startAction(Context context, String updateInfo, String apkPath, String versionCode) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra("info", updateInfo);
        intent.putExtra("url", apkPath);
        intent.putExtra("version", versionCode);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        local_versionCode = VersionUtils.getVersionName(context);
        Tversion.setText("版本" + local_versionCode);
        updateInfo = getIntent().getStringExtra("info");
        apkPath = getIntent().getStringExtra("url");
        net_versionCode = getIntent().getStringExtra("version");

        // Only a result of -1 shows the update label; 0, 1 or any other value shows the up-to-date
        // label, so the two labels are never visible together.
        int result = SystemUtil.compareVersion(local_versionCode, net_versionCode);
        if (result == -1) {
            Tvlatest.setVisibility(View.GONE);
            Tvupdate.setVisibility(View.VISIBLE);
        } else {
            Tvlatest.setVisibility(View.VISIBLE);
            Tvupdate.setVisibility(View.GONE);
        }

        // Each tap checks permission first, and only a granted permission starts the download.
        Tvupdate.setOnClickListener(v -> {
            checkPermission();
        });
        IntentFilter filter = new IntentFilter();
        // The action is the package name with update appended, so only broadcasts carrying exactly
        // that action reach the progress receiver.
        filter.addAction(getPackageName() + "update");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1004 is used whenever the unknown-sources settings screen is opened, from here or
        // from the receiver; on a RESULT_OK return the install is attempted again.
        if (resultCode == RESULT_OK && requestCode == 1004) {
            if (DownloadAppUtils.downloadUpdateApkFilePath != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                File apkFile = new File(DownloadAppUtils.downloadUpdateApkFilePath);
                // On N and later, when needFitAndroidN is set, the file is shared through the
                // FileProvider authority (package name plus .fileprovider) with read permission
                // granted instead of a raw file URI.
                if (UpdateAppUtils.needFitAndroidN && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", apkFile);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // If installs are still not allowed, the settings screen is reopened with
                        // the same code, so this method runs again when it returns.
                        if (!getPackageManager().canRequestPackageInstalls()) {
                            Intent canIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                            startActivityForResult(canIntent, 1004);
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        startActivity(intent);
                    }
                } else {
                    // Older releases, or needFitAndroidN off, get a plain file URI.
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    startActivity(intent);
                }

            }
        }

    }

    @Override
    protected void onDestroy() {
        // Disposing the permission subscription keeps its callback from running once the activity
        // is being destroyed.
        if (permissionsDisposable != null && !permissionsDisposable.isDisposed())
            permissionsDisposable.dispose();
        // Pairs with registerReceiver in initView; unregistering a receiver that was never
        // registered throws, so initView must have run.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void checkPermission() {
        // Below M the storage permission is granted at install time, so the download starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
            permissionsDisposable = rxPermissions
                    .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        // requestEachCombined emits one combined result for the listed permission;
                        // only a grant leads to realUpdate.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            realUpdate();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            Toast.makeText(this, getString(R.string.permission_sd), Toast.LENGTH_LONG).show();
                        } else {
                            // Denied with never ask again: after the toast, a confirm dialog
                            // offers the app details settings page, and a result of 1 opens it
                            // with code 1000, which onActivityResult does not act on, so the user
                            // taps update again after granting.
                            Toast.makeText(this, getString(R.string.permission_sd), Toast.LENGTH_LONG).show();
                            new ConfirmDialog(this, result -> {
                                if (result == 1) {
                                    // 用户拒绝了该权限，并且选中『不再询问』
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivityForResult(intent, 1000);
                                }
                            }).setContent("请给出相应权限").show();
                        }
                    });
        } else {
            realUpdate();
        }
    }


    /**
     * Starts a forced download with notifications on, passing the update label to showView.
     */
    private void realUpdate() {
        UpdateAppUtils.from(this)
                .updateInfo(updateInfo)
                .netVersionCode(net_versionCode)
                .showNotification(true)
                .apkPath(apkPath)
                .isForce(true)
                .showView(Tvupdate)
                .update();
    }

    /**
     * Progress defaults to 0 when the extra is absent, and the bar is scaled to 100, so progress
     * 40 shows a bar 40% full.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int progress = intent.getIntExtra("progress", 0);
            String title = intent.getStringExtra("title");
            NotificationCompat.Builder builder;
            // Stays null when notifications are off, which the null check at progress 100 relies
            // on.
            NotificationManager manager = null;
            if (UpdateAppUtils.showNotification) {
                builder = new NotificationCompat.Builder(context);
                builder.setContentTitle("正在下载 " + title);
                builder.setSmallIcon(R.mipmap.large_icon);
                builder.setProgress(100, progress, false);
                Notification notification = builder.build();
                manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Id 1 is reused for every broadcast, so each one replaces the previous
                // notification rather than stacking.
                manager.notify(1, notification);
            }
            // Exactly 100 marks completion: the notification is removed and the same install flow
            // as in onActivityResult starts.
            if (progress == 100) {
                if (manager != null)
                    manager.cancel(1);
                // Nothing is installed if the download path was never set.
                if (DownloadAppUtils.downloadUpdateApkFilePath != null) {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    File apkFile = new File(DownloadAppUtils.downloadUpdateApkFilePath);
                    if (UpdateAppUtils.needFitAndroidN && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri contentUri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", apkFile);
                        intent1.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (!getPackageManager().canRequestPackageInstalls()) {
                                Intent canIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                                // Returns through onActivityResult with code 1004, which retries
                                // the install.
                                startActivityForResult(canIntent, 1004);
                            } else {
                                startActivity(intent1);
                            }
                        } else {
                            startActivity(intent1);
                        }
                    } else {
                        intent1.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                        startActivity(intent1);
                    }

                }
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.act_about;
    }
}
