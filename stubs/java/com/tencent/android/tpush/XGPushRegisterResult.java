/*
 * Stand-in for Tencent XG push (com.tencent.android.tpush), a vendor SDK that Maven does not
 * serve: a push event passed to XGPushBaseReceiver (never sent without a push service).
 */
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
