/*
 * Stand-in for Tencent XG push (com.tencent.android.tpush), a vendor SDK that Maven does not
 * serve: the outcome of a push operation.
 */
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
