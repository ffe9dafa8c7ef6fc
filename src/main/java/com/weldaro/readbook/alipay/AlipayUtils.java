/*
 * Runs an Alipay payment off the main thread and reports the outcome through EventBus. pay starts
 * a new thread that makes a blocking payV2 call with the order string, then sends the result map
 * to mHandler. The handler maps the result status to a WeiXin event and posts it. Each instance
 * should be built on a thread with a Looper, normally the main thread, because the handler binds
 * to it.
 */
package com.weldaro.readbook.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.weldaro.readbook.bean.WeiXin;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AlipayUtils {
    Activity activity;
    private static final int SDK_PAY_FLAG = 1;
    public AlipayUtils(Activity activity){
        this.activity=activity;
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only this status picks the event: "9000" posts 9000, "8000" posts 8000, and
                    // anything else, null included, posts -500. The first argument is 4 in every
                    // case, and resultInfo is not used further.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        WeiXin wx=new WeiXin(4,9000,"");
                        EventBus.getDefault().post(wx);
                    } else if (TextUtils.equals(resultStatus, "8000")) {

                        WeiXin wx=new WeiXin(4,8000,"");
                        EventBus.getDefault().post(wx);
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        WeiXin wx=new WeiXin(4,-500,"");
                        EventBus.getDefault().post(wx);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    public void pay(String order) {
        final String orderInfo = order;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why it runs on its own
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                // The raw result map travels in obj and is cast back in handleMessage.
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        // Each call starts a separate thread; nothing here stops two payments from overlapping.
        payThread.start();
    }
}
