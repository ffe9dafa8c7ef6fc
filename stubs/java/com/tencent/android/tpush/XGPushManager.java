/*
 * Stand-in for Tencent XG push (com.tencent.android.tpush), a vendor SDK that Maven does not
 * serve. Plain stand-in: there is no push service in this build, so registering and binding
 * report failure, no notification is ever clicked, and clearing notifications clears the app's
 * own ones.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

public class XGPushManager {

    private static final String TAG = "XGPushManager";
    private static final int NO_PUSH_SERVICE = -1;
    private static final String NO_PUSH_SERVICE_MSG = "no push service in this build";

    public static void registerPush(Context context, XGIOperateCallback callback) {
        Log.i(TAG, "registerPush: " + NO_PUSH_SERVICE_MSG);
        callback.onFail(null, NO_PUSH_SERVICE, NO_PUSH_SERVICE_MSG);
    }

    public static void unregisterPush(Context context) {
        Log.i(TAG, "unregisterPush");
    }

    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        callback.onFail(null, NO_PUSH_SERVICE, NO_PUSH_SERVICE_MSG);
    }

    public static void delAccount(Context context, String account, XGIOperateCallback callback) {
        callback.onFail(null, NO_PUSH_SERVICE, NO_PUSH_SERVICE_MSG);
    }

    public static void cancelAllNotifaction(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /** The push notification that opened the activity: none without a push service. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }
}
