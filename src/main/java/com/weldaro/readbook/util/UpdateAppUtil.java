/*
 * Decides whether a newer app version is offered and, if so, shows a confirmation dialog that
 * starts the download. Callers chain from(activity) with the setters and finish with update().
 * update compares the local version name with the one set through netVersionCode, and only when
 * AppUtil.compareVersion returns true does it call showUpdateDialog with the collected values.
 */
package com.weldaro.readbook.util;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;

import com.weldaro.readbook.listener.OnYesOrNoListener;
import com.weldaro.readbook.ui.fragment.dialog.UpdateDialog;

/**
 * 应用更新工具类
 */
public class UpdateAppUtil {

    private String apkPath;
    private String localVersionName;
    private String netVersionName;

    private String updateInfo;
    private AppCompatTextView tv;
    private Activity activity;

    /**
     * apkPath and updateInfo start empty, but netVersionName and tv stay null until their setters
     * are called. The local version name is read once, here.
     */
    private UpdateAppUtil(Activity activity) {
        apkPath = "";
        updateInfo = "";
        this.activity = activity;
        localVersionName = AppUtil.getAppVersionName();
    }

    public static UpdateAppUtil from(Activity activity) {
        return new UpdateAppUtil(activity);
    }

    public UpdateAppUtil netVersionCode(String netVersionName) {
        this.netVersionName = netVersionName;
        return this;
    }

    public UpdateAppUtil updateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    public UpdateAppUtil apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public UpdateAppUtil showView(AppCompatTextView tv) {
        this.tv = tv;
        return this;
    }

    /**
     * Nothing happens when compareVersion returns false, so calling update is harmless when no
     * newer version is set.
     */
    public void update() {
        if (AppUtil.compareVersion(localVersionName, netVersionName)) {
            showUpdateDialog(activity, apkPath, netVersionName, updateInfo, tv);
        }
    }

    /**
     * 展示更新对话框提示框
     *
     * @param apkPath        新版本下载地址
     * @param netVersionName 新版本名称
     * @param updateInfo     该更新信息
     * @param tv             显示下载文本
     */

    public static void showUpdateDialog(final Activity activity, final String apkPath, final String netVersionName,
                                        final String updateInfo, final AppCompatTextView tv) {
        // With netVersionName "2.1" and no info the text is "发现新版本:2.1", a line break, then the
        // question. With info, the question follows the version directly and the info comes on the
        // next line.
        String message = "发现新版本:" + netVersionName + "\n是否下载更新?";

        if (!TextUtils.isEmpty(updateInfo)) {
            message = "发现新版本:" + netVersionName + "是否下载更新?" + "\n" + updateInfo;
        }

        UpdateDialog dialog = UpdateDialog.newInstance(message);
        dialog.setOnYesOrNoListener(new OnYesOrNoListener() {

            @Override
            public void clickYes() {
                // tv is passed as is, so it is null here unless showView was called.
                ViewUtil.visible(tv);
                DownloadUtil.download(activity, activity, apkPath, netVersionName, updateInfo, tv);
            }

            @Override
            public void clickNo() {

            }
        });
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), UpdateDialog.TAG);

    }
}
