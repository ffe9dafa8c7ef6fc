/*
 * Shows a centred dialog with a title, scrollable text and an audio player, and posts a share
 * request when the close button is tapped. getAlerDialog builds the window and hands off to
 * setData, which wires up the seek bar, play button, call-state listener and dismiss cleanup. Play
 * clicks start a handler loop that writes the elapsed time once a second until playback is paused
 * or the player reports -1. Dismissal unregisters the call listener and releases the player.
 */
package com.weldaro.readbook.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerCollectionBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SystemUtil;
import com.weldaro.readbook.utils.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 自定义在屏幕中点dialog
 */

public class GrowthDialog {

    /**
     * Each getInstance call replaces this with a new instance, so it holds only the most recent
     * one.
     */
    private static GrowthDialog grothDialog;
    private Activity mActivity;
    private Dialog dialog;

    private TextView mTextView;
    private IconFontTextview img_play;
    private TextView txttitle, txt_current_time, txt_total_length, iv_ad_close;

    private SeekBar SeekBar_Horizontal;

    /**
     * When true, the once-a-second time updates stop. It is set on pause, or when the player
     * reports -1.
     */
    private boolean hadDestroy = false;
    /**
     * Stays 0 until the first play click, then becomes 1; after that, clicks go through pause()
     * instead of play(), and nothing here sets it back to 0.
     */
    private Integer isPlaying = 0;
    private Playervoice player;
    /**
     * Bound to the looper of the thread that constructs this object; the time-update runnable runs
     * there.
     */
    private Handler mHandler = new Handler();
    private ServerCollectionBean.module mModulesebean;

    //创建实例
    public static GrowthDialog getInstance() {
        grothDialog = new GrowthDialog();
        return grothDialog;
    }

    /**
     * 创建自定义弹框
     */
    public Dialog getAlerDialog(Activity mContext, ServerCollectionBean.module mModulesebean) {
        // mActivity and dialog must be assigned before setData runs, because setData reads both:
        // one for the telephony service, the other for the dismiss listener.
        this.mModulesebean = mModulesebean;
        mActivity = mContext;
        dialog = new Dialog(mContext, R.style.GrowthDialog);
        //获取layout的填充器
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_growth, null, false);

        mTextView = (TextView) contentView.findViewById(R.id.txt_content);
        img_play = (IconFontTextview) contentView.findViewById(R.id.img_play);
        txttitle = (TextView) contentView.findViewById(R.id.txt_title);
        txt_current_time = (TextView) contentView.findViewById(R.id.txt_current_time);
        txt_total_length = (TextView) contentView.findViewById(R.id.txt_total_length);
        SeekBar_Horizontal = (SeekBar) contentView.findViewById(R.id.SeekBar_Horizontal);
        iv_ad_close = (TextView) contentView.findViewById(R.id.iv_ad_close);
        //设置dialog的内容
        dialog.setContentView(contentView);
        setData(mModulesebean);
        final Window dialogWindow = dialog.getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The width is the display width in pixels minus 200, so 1080 becomes 880. The height
        // wraps the content and the window is centred.
        p.width = d.getWidth() - 200;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);

        return dialog;
    }

    private void setData(ServerCollectionBean.module data) {
        txttitle.setText(data.title);
        mTextView.setText(data.content);
        //进度条
        SeekBar_Horizontal.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        //播放
        player = new Playervoice("http://music.163.com/song/media/outer/url?id=1332439352.mp3", SeekBar_Horizontal);
        txt_total_length.setText(SystemUtil.secToTime(SystemUtil.getRingDuring("http://music.163.com/song/media/outer/url?id=1332439352.mp3") / 1000));
        //控制电话打过来和结束暂停
        final TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Service.TELEPHONY_SERVICE);
        // The listener is removed again when the dialog is dismissed; ringing or idle states are
        // passed straight to the player.
        final MyPhoneListener phoneListener = new MyPhoneListener();
        tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        //监听
        img_play.setOnClickListener(new ClickEvent());
        iv_ad_close.setOnClickListener(new ClickEvent());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismissal, including the one after a successful share, unregisters the
                // call listener and frees the player.
                tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
                player.release();
            }
        });
        // Lets the content text scroll inside its TextView when it is longer than the view.
        mTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * 监听电话打过来和暂停
     */
    private final class MyPhoneListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Other states, such as off-hook, are ignored, so the player reacts only to ringing
            // and to the return to idle.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING://电话来了
                    player.callIsComing();
                    break;
                case TelephonyManager.CALL_STATE_IDLE://电话走了
                    player.callIsDown();
                    break;
            }
        }
    }

    /**
     * Swaps the play button's icon text: 0 selects icon_bofang, 1 selects icon_zanting, and any
     * other value changes nothing.
     */
    private void isvoice(int type) {
        if (type == 0) {
            if (null != img_play) {
                img_play.setText(mActivity.getResources().getString(R.string.icon_bofang));
            }
        } else if (type == 1) {
            if (null != img_play) {
                img_play.setText(mActivity.getResources().getString(R.string.icon_zanting));
            }

        }

    }

    /**
     * 点击事件
     */
    class ClickEvent implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == img_play) {
                // The first click starts the loop after 1 s, starts playback and sets isPlaying,
                // so later clicks toggle through pause().
                if (isPlaying == 0) {//判断是否在播放
                    mHandler.postDelayed(runnable, 1000);
                    hadDestroy = false;
                    player.play();
                    isPlaying = 1;
                    isvoice(1);
                } else {
                    // If pause() returns true, the time loop stops. If it returns false, the loop
                    // restarts after 500 ms and the icon_zanting icon is shown again.
                    if (player.pause()) {//判断是否暂停
                        hadDestroy = true;
                        isvoice(0);
                    } else {
                        hadDestroy = false;
                        mHandler.postDelayed(runnable, 500);
                        isvoice(1);
                    }
                }
            } else if (v == iv_ad_close) {
                // Sends the stored jwt as the AUTHORIZATION header and the module's contentId as
                // subId in a multipart POST.
                OkGo.<LzyResponse<ServerCollectionBean>>post("https://api.service.example/api/v1/share/coRead")
                        .tag(this)
                        .headers("AUTHORIZATION", SPUtils.getString(mActivity, "jwt", ""))
                        .params("subId", mModulesebean.contentId)
                        .isMultipart(true)
                        .execute(new MyCallback<LzyResponse<ServerCollectionBean>>(mActivity) {
                            @Override
                            public void onSuccess(Response<LzyResponse<ServerCollectionBean>> response) {
                                // A non-null response shows the success toast and dismisses the
                                // dialog, which triggers the cleanup in the dismiss listener set
                                // in setData.
                                if (null != response) {
                                    T.showShort(mActivity,"分享成功");
                                    dialog.dismiss();
                                }
                            }


                            @Override
                            public void onError(Response<LzyResponse<ServerCollectionBean>> response) {
                                // The base callback runs first, then the response message is shown
                                // as a toast; the dialog stays open.
                                super.onError(response);
                                T.showShort(mActivity, response.message());
                            }
                        });
            }
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run reschedules itself before checking, so after -1 sets hadDestroy, one more
            // queued run happens and then exits without rescheduling.
            if (!hadDestroy) {
                // 每隔1s循环执行run方法
                mHandler.postDelayed(this, 1000);
                // A -1 from sipaying() ends the loop; any other value is formatted with secToTime
                // and shown as the elapsed time.
                if (player.sipaying() == -1) {
                    hadDestroy = true;
                } else {
                    txt_current_time.setText(SystemUtil.secToTime(player.sipaying()));
                }
            }

        }
    };

    /**
     * 进度条改变时间
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Target position in the player's duration units. It is recomputed on every progress
         * change and applied only when the drag ends.
         */
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Scales the bar position to the track: with max 100, progress 25 and a duration of
            // 200000, the stored progress becomes 50000.
            this.progress = progress * player.mediaPlayer.getDuration()
                    / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // seekBar开始滑动

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // seekBar停止滑动
            player.mediaPlayer.seekTo(progress);
        }
    }
}
