/*
 * Stand-in for Tencent XG push (com.tencent.android.tpush), a vendor SDK that Maven does not
 * serve: without a push service the device has no push token.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static String getToken(Context context) {
        return "";
    }
}
