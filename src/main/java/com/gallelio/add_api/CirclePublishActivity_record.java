/*
 * Records a spoken clip as an MP3 file for a book excerpt, lets the user play it back, and uploads
 * it with the book id, its length in seconds and the optional selected text as a multipart POST. A
 * click on the record button goes through the microphone permission check, takes a wake lock,
 * builds the recording panel and starts the recorder and a one-second timer. Timer ticks reach the
 * main-thread handler, which advances the static minute, second and tick counters that the
 * display, the length check, the exit prompt and the playback progress all read. Sharing and
 * re-recording do not act directly: they post a MessageEvent that this activity receives on its
 * own EventBus subscription, and that event either uploads the file or only restores the record
 * button.
 */
package com.gallelio.add_api;

import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.FileService;
import com.weldaro.readbook.utils.MessageEvent;
import com.weldaro.readbook.utils.T;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.czt.mp3recorder.MP3Recorder;
import com.gallelio.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class CirclePublishActivity_record extends Activity implements Runnable {
    /**
     * Clock state lives in static fields, so it is shared by every instance of this activity and
     * survives between openings; onDestroy sets second back to -1, which checkBeforeOut reads as
     * nothing recorded.
     */
    static int minute = -1;
    static int second = -1;
    /**
     * Length of the finished take in ticks, copied from trans_second when recording stops; share
     * needs it above 3 and playback divides by it to get progress.
     */
    static int totals_second = -1;
    /**
     * Ticks counted since the last start of recording or playback, one per handled timer message.
     */
    static int trans_second = -1;
    /**
     * Created afresh in each ToRecord and stopped in endLuYin and again in onDestroy.
     */
    private static MP3Recorder mRecorder;
    private static final int RECORD_AUDIO_REQUEST = 105;
    /**
     * Loop flag for run(); it mirrors isRecording and is cleared whenever recording stops or fails
     * to start.
     */
    private boolean isAlive;
    private boolean isPlaying;
    ImageView iv_record_play;
    LinearLayout ll_play_time;
    LinearLayout ll_record_time_blue;
    LinearLayout ll_record_time_gray;
    CircleProgressView mProgressRead;
    TextView tv_count_minute_blue;
    TextView tv_count_second_blue;
    TextView tv_count_minute_gray;
    TextView tv_count_second_gray;
    TextView tv_re_record;
    TextView tv_record_play;
    TextView tv_pause2share;
    Drawable top_pause2share_share;
    Drawable top_pause2share_pause;
    Drawable gray_pause;
    MediaPlayer mediaPlayer;
    Context mContext;
    private Timer timer;
    private TimerTask timerTask;
    ImageView record_btn_one;
    RelativeLayout rl_bottom;
    String bid;
    String intent_jwt;
    String timu_number;
    /* 书评作品名 */
    String mBookName;
    /* 传入的 */
    String mSelectedText;
    PowerManager pm;
    PowerManager.WakeLock wakeLock;
    /**
     * True only between ToRecord and ToStopRecord or a failed start; it decides whether the middle
     * button stops the take or shares it.
     */
    boolean isRecording;
    String voiceTime;
    String voiceurl = "";
    private FileService fileService = null;
    /**
     * Tick period of the timer, so one handled message equals one second of recording or playback.
     */
    final int TimeGapMilliSecond = 1000;
    public LinearLayout mDoLeft;
    TextView mTvidea_book_name;
    public AutofitTextView mTitleTv;
    EditText mTv_Abstracts;
    String intent_isText;
    /**
     * Packs the five values under the extra keys that onCreate reads back; the jwt later becomes
     * the AUTHORIZATION header and the bid names the audio file.
     */
    public static void startAction(Activity activity, String bookName, String selectedText, String bid, String jwt, String isText) {
        Intent intent = new Intent(activity, CirclePublishActivity_record.class);
        intent.putExtra("intent_bookName", bookName);
        intent.putExtra("intent_selectedTv", selectedText);
        intent.putExtra("intent_bid", bid);
        intent.putExtra("intent_jwt", jwt);
        intent.putExtra("intent_isText", isText);
        activity.startActivity(intent);
    }

    /**
     * Both timu_number and bid come from the same bid extra, so the recorded file is named after
     * the book id, for example a bid of 42 gives 42.mp3 in FileService.sdCard.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_zone_record);
        top_pause2share_share = getResources().getDrawable(R.mipmap.pause2share_share);
        top_pause2share_pause = getResources().getDrawable(R.mipmap.pause2share_pause);
        gray_pause = getResources().getDrawable(R.mipmap.pause2share_pause);
        mContext = this;
        // Registration happens only when the class carries the BindEventBus annotation and is not
        // yet registered, matching the unregister condition in onDestroy so the pair stays
        // balanced.
        if (!EventBus.getDefault().isRegistered(this) && getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        bid = getIntent().getStringExtra("intent_bid");
        intent_jwt = getIntent().getStringExtra("intent_jwt");
        mBookName = getIntent().getStringExtra("intent_bookName");
        timu_number = getIntent().getStringExtra("intent_bid");
        intent_isText = getIntent().getStringExtra("intent_isText");
        mSelectedText = (getIntent().getStringExtra("intent_selectedTv") != null) ? getIntent().getStringExtra("intent_selectedTv") : null;
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        initView();
        initDatas();
    }

    /**
     * Only the record button, the back control and the header views are bound here; the recording
     * panel views stay null until initdialogView runs after the first permitted record click.
     */
    public void initView() {
        record_btn_one = (ImageView) findViewById(R.id.record_one);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        record_btn_one.setVisibility(View.VISIBLE);
        rl_bottom.setVisibility(View.GONE);
        record_btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permission();
            }
        });
        mTitleTv = (AutofitTextView) findViewById(R.id.title_tv);
        mDoLeft = (LinearLayout) findViewById(R.id.do_left);
        mDoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBeforeOut();
            }
        });
        mTvidea_book_name = (TextView) findViewById(R.id.idea_book_name);
        mTv_Abstracts = (EditText) findViewById(R.id.tv_Abstracts);
    }

    /**
     * Calls showRecordDialog at once when the microphone is already allowed; otherwise recording
     * starts later from onRequestPermissionsResult, and only if every result is granted.
     */
    private void permission() {
        //获取麦克风权限
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.RECORD_AUDIO);
        }

        //如果存在没有允许的权限
        if (!permissionList.isEmpty()) {
            // onRequestPermissionsResult matches on this request code.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), RECORD_AUDIO_REQUEST);
        } else {
            //权限已经都通过了
            doSomeThing();
        }
    }

    private void doSomeThing() {
        showRecordDialog();
    }

    /**
     * The book name is wrapped in Chinese title brackets, and the abstract field appears only when
     * a selected text was passed, so a null selection hides it.
     */
    private void initDatas() {
        mTvidea_book_name.setText("《" + mBookName + "》");
        mTitleTv.setText("书摘录音");
        if (mSelectedText != null) {
            mTv_Abstracts.setVisibility(View.VISIBLE);
            mTv_Abstracts.setText(mSelectedText);

        } else {
            mTv_Abstracts.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after initdialogView has bound the panel views, since every listener here uses
     * them; initdialogView calls it last for that reason.
     */
    private void initClicklistener() {
        tv_pause2share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The middle button has three roles by state: stop while recording, refuse a take
                // of 3 ticks or fewer, else share; a 4-tick take is the shortest that passes.
                if (isRecording) {
                    ToStopRecord();
                } else if (totals_second <= 3) {
                    T.showShort(CirclePublishActivity_record.this, "录音时间过短,小于4秒");
                } else {
                    ToShare();
                }
            }
        });

        tv_re_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-recording first tears down any playback and its timer, then asks for
                // confirmation; the recording itself is not touched until the dialog posts its
                // event.
                stopMediaPlayer();
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                }
                endTimer();
                isPlaying = false;
                tv_record_play.setVisibility(View.VISIBLE);
                iv_record_play.setVisibility(View.VISIBLE);
                ll_record_time_blue.setVisibility(View.GONE);
                mProgressRead.setVisibility(View.GONE);
                iv_record_play.setImageResource(R.mipmap.record_play);
                showNormalDialog(view, timu_number);

            }
        });
        iv_record_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playing toggles: a click during playback stops and releases the player, clears
                // pending ticks and puts back the play icon.
                if (isPlaying) {
                    /** 点击的时候是在播放中 */
                    stopMediaPlayer();
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                    }
                    endTimer();
                    isPlaying = false;
                    tv_record_play.setVisibility(View.VISIBLE);
                    iv_record_play.setVisibility(View.VISIBLE);
                    ll_record_time_blue.setVisibility(View.GONE);
                    mProgressRead.setVisibility(View.GONE);
                    iv_record_play.setImageResource(R.mipmap.record_play);
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                } else {
                    /** 点击的时候不是播放中 */
                    String mUrl = FileService.sdCard + File.separator + timu_number + ".mp3";
                    // Any previous player is released before a new one is built, so at most one
                    // MediaPlayer is held at a time.
                    Log.e("voiceUrl---", "\nvoiceUrl：" + mUrl);
                    if (!mUrl.equals(null) || !mUrl.equals("")) {
                        stopMediaPlayer();
                        mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(mUrl);
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        } catch (Exception e) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                            return;
                        }
                        // Playback starts only once asynchronous preparation finishes; there the
                        // tick counters are reset to zero so the blue clock and progress ring
                        // count from 00:00.
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                mediaPlayer.start();
                                isPlaying = true;
                                tv_record_play.setVisibility(View.GONE);
                                iv_record_play.setImageDrawable(gray_pause);
                                iv_record_play.setVisibility(View.VISIBLE);
                                mProgressRead.setVisibility(View.VISIBLE);
                                ll_record_time_blue.setVisibility(View.VISIBLE);
                                tv_pause2share.setText("分享");
                                startTimer();
                                setOriginTime(0, 0);
                            }
                        });
                        // Listeners for completion and error are set after prepareAsync, which
                        // works because those callbacks fire later on the main thread.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mediaPlayer.reset();
                                endTimer();
                                isPlaying = false;
                                tv_record_play.setVisibility(View.VISIBLE);
                                iv_record_play.setVisibility(View.VISIBLE);
                                ll_record_time_blue.setVisibility(View.GONE);
                                mProgressRead.setVisibility(View.GONE);
                                iv_record_play.setImageResource(R.mipmap.record_play);
                                if (handler != null) {
                                    handler.removeCallbacksAndMessages(null);
                                }
                            }
                        });
                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                                endTimer();
                                isPlaying = false;
                                handler.removeCallbacksAndMessages(null);
                                return true;
                            }
                        });
                    }
                }
            }
        });
    }

    private void showRecordDialog() {
        pm = (PowerManager) this.getSystemService(POWER_SERVICE);
        // A dim screen lock keeps the device awake for the whole recording. A lock held from an
        // earlier take is released first; the current one is released in onDestroy.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "TAG");
        wakeLock.acquire(); //设置保持唤醒
        initdialogView();
    }

    /**
     * Builds the recording panel: gray and blue clocks, play button, share and re-record buttons;
     * it hides the record button, shows the bottom bar and starts recording right away.
     */
    private void initdialogView() {
        fileService = new FileService(CirclePublishActivity_record.this);
        iv_record_play = (ImageView) findViewById(R.id.iv_record_play);
        ll_play_time = (LinearLayout) findViewById(R.id.ll_play_time);
        ll_record_time_blue = (LinearLayout) findViewById(R.id.ll_record_time_blue);
        ll_record_time_gray = (LinearLayout) findViewById(R.id.ll_record_time_gray);

        tv_count_minute_gray = (TextView) findViewById(R.id.tv_count_minute_gray);
        tv_count_second_gray = (TextView) findViewById(R.id.tv_count_second_gray);

        tv_count_minute_blue = (TextView) findViewById(R.id.tv_count_minute_blue);
        tv_count_second_blue = (TextView) findViewById(R.id.tv_count_second_blue);
        tv_record_play = (TextView) findViewById(R.id.tv_record_play);
        tv_pause2share = (TextView) findViewById(R.id.tv_pause2share);
        tv_re_record = (TextView) findViewById(R.id.tv_re_record);
        mProgressRead = (CircleProgressView) findViewById(R.id.progress_read);

        ll_play_time.setVisibility(View.GONE);
        tv_pause2share.setVisibility(View.VISIBLE);
        tv_re_record.setVisibility(View.GONE);
        mProgressRead.setVisibility(View.GONE);
        record_btn_one.setVisibility(View.INVISIBLE);
        rl_bottom.setVisibility(View.VISIBLE);
        ToRecord();
        initClicklistener();
    }

    /**
     * On API 23 and later this either opens the system page for letting the app write settings,
     * or, when that is already allowed, switches brightness to automatic.
     */
    private void CheckPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Uri selfPackageUri = Uri.parse("package:" + this.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, selfPackageUri);
                this.startActivity(intent);
            } else {
                setBrightnessMode(this);
            }
        }
    }

    /**
     * Writes the automatic brightness mode into system settings and notifies observers of the
     * brightness URI so listeners see the change.
     */
    private void setBrightnessMode(Context aty) {
        Settings.System.putInt(aty.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        aty.getContentResolver().notifyChange(uri, null);
    }

    /**
     * Any counted second means there is a take in progress or unsaved, so the user must confirm
     * before the activity finishes; the message differs between recording and stopped states.
     */
    private void checkBeforeOut() {
        if (second > 0) {
            String masseage = (isRecording) ? "正处于录音中，是否退出" : "发现有录制的音频未保存，是否退出";
            new AlertDialog.Builder(CirclePublishActivity_record.this)
                    .setTitle("提示")
                    .setMessage(masseage)
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).show();
        } else {
            finish();
        }
    }

    /**
     * 显示数据
     *
     * @param messageEvent 时间格式数据
     */
    private void doShow(MessageEvent messageEvent) {
        // Both branches put back the record button and hide the panel; only a non-"00" second
        // count, which ToShare sends, sets the length and file path and starts the upload.
        if (messageEvent.getTrans_second().equals("00")) {
            record_btn_one.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.GONE);
        } else {
            record_btn_one.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.GONE);
            // 有数据就上传
            voiceTime = messageEvent.getTrans_second();
            voiceurl = FileService.sdCard + File.separator + timu_number + ".mp3";
            upLoadVoice();
        }
    }

    public void stopMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Sends bid, the length string and the MP3 as a multipart POST with the jwt header; the text
     * field is added only for a non-empty selection, and a successful response toasts and closes
     * the activity.
     */
    private void upLoadVoice() {
        if (voiceurl != null) {
            Log.e("voiceurl", voiceurl + "\ntext----->" + mSelectedText);
            /*上传选中的字*/
            PostRequest<LzyResponse> request =  OkGo.<LzyResponse>post("https://api.reader-backend.example/ver3_4/share")
                    .tag(this)
                    .headers("AUTHORIZATION", intent_jwt)
                    .params("bid", bid)
                    .params("time", voiceTime);
            if (mSelectedText != null && !mSelectedText.equals("")) {
                request.params("text", "" + mSelectedText);
            }
            request.params("audio", new File(FileService.sdCard + File.separator, timu_number + ".mp3"))
                    .isMultipart(true)
                    .execute(new DialogCallback<LzyResponse>(this) {
                        @Override
                        public void onSuccess(Response<LzyResponse> response) {
                            if (response != null) {
                                T.showShort(mContext, getString(R.string.circle_publish_success));
                                finish();
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse> response) {
                            // A failed request leaves the activity open and shows the response
                            // message, so the user can share again.
                            if (response != null) {
                                T.showShort(mContext, response.message());
                            }
                        }
                    });
        } else {
            T.showShort(mContext, getString(R.string.circle_publish_empty));
        }
    }

    /**
     * 分享按钮
     */
    private void ToShare() {
        // The length is passed as a decimal string, for example a 12-tick take sends "12", and
        // doShow treats only "00" as no upload.
        EventBus.getDefault().post(new MessageEvent("录音", "" + totals_second, timu_number));
    }

    /**
     * 录音按钮
     */
    private void ToRecord() {
        // Sets both counters to zero before starting, then resets the clock after the timer;
        // queued ticks are handled on the main thread only after this method returns, so the first
        // counted tick still reads 00:01.
        File file = fileService.saveVoiceToSDCard(timu_number + ".mp3");
        mRecorder = new MP3Recorder(file);
        isRecording = true;
        isAlive = true;
        trans_second = 0;
        totals_second = 0;
        startLuYin();
        setOriginTime(0, 0);
        tv_pause2share.setCompoundDrawablesWithIntrinsicBounds(null, top_pause2share_pause, null, null);
    }

    /**
     * 重新录制
     */
    private void showNormalDialog(View v, String timu_number) {
        // Confirming posts a MessageEvent whose second count is "00", which doShow reads as a
        // reset that brings back the record button without uploading.
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(CirclePublishActivity_record.this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("是否重新录制音频");
        normalDialog.setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new MessageEvent("录音", "" + "00", timu_number));
                    }
                });
        normalDialog.setNegativeButton("否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * 停止录音
     */
    private void ToStopRecord() {
        // Flags are cleared before endLuYin so no later tick or loop treats the take as live; the
        // finished length is then frozen into totals_second, for example 7 ticks give 7.
        isRecording = false;
        isAlive = false;
        endLuYin();
        tv_pause2share.setCompoundDrawablesWithIntrinsicBounds(null, top_pause2share_share, null, null);
        tv_pause2share.setText("分享");
        ll_play_time.setVisibility(View.VISIBLE);
        tv_record_play.setVisibility(View.VISIBLE);
        ll_record_time_blue.setVisibility(View.GONE);
        ll_record_time_gray.setVisibility(View.VISIBLE);
        tv_re_record.setVisibility(View.VISIBLE);
        totals_second = trans_second;
        Log.e("totals_second", "totals_second-->" + totals_second);
    }

    /**
     * When the recorder fails to start, the timer it just started is stopped, queued ticks are
     * dropped, both flags are cleared and the UI returns to the record button.
     */
    void startLuYin() {
        startTimer();
        try {

            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            endTimer();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            isRecording = false;
            isAlive = false;
            record_btn_one.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.GONE);
            T.showShort(this, "录音启动失败");
        }
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        /** 定时器 */
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer = new Timer();
        // Delay 0 makes the first tick fire immediately, then one every TimeGapMilliSecond; the
        // background Timer thread only posts messages, and all counting happens in the handler.
        timer.schedule(timerTask, 0, TimeGapMilliSecond);
    }

    /**
     * 结束录音
     */
    void endLuYin() {
        // Stops the timer before the recorder and then clears the handler queue, since ticks
        // already posted would still advance the clock after the timer is cancelled.
        endTimer();
        if (mRecorder != null) {
            mRecorder.stop();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (tv_pause2share != null) {
            tv_pause2share.setEnabled(true);
        }
    }

    /**
     * 结束计时
     */
    private void endTimer() {
        // Cancelling prevents future runs only; messages already queued stay, which is why callers
        // also clear the handler.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
    }

    /**
     * Message 1 is one timer tick: trans_second grows and the clock rolls over, for example 0:59
     * becomes 1:00 and 59:59 wraps to 0:00; any other message only refreshes the display.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                trans_second++;
                // 这一秒多少分多少秒
                if (second == 59) {
                    if (minute == 59) {
                        second = 0;
                        minute = 0;
                    } else {
                        minute += 1;
                        second = 0;
                    }
                } else {
                    second += 1;
                }
            }
            // During playback the blue clock and progress ring are updated; otherwise the
            // recording clocks and the share button label are.
            if (isPlaying) {
                tvShowLeft();
            } else {
                tvShow();
            }
        }
    };

    /**
     * The share button shows the running time as mm:ss while recording, for example minute 2 and
     * second 5 give 02:05.
     */
    public void tvShow() {

        tv_count_second_gray.setText(alignmentString(second));
        tv_count_minute_gray.setText(alignmentString(minute));

        tv_count_second_blue.setText(alignmentString(second));
        tv_count_minute_blue.setText(alignmentString(minute));

        tv_pause2share.setText(alignmentString(minute) + ":" + alignmentString(second));
        Log.e("e","\nminute-->" + minute + "\nsecond--->" + second + "\ntrans_second--->" +trans_second +
                "\nalignmentString(minute)--->" + alignmentString(minute) + "\nalignmentString(second)--->" + alignmentString(second));

        // Reaching minute 10 ends a live recording, which caps a take at ten minutes.
        if (alignmentString(minute).equals("10")) {
            T.showShort(this, "本次录音已达到最大时间10分钟");
            if (isRecording) {
                ToStopRecord();
            }
        }
    }

    /**
     * Progress is the percentage of the take played, for example 5 ticks into a 20-tick take gives
     * 25.
     */
    public void tvShowLeft() {

        tv_count_second_blue.setText(alignmentString(second));
        tv_count_minute_blue.setText(alignmentString(minute));
        int mProgress = (int) ((float) trans_second / (float) totals_second * 100);
        mProgressRead.setProgress(mProgress);
    }

    /**
     * Pads single digits with a leading zero, so 5 becomes "05" and 12 stays "12".
     */
    public String alignmentString(int num) {
        String re;
        if (num < 10) {
            re = "0" + num;
        } else {
            re = num + "";
        }
        return re;
    }

    /**
     * 设置开始时间
     */
    public void setOriginTime(int nowMinute, int nowSecond) {
        // trans_second takes only the second value, so a call with zero minutes and zero seconds
        // resets all three counters to zero.
        minute = nowMinute;
        second = nowSecond;
        trans_second = nowSecond;
    }

    /**
     * Runs on the main thread, so doShow can change views and start the upload directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        if (messageEvent != null) {
            Log.e("msg", messageEvent.getMessage() + "\n秒数--->" + messageEvent.getTrans_second() + "\nbid--->" + messageEvent.getIndexFragment());
            doShow(messageEvent);
        }
    }

    /**
     * While isAlive holds, posts a message 0 every 100 ms, which makes the handler redraw the
     * clock without advancing it.
     */
    @Override
    public void run() {
        while (isAlive) {
            handler.sendEmptyMessage(0);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RECORD_AUDIO_REQUEST:
                // An empty result array, as when the request is interrupted, returns without a
                // message or a recording.
                if (grantResults == null || grantResults.length <= 0) {
                    return;
                }
                //判断是否有权限全部通过
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        T.showShort(CirclePublishActivity_record.this, "请给予麦克风权限");
                        return;
                    }
                }
                //权限已经都通过了
                doSomeThing();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same confirmation as the on-screen back control and is always
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkBeforeOut();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Playback, timer, pending ticks and recorder are all shut down here, second is reset for
        // the next opening, and a CircleReturnTagEvent tagged "record" is posted before this
        // subscriber unregisters.
        super.onDestroy();
        stopMediaPlayer();
        endLuYin();
        second = -1;
        if (wakeLock != null)
            wakeLock.release();
        if (mRecorder != null) {
            mRecorder.stop();
        }
        EventBus.getDefault().post(new CircleReturnTagEvent(null, 0, "record", null,null));
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
