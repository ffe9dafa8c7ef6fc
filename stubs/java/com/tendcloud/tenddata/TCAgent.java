/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata), a vendor jar that Maven
 * does not serve. Plain stand-in: events and registrations are written to the log only.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {

    private static final String TAG = "TCAgent";

    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init appId=" + appId + " channel=" + channelId);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String eventLabel) {
        Log.i(TAG, "event " + eventId + " label=" + eventLabel);
    }

    public static void onRegister(String accountId, TDAccount.AccountType type, String name) {
        Log.i(TAG, "register " + accountId + " type=" + type + " name=" + name);
    }
}
