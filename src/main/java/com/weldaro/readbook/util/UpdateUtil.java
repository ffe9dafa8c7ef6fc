/*
 * Builds an update prompt from a download URL, release notes, a remote version name, a jump flag,
 * an optional progress text view and a listener, each set through chained calls before update()
 * runs. update() compares the installed version name, read once in the constructor, with the
 * remote one through AppUtil.needUpdate and shows one of two dialogs only when an update is
 * needed. Without a text view it shows UpdateDialog_New; with one it shows UpdateDialog and hands
 * the view to the download. Accepting either dialog first runs clearCache, which wipes caches,
 * data folders, WebView cookies and a read-history preferences file, and then starts
 * DownloadUtil.download.
 */
package com.weldaro.readbook.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.listener.OnYesOrNoListener;
import com.weldaro.readbook.manager.DataCleanManager;
import com.weldaro.readbook.ui.activity.login.SplashActivity;
import com.weldaro.readbook.ui.fragment.dialog.UpdateDialog;
import com.weldaro.readbook.ui.fragment.dialog.UpdateDialog_New;

import java.io.File;

public class UpdateUtil {
    private final Context context;
    private final Activity activity;
    private final String localVersionName;
    /**
     * url and desc default to empty strings, while netVersionName stays null until
     * netVersionName() is called.
     */
    private String url = "";
    private String desc = "";
    private String netVersionName;
    private boolean isJump;
    private OnYesOrNoListener listener;
    private AppCompatTextView tv;

    private UpdateUtil(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        localVersionName = AppUtil.getAppVersionName();
    }

    public static UpdateUtil from(Context context, Activity activity) {
        return new UpdateUtil(context, activity);
    }

    public UpdateUtil url(String url) {
        this.url = url;
        return this;
    }

    public UpdateUtil desc(String desc) {
        this.desc = desc;
        return this;
    }

    public UpdateUtil isJump(boolean isJump) {
        this.isJump = isJump;
        return this;
    }

    public UpdateUtil netVersionName(String netVersionName) {
        this.netVersionName = netVersionName;
        return this;
    }

    public UpdateUtil showView(AppCompatTextView tv) {
        this.tv = tv;
        return this;
    }

    public UpdateUtil setOnYesOrNoListener(OnYesOrNoListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Having a text view decides the dialog: tv null selects the listener overload, otherwise the
     * overload that shows download progress in tv.
     */
    public void update() {
        if (AppUtil.needUpdate(localVersionName, netVersionName)) {
            if (tv == null) {
                showUpdateDialog(context, activity, url, netVersionName, desc, isJump, listener);
            } else {
                showUpdateDialog(context, activity, url, netVersionName, desc, tv);
            }
        }
    }

    public static void showUpdateDialog(final Context context, final Activity activity,
                                        final String url, final String netVersionName,
                                        String content, boolean isJump,
                                        final OnYesOrNoListener listener) {
        // The title is the remote version with a "v" prefix, so "2.3.1" becomes "v2.3.1".
        final UpdateDialog_New dialog = UpdateDialog_New.newInstance("v" + netVersionName, content, isJump);
        dialog.setOnYesOrNoListener(new OnYesOrNoListener() {
            @Override
            public void clickYes() {
                UpdateUtil.clearCache(context);
                DownloadUtil.download(context, activity, url, netVersionName);
            }

            @Override
            public void clickNo() {
                // The caller's listener only receives clickNo; accepting is handled here by
                // clearing data and downloading, and clickYes is never forwarded.
                if (listener == null) {
                    return;
                }
                listener.clickNo();
            }

            @Override
            public void clickYes(Object o) {
            }
        });
        // activity must be a FragmentActivity, or this cast throws ClassCastException.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), UpdateDialog_New.TAG);
        // Progress text is wired into the dialog only when the host is SplashActivity, which
        // pushes updates to dialog::setProgressText; other hosts get no progress link here.
        if (activity instanceof SplashActivity) {
            ((SplashActivity) activity).setOnUpdateListener(dialog::setProgressText);
        }
    }

    public static void showUpdateDialog(final Context context, final Activity activity,
                                        final String url, final String netVersionName,
                                        final String updateInfo, final AppCompatTextView tv) {
        // This fallback is used only when updateInfo is empty. With release notes, the line break
        // moves before the notes: version "2.0" with notes "fixes" yields the found-version
        // question, a newline, then "fixes".
        String content = "发现新版本:" + netVersionName + "\n是否下载更新?";
        final UpdateDialog dialog = UpdateDialog.newInstance(!TextUtils.isEmpty(updateInfo) ? "发现新版本:"
                + netVersionName + "是否下载更新?\n" + updateInfo : content);
        dialog.setOnYesOrNoListener(new OnYesOrNoListener() {
            @Override
            public void clickNo() {

            }

            @Override
            public void clickYes() {
                UpdateUtil.clearCache(context);
                // The view is made visible before the download starts so that the progress
                // DownloadUtil writes into it can be seen.
                ViewUtil.visible(tv);
                DownloadUtil.download(context, activity, url, netVersionName, updateInfo, tv);
            }

            @Override
            public void clickYes(Object o) {
            }
        });
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), UpdateDialog.TAG);
    }

    private static void clearCache(Context context) {
        DataCleanManager.clearAllCache(context);
        FileUtil.deleteFile(new File(context.getFilesDir() + "/hyreader/"));
        FileUtil.deleteFile(new File(Constants.FOLDER_HY_READER));
        FileUtil.deleteFile(new File(Constants.FOLDER_HY_IMAGE));
        FileUtil.deleteFile(new File(Constants.FOLDER_HY_VOICE));
        FileUtil.deleteFile(new File(Constants.FOLDER_HY_APK));

        CookieManager cookieManager = CookieManager.getInstance();
        // Null callbacks mean neither removal reports completion; flush then writes the cookie
        // store to persistent storage.
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        cookieManager.flush();

        SharedPreferences hasRead = context.getSharedPreferences("share_data_reader_has_read", Context.MODE_PRIVATE);
        if (hasRead != null) {
            // apply() commits the cleared preferences asynchronously, so the commit may finish
            // after the download has started.
            hasRead.edit().clear().apply();
        }
    }
}
