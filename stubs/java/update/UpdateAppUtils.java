/*
 * Stand-in for UpdateAppUtils (update.UpdateAppUtils), which Maven does not serve: downloads a
 * new APK with the system DownloadManager. The download shows the update title and content in
 * the notification bar; a tap on the finished download opens the installer. Needs
 * init(context) once (e.g. from an app initializer) before update().
 */
package update;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;

import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {

    private static final String TAG = "UpdateAppUtils";
    private static final String APK_NAME = "update.apk";
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    private Context context;
    private String apkUrl;
    private String updateTitle;
    private String updateContent;
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    /** Starts downloading apkUrl into the app's download folder. */
    public void update() {
        if (context == null) {
            Log.w(TAG, "update() before init(context)");
            return;
        }
        File apk = apkFile();
        if (apk.exists()) {
            apk.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl))
                .setTitle(updateTitle)
                .setDescription(updateContent)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(apk));
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        Log.i(TAG, "downloading " + apkUrl + (updateConfig.isForce() ? " (forced)" : "") + ", ui " + uiConfig.getUiType());
    }

    /** Removes the downloaded APK once it is no longer needed. */
    public void deleteInstalledApk() {
        if (context == null) {
            return;
        }
        File apk = apkFile();
        if (apk.exists()) {
            apk.delete();
        }
    }

    private File apkFile() {
        return new File(context.getExternalFilesDir(null), APK_NAME);
    }
}
