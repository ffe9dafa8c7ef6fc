/*
 * Handles the push library's receiver callbacks. Only the shown and clicked notification callbacks
 * do anything: both log what they receive, and the click callback also removes every notification
 * the app has posted. Text messages and the results of register, unregister and tag calls arrive
 * at empty overrides and are dropped.
 */
package com.weldaro.readbook.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

/**
 * 通知点击处理接收器
 */

public class MessageReceiver extends XGPushBaseReceiver {

    @Override
    // 通知展示
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        // A missing context or result ends the callback quietly, with nothing logged.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        // 收到通知时，会调用本回调函数。
        String showedInfo = "---------收到通知---------" + notifiShowedRlt.toString();
        Log.e("TPush", showedInfo);

    }

    @Override
    // 通知点击回调 actionType=2为该消息被清除，actionType=0为该消息被点击
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notifications are cleared on every callback, before the message or its action type
        // is looked at.
        nManager.cancelAll();
        if (context == null || message == null) {
            return;
        }
        // Action types other than 0 and 2 skip both branches and reach only the detail log below.
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击
            String notifactionInfo = "通知被打开 :" + message;
            Log.e("TPush", "--------通知被打开-------" + notifactionInfo);
        } else if (message.getActionType() == 2L) {
            // 通知被清除
            String notifactionInfo = "通知被清除 :" + message;

            Log.e("TPush", "--------通知被清除-------" + notifactionInfo);
        }
        // This is logged for every action type, after any line from the branches above.
        Log.e("TPush", "---------点击通知详情---------" + message);
    }

    /**
     * This override and the ones after it are empty, so these events are received and ignored.
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {

    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {

    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {

    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {

    }

}
