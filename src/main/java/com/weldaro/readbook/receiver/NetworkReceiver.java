package com.weldaro.readbook.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.weldaro.readbook.R;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.ToastUtil;

/**
 * 网络监听, registered by each screen for connectivity changes: tells the user when the
 * connection is lost.
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && !NetworkUtil.isConnected()) {
            ToastUtil.shortCenter(R.string.toast_no_net);
        }
    }
}
