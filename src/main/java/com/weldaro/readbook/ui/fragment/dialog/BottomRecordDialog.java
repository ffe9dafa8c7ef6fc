/*
 * A full-screen bottom dialog that records a spoken answer for one question into an MP3 file, with
 * an optional picture of the question above the controls. Recording begins one second after the
 * view is set up and can be stopped and restarted. A shared Timer drives two tasks: a
 * once-a-second clock and a 20 ms volume animation. Both post their work through one handler,
 * which writes the minute, second and total-second fields. Discarding or submitting sends an
 * "action_close_dialog" broadcast carrying the question index, then dismisses the dialog.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.czt.mp3recorder.MP3Recorder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.bean.question.SubjectiveQuestionBean;
import com.weldaro.readbook.databinding.DialogBottomRecordBinding;
import com.weldaro.readbook.listener.OnYesOrNoListener;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxSchedulers;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.FileUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class BottomRecordDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "BottomRecordDialog";
    /**
     * Set in getLayoutView and read by every other method, so the view must be inflated before
     * initView, the timer callbacks or the click handlers run.
     */
    private DialogBottomRecordBinding binding;
    /**
     * Clock fields hold -1 until setOriginTime runs in initView. After that, minute and second
     * hold the displayed mm:ss, and totalSecond counts the seconds elapsed since the last start.
     */
    private int minute = -1;
    private int second = -1;
    private int totalSecond = -1;
    private MP3Recorder recorder;
    private Timer timer;
    private TimerTask animTimerTask;
    private TimerTask timeTimerTask;
    /**
     * Timer tasks run on the Timer's own thread. They post through this handler, which is created
     * together with the fragment, so that view updates and clock changes all happen on the
     * handler's thread.
     */
    private final Handler handler = new Handler();
    private YesOrNoDialog yesOrNoDialog;
    private int questionIndex;
    private boolean isRecording;
    /**
     * Set when the delayed start comes while the dialog is paused; onResume starts recording then.
     */
    private boolean startOnResume;

    /**
     * The index names the output file and is echoed in every close broadcast. The question bean
     * supplies the picture path.
     */
    public static BottomRecordDialog newInstance(int index, SubjectiveQuestionBean.DataBean.SubjectsBean subjectsBean) {
        Bundle args = new Bundle();
        args.putInt("bundle_question_index", index);
        args.putParcelable("bundle_sub_bean", subjectsBean);
        BottomRecordDialog fragment = new BottomRecordDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogBottomRecordBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        // Keeps the screen awake while the dialog exists. onDestroy clears the flag again.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle args = getArguments();
        if (args == null) return;
        questionIndex = args.getInt("bundle_question_index");
        SubjectiveQuestionBean.DataBean.SubjectsBean subjectsBean = args.getParcelable("bundle_sub_bean");
        if (subjectsBean == null) return;

        String url = subjectsBean.getQuesPic();
        // With no picture path, the full-size view, the spacer and the thumbnail are all hidden,
        // and tapping the picture does nothing.
        if (!TextUtils.isEmpty(url)) {
            ViewUtil.visible(binding.pv);
            ViewUtil.visible(binding.vCenter);
            ViewUtil.visible(binding.ivPreview);

            GlideApp.with(this)
                    .load(app.getResFront() + url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.pv);
            // Tapping the full-size picture toggles it, the same way as a click on the thumbnail
            // in onClick.
            binding.pv.setOnViewTapListener((view1, v, v1) -> {
                if (binding.pv.getVisibility() == View.VISIBLE) {
                    binding.pv.setVisibility(View.GONE);
                } else {
                    binding.pv.setVisibility(View.VISIBLE);
                }
            });
            binding.ivPreview.showRoundCorner(activity, context, app.getResFront() + url, R.dimen.x6);
        } else {
            ViewUtil.gone(binding.pv);
            ViewUtil.gone(binding.vCenter);
            ViewUtil.gone(binding.ivPreview);
        }

        // Resets the clock to 00:00 before the delayed start, so the yes button's length check and
        // back() both see zero at first.
        setOriginTime(0, 0);

        // Delays the first start by one second. The voice view is started before startRecord so
        // that the animation is running when the volume ticks arrive.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.normalSchedulers())
                .subscribe(new CommonObserver<Long>(activity) {
                    @Override
                    public void onNext(Long aLong) {
                        // A start that comes while the dialog is paused waits for onResume; one
                        // that comes after the dialog has closed does nothing.
                        if (!isResumed()) {
                            startOnResume = true;
                            return;
                        }
                        binding.voice.start();
                        startRecord();
                    }
                });

        binding.ivPreview.setOnClickListener(this);
        binding.vRecord.setOnClickListener(this);
        binding.vRecordNo.setOnClickListener(this);
        binding.vRecordYes.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isNo()) return;
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        // Outside taps cannot cancel the dialog, so back presses reach only the key listener
        // below.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            // Acting only on the non-UP event runs back() once per press. The matching UP event
            // falls through and returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() != KeyEvent.ACTION_UP) {
                back();
                return true;
            }
            return false;
        });
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomToTopAnim;
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.black_40)));
        // MATCH_PARENT in both directions lets the semi-transparent black backdrop cover the whole
        // screen behind the bottom panel.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a delayed start that arrived while the dialog was not resumed. The flag is cleared
        // first so the start happens only once.
        if (startOnResume) {
            startOnResume = false;
            binding.voice.start();
            startRecord();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends the current take. The counter and file are left as they are, and
        // the stop, discard and submit buttons come back.
        if (isRecording) {
            stopRecord();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops before the superclass tears the view down, because stopRecord still writes to the
        // binding.
        if (isRecording) {
            stopRecord();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (isNo()) return;
        if (id == R.id.iv_preview) {
            if (binding.pv.getVisibility() == View.VISIBLE) {
                binding.pv.setVisibility(View.GONE);
            } else {
                binding.pv.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.v_record) {
            // The stop/restart button ignores fast repeated taps. It is disabled while stopping,
            // and stopRecord enables it again.
            if (ClickUtil.isFastDoubleClick(id)) return;
            if (isRecording) {
                binding.vRecord.setEnabled(false);
                stopRecord();
            } else {
                // When not recording, this button restarts. After confirmation the clock goes back
                // to 00:00, and recording begins after the same one-second delay used in initView.
                yesOrNoDialog = YesOrNoDialog.newInstance(getString(R.string.question_record_restart));
                yesOrNoDialog.setOnYesOrNoListener(new OnYesOrNoListener() {
                    @Override
                    public void clickYes() {
                        setOriginTime(0, 0);
                        Observable.timer(1000, TimeUnit.MILLISECONDS)
                                .compose(RxSchedulers.normalSchedulers())
                                .subscribe(new CommonObserver<Long>(activity) {
                                    @Override
                                    public void onNext(Long aLong) {
                                        if (!isResumed()) {
                                            startOnResume = true;
                                            return;
                                        }
                                        binding.voice.start();
                                        startRecord();
                                    }
                                });
                    }

                    @Override
                    public void clickNo() {

                    }

                    @Override
                    public void clickYes(Object presenter) {

                    }
                });
                yesOrNoDialog.show(getParentFragmentManager(), YesOrNoDialog.TAG);
            }
        } else if (id == R.id.v_record_no) {
            yesOrNoDialog = YesOrNoDialog.newInstance(getString(R.string.question_record_give_up_current));
            yesOrNoDialog.setOnYesOrNoListener(new OnYesOrNoListener() {
                @Override
                public void clickYes() {
                    // Discarding sends "cancel" with zero seconds, so whoever receives the
                    // broadcast can tell it apart from a submitted time.
                    Intent intent = new Intent("action_close_dialog");
                    intent.putExtra("intent_msg", "cancel");
                    intent.putExtra("intent_total_second", 0);
                    intent.putExtra("intent_index", questionIndex);
                    context.sendBroadcast(intent);
                    dismissAllowingStateLoss();
                }

                @Override
                public void clickNo() {

                }

                @Override
                public void clickYes(Object presenter) {

                }
            });
            yesOrNoDialog.show(getParentFragmentManager(), YesOrNoDialog.TAG);
        } else if (id == R.id.v_record_yes) {
            // Submitting needs the clock past 00:03. For example, 00:04 or 01:00 passes, while
            // 00:03 shows the too-short toast.
            if (second > 3 || minute > 0) {
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(getString(R.string.toast_no_net));
                    return;
                }
                // Builds mm:ss from the clock. For example, minute 1 and second 5 give "01:05",
                // sent together with totalSecond = 65.
                String msg = (minute == 0 ? "00:" : formatTime(minute) + ":") + formatTime(second);
                Intent intent = new Intent("action_close_dialog");
                intent.putExtra("intent_msg", msg);
                intent.putExtra("intent_total_second", totalSecond);
                intent.putExtra("intent_index", questionIndex);
                context.sendBroadcast(intent);
                dismissAllowingStateLoss();
            } else {
                ToastUtil.shortCenter("录音时间过短,小于4秒");
            }
        }
    }


    private void startRecord() {
        isRecording = true;
        ViewUtil.visible(binding.voice);
        // The seconds count restarts at zero for each take. The output name is built only from the
        // question index, so every take for one question asks FileUtil for the same name.
        totalSecond = 0;
        File file = FileUtil.saveVoice("w" + questionIndex + ".mp3");
        recorder = new MP3Recorder(file);

        animTimerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(animRunnable);
            }
        };
        timeTimerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(timeRunnable);
            }
        };
        timer = new Timer();
        // The animation task runs every 20 ms after a 20 ms delay. The clock task fires at once
        // and then every second, so the display reads 00:01 as soon as recording starts.
        timer.schedule(animTimerTask, 20, 20);
        timer.schedule(timeTimerTask, 0, 1000);

        // If the recorder fails to start, the error is only printed. The timers and the recording
        // UI still switch on.
        try {
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        binding.ivRecord.setImageResource(R.drawable.ic_record_round_ing);
        // While recording, only the stop button is shown. The discard and submit controls come
        // back in stopRecord.
        ViewUtil.gone(binding.vRecordNo);
        ViewUtil.gone(binding.ivRecordNo);
        ViewUtil.gone(binding.vRecordYes);
        ViewUtil.gone(binding.ivRecordYes);
        binding.vRecord.setEnabled(true);
    }

    private void stopRecord() {
        isRecording = false;
        ViewUtil.gone(binding.voice);
        // The timer and its tasks are cancelled and set to null so that the next startRecord makes
        // fresh ones, because a cancelled Timer cannot take new tasks.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (animTimerTask != null) {
            animTimerTask.cancel();
            animTimerTask = null;
        }
        if (timeTimerTask != null) {
            timeTimerTask.cancel();
            timeTimerTask = null;
        }

        // Assumes startRecord has already made a recorder. Every caller here checks isRecording
        // first.
        recorder.stop();

        binding.voice.setVolume(0);
        binding.voice.cancel();

        // Removes ticks that were posted before the timer was cancelled, so the clock and volume
        // display do not change after the stop.
        if (handler != null) {
            handler.removeCallbacks(timeRunnable);
            handler.removeCallbacks(animRunnable);
        }
        binding.ivRecord.setImageResource(R.drawable.ic_record_round_normal);
        ViewUtil.visible(binding.vRecordNo);
        ViewUtil.visible(binding.ivRecordNo);
        ViewUtil.visible(binding.vRecordYes);
        ViewUtil.visible(binding.ivRecordYes);
        binding.vRecord.setEnabled(true);
    }

    public void setOriginTime(int minute, int second) {
        this.minute = minute;
        this.second = second;
        // totalSecond takes only the seconds argument. Every call here passes 0 for both values.
        this.totalSecond = second;
        binding.tvMinute.setText(formatTime(this.minute));
        binding.tvSecond.setText(formatTime(this.second));
    }

    public void changeTime() {
        binding.tvMinute.setText(formatTime(minute));
        binding.tvSecond.setText(formatTime(second));
        // Checking the formatted minute for "10" stops recording automatically when the clock
        // reaches 10:00.
        if (formatTime(minute).equals("10")) {
            ToastUtil.shortCenter("本次录音已达到最大时间10分钟");
            if (isRecording) {
                stopRecord();
            }
        }
    }

    public String formatTime(int time) {
        // Pads single digits to two places. For example, 5 becomes "05" and 12 stays "12".
        if (time < 10) {
            return "0" + time;
        } else {
            return time + "";
        }
    }

    private final Runnable timeRunnable = () -> {
        // Ticks that arrive after the activity has gone are dropped, so no counters or views
        // change.
        if (!isActivityExist()) return;
        totalSecond++;
        // At 00:59 the next tick gives 01:00. Past 59:59 the clock would wrap to 00:00, but
        // changeTime stops recording at 10:00 first.
        if (second == 59) {
            if (minute == 59) {
                second = minute = 0;
            } else {
                minute++;
                second = 0;
            }
        } else {
            second++;
        }
        changeTime();
    };

    private final Runnable animRunnable = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            // Scales the recorder volume to a rough decibel figure of 30·log10(volume/10). For
            // example, a volume of 1000 gives a ratio of 100 and a value of 60. Volumes of 10 or
            // less give 0.
            double ratio = (double) recorder.getRealVolume() / 10d;
            double db = 0;// 分贝
            if (ratio > 1) {
                db = 30 * Math.log10(ratio);
            }
            if (binding.voice != null) {
                binding.voice.setVolume((int) db);
            }
        }
    };

    /**
     * Asks for confirmation once the clock has moved past 00:00. Otherwise the dialog closes
     * directly.
     */
    private void back() {
        // Only the displayed clock is checked, so a finished take of at least one second always
        // asks for confirmation, whether or not recording is still going.
        if (second > 0 || minute > 0) {
            showBackDialog();
        } else {
            dismissAllowingStateLoss();
        }
    }

    private void showBackDialog() {
        String tip = getString(R.string.question_record_exit_find_new);
        // The warning text depends on whether recording is still running. Confirming only
        // dismisses the dialog, without sending a broadcast.
        if (isRecording) {
            tip = getString(R.string.question_record_exit_ing);
        }
        yesOrNoDialog = YesOrNoDialog.newInstance(tip);
        yesOrNoDialog.setOnYesOrNoListener(new OnYesOrNoListener() {
            @Override
            public void clickYes() {
                dismissAllowingStateLoss();
            }

            @Override
            public void clickNo() {

            }

            @Override
            public void clickYes(Object presenter) {

            }
        });
        yesOrNoDialog.show(getParentFragmentManager(), YesOrNoDialog.TAG);
    }
}
