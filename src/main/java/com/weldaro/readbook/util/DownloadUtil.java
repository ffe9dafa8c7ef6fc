/*
 * Downloads an APK with FileDownloader into a fixed folder on external storage after deleting any
 * earlier file of the same name. Percent progress is reported by broadcasting an intent whose
 * action is the package name plus ".update". The target path is kept in the static downloadApkPath
 * for other code to read. The second overload also writes progress into a text view and, on error,
 * reopens the update dialog through UpdateUtil. Both overloads return silently when external
 * storage is not mounted or the folder cannot be created.
 */
package com.weldaro.readbook.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.appcompat.widget.AppCompatTextView;

import com.weldaro.readbook.config.Constants;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class DownloadUtil {
    /**
     * 下载的APK路径
     */
    public static String downloadApkPath;

    /**
     * 下载
     */
    public static void download(final Context context, Activity activity, String apkUrl, String netVersionName) {

        // The download goes ahead only when external storage is mounted; otherwise the method
        // returns with no message.
        if (!Environment.getExternalStorageState().
                equals(android.os.Environment.MEDIA_MOUNTED)) {
            return;
        }

        String saveDir = Constants.FOLDER_HY_APK;
        if (!FileUtil.createFolder(saveDir)) {
            return;
        }

        // The file name is the package name, an underscore, the version and ".apk", for example
        // "pkg_2.1.0.apk". Downloading the same version again replaces the earlier file because it
        // is deleted first.
        String savePathUrl =saveDir+File.separator+activity.getPackageName() + "_" + netVersionName + ".apk";
        File saveFile = new File(savePathUrl);
        if (saveFile.exists()) {
            LogUtil.e("删除APK>>>>>" + saveFile.delete());
        }
        // The path is recorded before the download starts, so it names the file even while the
        // download is incomplete or after it fails.
        downloadApkPath = savePathUrl;

        FileDownloader.setup(activity);
        FileDownloader.getImpl().create(apkUrl)
                .setPath(savePathUrl)
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        // A total of zero or less means the size is unknown. Skipping the update
                        // avoids a zero divisor in the integer percentage of the log line.
                        if (totalBytes <= 0) {
                            return;
                        }
                        // Percentage of bytes received; for example, 512 of 2048 gives 25.
                        int progress = (int) (soFarBytes * 100.0 / totalBytes);
                        send(activity, progress,netVersionName);
                        LogUtil.e("更新中：" + (int) (soFarBytes * 100 / totalBytes) + "%");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Completion always reports 100, whatever the last progress callback sent.
                        send(activity, 100,netVersionName);
                        LogUtil.e("更新中：" + 100 + "%");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failure only shows a toast. No broadcast is sent, so receivers keep
                        // the last percentage they got.
                        ToastUtil.shortCenter("更新失败，请稍后重试！");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    /**
     * 下载
     */
    public static void download(final Context context, Activity activity, String apkUrl, String netVersionName, String des, AppCompatTextView tv) {

        if (!Environment.getExternalStorageState().
                equals(android.os.Environment.MEDIA_MOUNTED)) {
            return;
        }

        String saveDir = Constants.FOLDER_HY_APK;
        if (!FileUtil.createFolder(saveDir)) {
            return;
        }

        String savePathUrl =saveDir+File.separator+activity.getPackageName() + "_" + netVersionName + ".apk";
        File saveFile = new File(savePathUrl);
        if (saveFile.exists()) {
            LogUtil.e("删除APK>>>>>" + saveFile.delete());
        }
        downloadApkPath = savePathUrl;

        FileDownloader.setup(activity);
        FileDownloader.getImpl().create(apkUrl)
                .setPath(savePathUrl)
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        if (totalBytes <= 0) {
                            return;
                        }
                        int progress = (int) (soFarBytes * 100.0 / totalBytes);
                        send(activity, progress,netVersionName);
                        String text = "更新中：" + (int) (soFarBytes * 100 / totalBytes) + "%";
                        // The text view shows the same percentage that is logged.
                        tv.setText(text);
                        LogUtil.e(text);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        send(activity, 100,netVersionName);
                        tv.setText("更新中：" + 100 + "%");
                        LogUtil.e("更新中：" + 100 + "%");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        ToastUtil.shortCenter("更新失败，请稍后重试！");
                        tv.setText("更新失败，请稍后重试！");
                        // The dialog is reopened with the same URL, version, description and view,
                        // so a retry from it downloads the same file again.
                        UpdateUtil.showUpdateDialog(context, activity, apkUrl, netVersionName, des, tv);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    /**
     * Broadcast extras: "progress" holds 0 to 100, and "title" holds the version name passed to
     * download.
     */
    private static void send(Context context, int progress,String title) {
        Intent intent = new Intent(context.getPackageName() + ".update");
        intent.putExtra("progress", progress);
        intent.putExtra("title", title);
        context.sendBroadcast(intent);
    }
}
