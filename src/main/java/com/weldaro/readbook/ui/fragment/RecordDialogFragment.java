/*
 * Shows a full-screen bottom dialog that records one spoken answer to MP3, displays its running
 * time and live volume, and reports the result over EventBus. Creating the dialog acquires a
 * screen wake lock, finds the views and starts recording at once. The record button then either
 * stops the recording or, after a confirmation, starts a new one. A Timer posts a tick each second
 * and a background thread polls the volume every 100 ms; both only post messages to one Handler,
 * which updates the clock fields and the views. Timu_Number and setBean should be called before
 * the dialog is created, because the file name, the events and the picture button read them.
 */
package com.weldaro.readbook.ui.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.czt.mp3recorder.MP3Recorder;
import com.gallelio.add_api.LoadingDialog;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.bean.ServerSubQuesBean;
import com.weldaro.readbook.utils.FileService;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.MessageEvent;
import com.weldaro.readbook.view.CustomPopWindow;
import com.weldaro.readbook.view.VoiceLineView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class RecordDialogFragment extends DialogFragment implements Runnable{
    PowerManager pm;
    PowerManager.WakeLock wakeLock;

    ImageView mRecordBtn;
    ImageView mRecordCancleBtn;
    ImageView mRecordSubmitBtn;
    View parent_view;
    Dialog recordDialog;
    /**
     * Static, so every instance of this dialog shares one recorder; each ToRecord replaces it with
     * a new one for the current file.
     */
    private static MP3Recorder mRecorder;
    FragmentManager mManager;
    /**
     * Loop condition for run; clearing it ends the poll thread within about 100 ms.
     */
    private boolean isAlive;
    /**
     * Period of the clock timer, and the unit onResume uses to count missed seconds.
     */
    final int TimeGapMilliSecond = 1000;
    private TextView tvMinute;
    private TextView tvSecond;
    private TextView tvReStart;
    private Timer timer;
    /**
     * True between a successful ToRecord and ToStopRecord. It decides what the record button does
     * and which message checkBeforeOut shows.
     */
    boolean isRecording;
    private TimerTask timerTask;
    private VoiceLineView voiceLineView;
    String timu_number;
    private FileService fileService = null;
    AlertDialog mAlertDialog;
    LinearLayout ll_ques_icon;
    RelativeLayout rl_record;
    private LoadingDialog mLoadingDialog;
    CustomPopWindow mPopWindow;

    public void Timu_Number(String timu_number){
        this.timu_number = timu_number;
    }

    /**
     * The clock is static and shared by all instances. minute and second drive the display, while
     * trans_second counts ticks since the last reset, so 1 minute 5 seconds gives 65.
     */
    static int minute = -1;
    static int second = -1;
    static int trans_second = -1;
    /**
     * Handles messages on the thread that created the fragment, so the views are only touched
     * there. Message 0 is a volume sample, message 1 is a clock tick, and any other non-zero
     * message only refreshes the clock text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (mRecorder != null) {
                    // Maps raw volume to the line height: a raw value of 1000 gives ratio 100 and
                    // 30 * log10(100) = 60. A raw value of 10 or less gives a ratio of at most 1
                    // and stays at 0, so quiet input draws a flat line.
                    double ratio = (double) mRecorder.getRealVolume() / 10.0;
                    double db = 0;
                    if (ratio > 1)
                        db = 30 * Math.log10(ratio);
                    voiceLineView.setVolume((int) (db));
                }
            }else{
                if(msg.what==1){
                    // Advances the clock one second and carries into minutes: 3:59 becomes 4:00,
                    // and 59:59 wraps to 0:00. tvShow stops a recording once minutes reach 10.
                    trans_second++;
                    if(second==59){
                        if(minute==59)
                        {
                            minute=0;
                            second=0;
                        }else{
                            second=0;
                            minute++;
                        }
                    }
                    else
                        second++;
                }
                // tvShow also enforces the ten-minute limit, so the limit is checked on every
                // tick.
                tvShow();
            }

        }
    };

    ServerSubQuesBean.SubjectsBean subjectsBean;
    /**
     * Must be called before the dialog is created, because initdialogView reads the bean only once
     * to decide on the picture button.
     */
    public void setBean(ServerSubQuesBean.SubjectsBean bean,FragmentManager manager){
        subjectsBean = bean;
        this.mManager = manager;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The loading dialog is created here but is shown only while a stop is pending.
        recordDialog = new Dialog(getActivity(),R.style.MyDialog);
        mLoadingDialog = new LoadingDialog(getActivity(), R.style.loading_dialog, "正在加载中", "ANIM");
        recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog, null);
        recordDialog.setContentView(contentView);
        // Touching outside does not close the dialog; the only ways out are the back key handler
        // and the buttons.
        recordDialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = recordDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(),R.color.transparent));
        dialogWindow.setWindowAnimations(R.style.BottomDialog);
        // A full-screen window with a transparent background, anchored to the bottom for the slide
        // animation.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        // Keeps the screen from switching off while recording; the lock is held from here until
        // onDestroy releases it.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "TAG");
        wakeLock.acquire();
        initdialogView();
        return recordDialog;
    }

    /**
     * Must run after setContentView so findViewById can resolve the views. fileService is created
     * before ToRecord because ToRecord saves through it.
     */
    private void initdialogView() {
        if(getActivity()!=null){
            fileService = new FileService(getActivity());
        }

        mRecordBtn = (ImageView)recordDialog.findViewById(R.id.record_btn);
        parent_view = recordDialog.findViewById(R.id.parent_view);
        mRecordCancleBtn = (ImageView)recordDialog.findViewById(R.id.record_cancle_btn);
        mRecordSubmitBtn = (ImageView)recordDialog.findViewById(R.id.record_submit_btn);
        tvMinute = (TextView) recordDialog.findViewById(R.id.tv_count_minute);
        tvSecond = (TextView) recordDialog.findViewById(R.id.tv_count_second);
        tvReStart = (TextView) recordDialog.findViewById(R.id.tv_re_record);
        voiceLineView = (VoiceLineView) recordDialog.findViewById(R.id.voicLine);
        ll_ques_icon = (LinearLayout) recordDialog.findViewById(R.id.ll_ques_icon);
        rl_record = (RelativeLayout) recordDialog.findViewById(R.id.rl_record);
        // The picture button appears only when a bean has been set and its quesPic is non-empty.
        if(subjectsBean!=null){
            if(!TextUtils.isEmpty(subjectsBean.quesPic)){
                ll_ques_icon.setVisibility(View.VISIBLE);
                ll_ques_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        touchOutsideDontDisMiss(parent_view);
                    }
                });
            }else{
                ll_ques_icon.setVisibility(View.GONE);
            }
        }else{
            ll_ques_icon.setVisibility(View.GONE);
        }


        // Cancel, submit and re-record stay hidden until a recording has been stopped.
        tvReStart.setVisibility(View.GONE);
        mRecordCancleBtn.setVisibility(View.GONE);
        mRecordSubmitBtn.setVisibility(View.GONE);
        voiceLineView.start();
        ToRecord();
        // Runs after ToRecord, which has also set 00:00, so every recording counts from 00:00.
        // The first tick is handled only after this method
        // returns, because the handler runs on this thread.
        setOriginTime(0,0);

    // Listeners are attached last, when a recording is already running.
    initClicklistener();
    }

    /**
     *   shows the question picture in a popup window
     */
    private void touchOutsideDontDisMiss(View parent) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_layout_close, null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("FK", "onClick.....");
                mPopWindow.dissmiss();
            }
        };
        ImageView iv_ques = (ImageView) contentView.findViewById(R.id.iv_ques);
        // The quesPic path is appended directly to the fixed media base address.
        ImageLoaderUtils.display(getActivity(),iv_ques,"https://assets.example/media"+subjectsBean.quesPic);
        contentView.findViewById(R.id.close_pop).setOnClickListener(listener);
        CustomPopWindow.PopupWindowBuilder popupWindowBuilder = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .enableOutsideTouchableDissmiss(true);// 點其他消失
        mPopWindow = popupWindowBuilder.create();
        // The popup is placed at the top of parent, 55 dp down; an outside touch or the close
        // button dismisses it.
        mPopWindow.showAtLocation(parent, Gravity.TOP,
                0,
                DensityUtil.dp2px(55));
    }

    private void initClicklistener() {
        // Clicks less than one second apart are ignored. While recording, a click shows the
        // loading dialog, which also disables the button, and stops after 500 ms. Otherwise it
        // asks first and starts a new recording 500 ms later. Both paths end in
        // closeLoadingDialog, which re-enables the button.
        mRecordBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if(isRecording){
                    showLoadingDialog();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //execute the task
                            ToStopRecord();
                        }
                    }, 500);
                }else {
                    new AlertDialog.Builder(getActivity()).setTitle("提示")
                            .setMessage("是否重新录制音频")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            //execute the task
                                            ToRecord();
                                        }
                                    }, 500);
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                            .show();
                }

            }
        });


        //删除该段录音
        mRecordCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity()).setTitle("提示")
                        .setMessage("是否放弃本次录制的音频")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel becomes visible only after a stop, so the recording has
                                // already ended when this event is posted.
                                EventBus.getDefault().post(new MessageEvent("cancle","00",timu_number));
                                dismiss();
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                        .show();
            }
        });

        mRecordSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least 4 seconds on the clock: 0:03 is refused, while 0:04 or any time
                // of a minute or more passes.
                if(second>3||minute>0){
                    // The label has no padding: 1 minute 5 seconds gives 1' 5" and 0 minutes 12
                    // seconds gives 12". The second field of the event carries the total seconds
                    // from trans_second.
                    String timeStr = minute==0?"":minute+"' ";
                    timeStr+=second+"\"";
                    EventBus.getDefault().post(new MessageEvent(timeStr, ""+trans_second,timu_number));
                    dismiss();
                }else{
                    T.showShort(App.getApp(),"录音时间过短,小于4秒");
                }
            }
        });
        recordDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                L.e("record-dialog1-onKeyDown");
                if (keyCode == KeyEvent.KEYCODE_BACK) { //监听返回键
                    checkBeforeOut();
                    // Consuming the back key blocks the dialog's default cancel and leaves the
                    // decision to checkBeforeOut.
                    return true;
                }else{
                    return false; //默认返回 false
                }
            }
        });
    }

    private void showLoadingDialog() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        // The button is disabled even if the loading dialog was already showing, so a second stop
        // cannot be queued.
        mRecordBtn.setEnabled(false);
    }

    /**
     * The file name depends only on timu_number, so re-recording the same question reuses the same
     * name. A new recorder replaces the static one, the counters reset to zero, and the timer and
     * poll thread start before the button icon is set.
     */
    private void ToRecord(){
        voiceLineView.setVisibility(View.VISIBLE);
        String record_file = "w"+timu_number+".mp3";
        File file = fileService.saveVoiceToSDCard(record_file);
        mRecorder = new MP3Recorder(file);
        isRecording = true;
        isAlive = true;
        trans_second=0;
        startLuYin();
        setOriginTime(0,0);
        // If the recorder failed to start, startLuYin has cleared isRecording, so the button shows
        // the record icon instead of pause.
        mRecordBtn.setImageResource(isRecording?R.mipmap.record_pause:R.mipmap.record_icon);
        closeLoadingDialog();
    }

    private void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Re-enables the record button on both the start and the stop paths, undoing
        // showLoadingDialog.
        if(mRecordBtn!=null){
            mRecordBtn.setEnabled(true);
        }

    }

    /**
     * Clearing isAlive ends the poll loop; cancel and submit become visible only at this point.
     */
    private void ToStopRecord(){
        voiceLineView.setVisibility(View.INVISIBLE);
        isRecording = false;
        isAlive = false;
        endLuYin();
        mRecordBtn.setImageResource(R.mipmap.record_icon);
        mRecordCancleBtn.setVisibility(View.VISIBLE);
        mRecordSubmitBtn.setVisibility(View.VISIBLE);
        closeLoadingDialog();
    }

    /**
     * The timer starts before the recorder so the clock runs from the first tick. If start throws,
     * the timer is torn down, queued messages are removed and both flags are cleared.
     */
    void startLuYin(){
        //启动计时器
        // A delay of 0 means the first tick is posted at once, then one every 1000 ms.
        startTimer(0);
        //启动录音
        try {
            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            L.e("出现错误--"+e.getMessage());
            isRecording = false;
            isAlive = false;
            timer.cancel();
            timer = null;
            timerTask = null;
            handler.removeCallbacksAndMessages(null);
            T.showShort(App.getApp(),"录音启动失败");
        }
        // Started even after a failed start; with isAlive false, run returns at once.
        Thread thread = new Thread(this);
        thread.start();
    }

    /**
     * The timer is cancelled first so no new ticks arrive. Queued messages are dropped after the
     * recorder stops, and the volume line is reset to zero.
     */
    void endLuYin(){
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (timerTask!=null){
            timerTask = null;
        }
        mRecorder.stop();
        voiceLineView.setVolume(0);
        handler.removeCallbacksAndMessages(null);
        mRecordBtn.setEnabled(true);

    }



    /**
     * Only the clock pauses; the recorder and the poll thread keep running. The pause time is
     * saved only when a timer was running, so onResume can credit the gap.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (timer != null){
            pauseTime = System.currentTimeMillis();
            timer.cancel();
            timer = null;
        }
        if (timerTask!=null){
            timerTask = null;
        }
    }

    private long pauseTime;

    @Override
    public void onResume() {
        super.onResume();
        if (isRecording && timer == null) {
            // Credits whole seconds spent paused: a 3500 ms pause sends 3 ticks, then the timer
            // restarts after a full one-second delay, and the leftover 500 ms is dropped.
            long missed = (System.currentTimeMillis() - pauseTime) / TimeGapMilliSecond;
            for (long i = 0; i < missed; i++) {
                handler.sendEmptyMessage(1);
            }
            startTimer(TimeGapMilliSecond);
        }
    }

    /** Starts the clock timer: after the delay, one tick every TimeGapMilliSecond. */
    private void startTimer(long delay) {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        //启动一个Timer
        timer = new Timer();
        timer.schedule(timerTask, delay, TimeGapMilliSecond);
    }


    /**
     * Reaching 10 minutes shows a notice and stops the recording if one is running; for example,
     * the tick after 9:59 sets 10:00 and ends the recording.
     */
    public void tvShow(){
        tvSecond.setText(alignmentString(second));
        tvMinute.setText(alignmentString(minute));
        if(alignmentString(minute).equals("10")){
            T.showShort(App.getApp(),"本次录音已达到最大时间10分钟");
            if(isRecording){
                ToStopRecord();
            }
        }
    }

    /**
     * Pads single digits: 7 gives 07 and 12 stays 12.
     */
    public String alignmentString(int value){
        if(value<10)
            return "0"+value;
        else
            return value+"";
    }

    /**
     * Writes the static clock fields, so it resets the clock for every instance. trans_second
     * takes only the seconds, so setOriginTime(1,5) would give 5, not 65.
     */
    public void setOriginTime(int StartMinute,int StartSecond){
        this.minute = StartMinute;
        this.second = StartSecond;
        trans_second = StartSecond;
    }

    @Override
    public void run() {
        // Posts message 0 ten times a second; the handler reads the volume on its own thread.
        while (isAlive) {
            handler.sendEmptyMessage(0);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void checkBeforeOut() {
        // Asks only when the clock is non-zero. The check on mAlertDialog keeps repeated
        // back presses from stacking prompts. Confirming finishes the whole activity, not just the
        // dialog.
        if (second>0||minute>0) {
            String msg = isRecording?"正处于录音中，是否退出录音":"发现新录制的音频，是否仍要退出";
            if ((mAlertDialog == null) || !mAlertDialog.isShowing()) {
                mAlertDialog = new AlertDialog.Builder(getActivity()).setTitle("提示")
                        .setMessage(msg)
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                recordDialog.dismiss();
                                getActivity().finish();
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        } else {
            // With nothing on the clock, the dialog closes without asking.
            recordDialog.dismiss();
        }
    }

    public abstract class NoDoubleClickListener implements View.OnClickListener{
        /**
         * Minimum gap in ms between accepted clicks. The first click is always accepted because
         * lastClickTime starts at 0.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Ignored clicks do not move the window: for clicks 600 and 1100 ms after an accepted
            // one, the first is ignored and the second accepted.
            if(currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        protected abstract void onNoDoubleClick(View view);
    }
    @Override
    public void onDestroy() {
        // Releases what onCreateDialog and ToRecord acquired: it ends the poll thread, releases
        // the wake lock, stops the recorder and drops queued messages.
        super.onDestroy();
        isAlive = false;
        if(wakeLock!=null){
            wakeLock.release();
        }
        if(mRecorder!=null){
            mRecorder.stop();
        }
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }
}
