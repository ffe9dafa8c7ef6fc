/*
 * Runs a countdown in the background that, each time it reaches zero, posts the stored jwt to a
 * durations endpoint and starts again at 1800. Every start command replaces the timer task but
 * does not reset the count, so the countdown continues from where it was. Each tick is passed to
 * HttpUtils.runOnUiThread, and the counter is changed inside that runnable. Binding returns a
 * binder whose only method writes a log line.
 */
package com.weldaro.readbook.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.NoticeBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.HttpUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MyService extends Service {

    private Timer timer = new Timer();
    TimerTask task;
    /**
     * Seconds left until the next report; at one tick per second, 1800 ticks is 30 minutes.
     */
    private int time = 1800;
    private Context mContext;

    String jwt;

    public class MyBinder extends Binder {
        /**
         * 模拟下载任务的执行
         */
        public void startDownload() {
            Log.d("TAG", "startDownload() executed");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stops the earlier task so that repeated starts do not run two countdowns that both
        // decrease time.
        if (task != null) {
            task.cancel();
        }
        task = new TimerTask() {
            public void run() {
                HttpUtils.runOnUiThread(new Runnable() {
                    public void run() {
                        time--;
                        Log.d("111", "run: ----倒计时-------" + time);
                        // The count is reset before the request goes out, so the next 1800-second
                        // cycle starts straight away.
                        if (time <= 0) {
                            time = 1800;
                            getSearchData();
                        }
                    }
                });
            }
        };
        // The first tick comes after time milliseconds, which is 1800 ms on a first start, and
        // later ticks come every 1000 ms.
        timer.schedule(task, time, 1000);


        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public void onDestroy() {
        stopSelf();
        task.cancel();
        // Cancelling the Timer ends its thread, and no task can be scheduled on it afterwards.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    private void getSearchData() {

        // An empty string is used when no jwt is saved; it is still sent as the AUTHORIZATION
        // header.
        jwt = SPUtils.getString(this, "jwt", "");
        PostRequest<LzyResponse<NoticeBean>> requestAd = OkGo.<LzyResponse<NoticeBean>>post("https://api.readapp.example/api/v1/durations").tag(this);

        requestAd.headers("AUTHORIZATION", jwt)//
                .execute(new MyCallback<LzyResponse<NoticeBean>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<NoticeBean>> response) {

                        // A successful response is only logged; its body is not read.
                        Log.d("111", "run: ----活跃度+1------");
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse<NoticeBean>> response) {
                        super.onError(response);
                    }
                });
    }
}
