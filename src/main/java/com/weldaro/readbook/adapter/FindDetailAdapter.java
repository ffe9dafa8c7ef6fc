/*
 * Binds a reading question and the answers shared under it into one list. Position 0 renders a
 * header with the book name, cover, question text and an optional question image, and every other
 * position renders one share. Each share shows its author, edit time, play count and praise count,
 * a share button, an owner-only delete menu, and either an audio answer or an image answer. Audio
 * goes through the IMAudioManager singleton: play() records the playing share in musicId, the
 * pause flag in isPause and the remaining time in musicstop and tempTime, sets isSelected across
 * totalLists, and calls notifyDataSetChanged so convert rebuilds the play icons and countdowns.
 * Praise and play-count requests carry the stored jwt and update the item in place on success.
 */
package com.weldaro.readbook.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.audio_play_api.IMAudioManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseBean;
import com.weldaro.readbook.bean.ChangeDataEvevt;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerIdeasBean;
import com.weldaro.readbook.bean.student.SearchDetailEvent;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.student.StutentHomePageAct;
import com.weldaro.readbook.ui.activity.student.TaskpictureActivity;
import com.weldaro.readbook.ui.fragment.student.adapter.EnjoyDeleteAdapter;
import com.weldaro.readbook.util.GlideApp;
import com.weldaro.readbook.utils.PhotoPreviewIntent_idea;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.utils.TimeUtil;
import com.weldaro.readbook.view.CustomPopWindow;
import com.weldaro.readbook.widget.IconFontTextview;
import com.weldaro.readbook.widget.WeChatDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Uses one row layout for every position; convert switches between the header block linea_one and
 * the share block linea_two by visibility.
 */
public class FindDetailAdapter extends BaseQuickAdapter<ServerIdeasBean.SharesBean, BaseViewHolder> {
    private android.content.Context mContext;

    private CustomPopWindow mListPopWindow;
    RelativeLayout Relattask;
    /**
     * Wall-clock millis of the last start, resume or countdown tick; it is written only through
     * setGetTime or setGetTimes.
     */
    private long tempTime;
    RelativeLayout Replay;
    private long mLasttime = 0;
    RelativeLayout type_istxt;
    private Activity activity;
    /**
     * Static, so every instance of this adapter shares it; play() compares it with the parsed
     * item.id to choose between pause/resume and a fresh start.
     */
    private static int musicId;
    /**
     * Static remainder in millis of the current clip at its last tick; 0 means no tick since the
     * last fresh start or completion, and MusicTimer then uses the full voiceTime.
     */
    private static long musicstop;
    /**
     * Set when play() pauses the current share, so the next tap on it resumes instead of pausing
     * again.
     */
    private boolean isPause = false;
    private GifImageView gifImageView;
    private String qus, bookid, bookname, bookimg, TxtqusImg;
    /**
     * Same list object handed to the base adapter, so changing isSelected here changes what
     * convert reads on the next rebind.
     */
    private List<ServerIdeasBean.SharesBean> totalLists;
    private int shrType;
    /**
     * Countdown timers keyed by the hash code of a row's music_time view, so rebinding a recycled
     * row finds and cancels the timer still writing to that view.
     */
    private SparseArray<CountDownTimer> countDownMap;
    private GifDrawable mgif;
    private IconFontTextview  IconPlay;
    private  IconFontTextview imgzan;
    public FindDetailAdapter(Activity context, String qus, String bookname, String bookimg, String bookid, String TxtqusImg, int shrType, List<ServerIdeasBean.SharesBean> list) {
        super(R.layout.item_reading_tasks, list);

        this.activity = context;
        this.mContext = context;
        this.qus = qus;
        this.bookid = bookid;
        this.bookname = bookname;
        this.bookimg = bookimg;
        this.TxtqusImg = TxtqusImg;
        this.totalLists = list;
        this.shrType = shrType;
        countDownMap = new SparseArray<>();
        // The audio manager is initialised with the activity before any row can call play().
        IMAudioManager.instance().init(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerIdeasBean.SharesBean item) {
        // Position 0 is always the header; the bound item is not read in this branch, so the
        // list's first entry only fills the header slot.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.relat_task1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Audio is stopped and all selections are cleared before leaving; bookid must
                    // parse as an integer or the click throws NumberFormatException.
                    Refreshpage();
                    BookDetailActivity.startActivity((Activity) mContext, false, Integer.parseInt(bookid), null, 0, 0, 0);
                }
            });
            helper.getView(R.id.linea_one).setVisibility(View.VISIBLE);
            helper.getView(R.id.linea_two).setVisibility(View.GONE);

            helper.setText(R.id.txt_bookname, bookname);
            helper.setText(R.id.txt_qus, qus);

            ImageView iv = helper.getView(R.id.img_lv);
            // Every image and audio path in this adapter is a relative path appended to the same
            // fixed media base URL.
            ImageLoaderUtils.display_ad(App.getApp(), iv, "https://s3.cn-north-1.amazonaws.com.cn/app-media" + bookimg);

            // The question image and its preview tap are set up only for a non-null, non-empty
            // path; otherwise the view is hidden.
            if (TxtqusImg != null && !"".equals(TxtqusImg)) {
                final ImageView mImg = helper.getView(R.id.image_layout);
                helper.getView(R.id.image_layout).setVisibility(View.VISIBLE);
                ImageLoaderUtils.display_ad(App.getApp(), mImg, "https://s3.cn-north-1.amazonaws.com.cn/app-media" + TxtqusImg);
                mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //查看大图
                        Log.e("e", "点击了图片");
                        List<String> image = new ArrayList<>();
                        if (!TextUtils.isEmpty(TxtqusImg)) {
                            image.add("https://s3.cn-north-1.amazonaws.com.cn/app-media" + TxtqusImg);
                        }
                        PhotoPreviewIntent_idea intent_idea = new PhotoPreviewIntent_idea(mContext);
                        // The preview receives a one-element list and opens at index 0.
                        intent_idea.setCurrentItem(0);
                        intent_idea.setPhotoPaths((ArrayList<String>) image, "");
                        mContext.startActivity(intent_idea);

                    }
                });
            } else {
                helper.getView(R.id.image_layout).setVisibility(View.GONE);
            }


        } else {
            helper.getView(R.id.linea_one).setVisibility(View.GONE);
            helper.getView(R.id.linea_two).setVisibility(View.VISIBLE);
            // Each helper fills a separate part of the share block; the order of these calls does
            // not matter.
            itemTopInit(helper, item);
            shAre(helper, item);
            doZan(helper, item);

            delete(helper, item);
            // These fields point at the views of the row bound most recently.
            // TaskShow, changePlay_iv and lv_doZan read them, so they must be assigned before
            // those calls.
            gifImageView = (GifImageView) helper.getView(R.id.img_frequecy);

            type_istxt = helper.getView(R.id.relat_txt);
            Relattask = helper.getView(R.id.relat_task);
            Replay = helper.getView(R.id.re_play);
            IconPlay = helper.getView(R.id.icon_play);
            imgzan = helper.getView(R.id.img_dozan);
            TaskShow(helper, item);
            lv_doZan(item.myPraise);
        }
    }
    /**
     * With myPraise 0 the praise icon uses the neutral color; any other count uses the dominant
     * color. The glyph is the same in both cases. The method writes to imgzan, so it must run
     * after convert assigns that field.
     */
    private void lv_doZan(int myPraise) {
        if (myPraise == 0) {
            imgzan.setTextColor(mContext.getResources().getColor(R.color.color_standard_three));
            imgzan.setText(mContext.getResources().getString(R.string.icon_dianzan));
        } else {
            imgzan.setText(mContext.getResources().getString(R.string.icon_dianzan));
            imgzan.setTextColor(mContext.getResources().getColor(R.color.color_dominant_one));
        }
    }
    /**
     * ansType 1 is an audio answer: the listen block is shown, and the play control with its
     * countdown appears only when ansUrl is non-null. Any other type hides the audio views, shows
     * ansText when present and loads ansUrl as a tappable image. relat_txt is hidden in every
     * case.
     */
    private void TaskShow(BaseViewHolder helper, ServerIdeasBean.SharesBean item) {
        final ImageView mImg = helper.getView(R.id.image_problem);
        type_istxt.setVisibility(View.GONE);
        if (item.data.ansType == 1) {
            //如果播放出 音乐图标 就显示 gifImageView
            changePlay_iv(item.isSelected);
            helper.getView(R.id.linear_problem).setVisibility(View.GONE);
            helper.getView(R.id.ll_listen).setVisibility(View.VISIBLE);
            if (null != item.data.ansUrl) {
                AudioOperation(helper, item, item.data.ansUrl);
                helper.getView(R.id.re_play).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.re_play).setVisibility(View.GONE);
            }

        } else {//图片

            helper.getView(R.id.ll_listen).setVisibility(View.GONE);
            helper.getView(R.id.re_play).setVisibility(View.GONE);
            helper.getView(R.id.linear_problem).setVisibility(View.VISIBLE);

            if (null != item.data.ansText) {
                helper.getView(R.id.img_describe).setVisibility(View.VISIBLE);
                helper.setText(R.id.img_describe, item.data.ansText);
            } else {
                helper.getView(R.id.img_describe).setVisibility(View.GONE);
            }

            // Glide caches on disk with the ALL strategy and cross-fades the image into
            // image_problem.
            GlideApp.with(mContext).load("https://s3.cn-north-1.amazonaws.com.cn/app-media" + item.data.ansUrl).transition(new DrawableTransitionOptions().crossFade()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImg);

            helper.getView(R.id.image_problem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //查看大图
                    Log.e("e", "点击了图片");
                    List<String> image = new ArrayList<>();
                    if (!TextUtils.isEmpty(item.data.ansUrl)) {
                        image.add("https://s3.cn-north-1.amazonaws.com.cn/app-media" + item.data.ansUrl);
                    }
                    PhotoPreviewIntent_idea intent_idea = new PhotoPreviewIntent_idea(mContext);
                    intent_idea.setCurrentItem(0);
                    intent_idea.setPhotoPaths((ArrayList<String>) image, "");
                    mContext.startActivity(intent_idea);
                }
            });

        }

    }

    /**
     * A selected row shows gifImageView, starts its animation and shows the pause glyph. An
     * unselected row hides it and shows the play glyph. The cast requires the view's drawable to
     * be a GifDrawable.
     */
    private void changePlay_iv(boolean isSelect) {
        if (!isSelect) {

            gifImageView.setVisibility(View.GONE);
            IconPlay.setText(mContext.getResources().getString(R.string.icon_BoFang));
        } else {
            gifImageView.setVisibility(View.VISIBLE);
            mgif = (GifDrawable) gifImageView.getDrawable();
            mgif.start();
            IconPlay.setText(mContext.getResources().getString(R.string.icon_zanting));
        }
    }

    /**
     * Rebuilds the countdown label of an audio row. Any timer already tied to this row's label is
     * cancelled first, so two timers never write to the same view. A selected row gets a new
     * one-second timer. An unselected row shows the stored remainder if it is the last-played
     * share, and the full voiceTime otherwise.
     */
    private void MusicTimer(final BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {

        CountDownTimer mTimer = countDownMap.get(helper.getView(R.id.music_time).hashCode());
        if (mTimer != null) {
            mTimer.cancel();
        }

        // This is the time elapsed since the last start, resume or tick, which setGetTime records.
        // For example, with musicstop 12000 at the last tick, a rebind 400 ms later gives 12000
        // - 400 = 11600 ms remaining, ticking once per second.
        long mTime = System.currentTimeMillis() - tempTime;
        if (item.isSelected) {
            // 剩余时间：未暂停过时从总时长算起
            long stopTime = musicstop == 0 ? item.data.voiceTime * 1000 : musicstop;
            // Example: on a fresh start with voiceTime 30, musicstop is 0, so a rebind 200 ms
            // after tempTime gives 30000 - 200 = 29800 ms.
            long remaining = stopTime - mTime;

            // If the elapsed time has used up the remainder, no timer starts and the label keeps
            // its previous text.
            if (remaining > 0) {
                mTimer = new CountDownTimer(remaining, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick saves the remainder and resets tempTime, so a later pause or
                        // rebind continues from this point.
                        musicstop = millisUntilFinished;
                        setGetTime(System.currentTimeMillis());

                        helper.setText(R.id.music_time, "" + TimeUtil.getCountTimeByLong(millisUntilFinished));

                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the label returns to the clip's full length.
                        helper.setText(R.id.music_time, "" + TimeUtil.getCountTimeByLong(item.data.voiceTime * 1000));
                    }
                }.start();
                countDownMap.put(helper.getView(R.id.music_time).hashCode(), mTimer);
            }
        } else {
            if (mTimer != null) {
                mTimer.cancel();
            }
            // item.id must parse as an integer. A match means this is the paused or stopped share,
            // so its saved remainder is shown; a remainder of 0 falls back to the full length.
            if (musicId == Integer.parseInt(item.id)) {
                if (musicstop != 0) {
                    helper.setText(R.id.music_time, "" + TimeUtil.getCountTimeByLong(musicstop));
                } else {
                    helper.setText(R.id.music_time, "" + TimeUtil.getCountTimeByLong(item.data.voiceTime * 1000));
                }
            } else {
                helper.setText(R.id.music_time, "" + TimeUtil.getCountTimeByLong(item.data.voiceTime * 1000));
            }
        }
    }

    private void AudioOperation(final BaseViewHolder helper, final ServerIdeasBean.SharesBean item, final String url) {

        // The countdown is set before the URL check, so a row with an empty URL still shows its
        // time; the click listener is attached only for a non-empty URL.
        MusicTimer(helper, item);
        if (url == null || url.length() <= 0)
            return;

        View view = helper.getView(R.id.re_play);
        view.setOnClickListener(view1 -> {

            play(item, helper, url);
        });
    }

    /**
     * For the share in musicId with a live player, a tap pauses the clip if it is playing and not
     * paused, and resumes it otherwise. Any other share, or no player, gets a fresh start: every
     * row is cleared, the play is reported, musicstop is reset and the new clip is played.
     */
    private void play(final ServerIdeasBean.SharesBean item, BaseViewHolder helper, String url) {

        if (IMAudioManager.instance().player() != null && musicId == Integer.parseInt(item.id)) {
            if (IMAudioManager.instance().player().isPlaying() && !isPause) {
                IMAudioManager.instance().player().pause();

                isPause = true;
                for (int i = 0; i < totalLists.size(); i++) {
                    totalLists.get(i).isSelected = false;
                }
                // Every row is now unselected, so the rebind makes MusicTimer cancel this row's
                // timer and show the saved musicstop.
                notifyDataSetChanged();
            } else {
                // tempTime must be reset before the rebind; otherwise MusicTimer would subtract
                // the whole paused interval, measured from the last tick, from the remainder.
                setGetTime(System.currentTimeMillis());
                IMAudioManager.instance().player().start();

                for (int i = 0; i < totalLists.size(); i++) {
                    totalLists.get(i).isSelected = false;
                }
                item.isSelected = true;
                isPause = false;
                notifyDataSetChanged();
            }
        } else {
            // 清除所有条目的选中状态
            for (int i = 0; i < totalLists.size(); i++) {

                totalLists.get(i).isSelected = false;
            }
            // 调用后台统计播放次数接口
            playnumber(item, helper);
            musicId = Integer.parseInt(item.id);
            setGetTime(System.currentTimeMillis());
            item.isSelected = true;
            // Zeroing musicstop makes MusicTimer count down from the new share's full voiceTime.
            musicstop = 0;
            isPause = false;
            //如果播放出 音乐图标 就显示 gifImageView
            gifImageView.setVisibility(View.VISIBLE);
            notifyDataSetChanged();
            IMAudioManager.instance().playSound("https://s3.cn-north-1.amazonaws.com.cn/app-media" + url, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When the clip completes, the player is released and every row is deselected,
                    // so all rows show the play glyph and their full length.
                    IMAudioManager.instance().release();
                    gifImageView.setVisibility(View.GONE);
                    musicstop = 0;
                    for (int i = 0; i < totalLists.size(); i++) {

                        totalLists.get(i).isSelected = false;
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Stores the reference time that MusicTimer subtracts from the current time.
     */
    public void setGetTime(long tempTime) {
        this.tempTime = tempTime;
    }

    /**
     * Reports one play of item.contentId under the constructor's shrType, authenticated with the
     * stored jwt. On success the local count is incremented and rows are rebound, so the listen
     * label updates without a reload.
     */
    private void playnumber(ServerIdeasBean.SharesBean item, BaseViewHolder helper) {


        OkGo.<LzyResponse<BaseBean>>post("https://api.app-host.example/api/v1/share/playRecord")//
                .tag(this)//
                .headers("AUTHORIZATION", SPUtils.getString(mContext, "jwt", ""))
                .params("type", shrType)
                .params("id", item.contentId)
                .isMultipart(true)
                .execute(new MyCallback<LzyResponse<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                        if (response != null) {
                            item.data.count = item.data.count + 1;
                            notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<BaseBean>> response) {
                        if (response != null) {
                            T.showShort(mContext, response.getException().getMessage().toString());
                        } else {
                            T.showShort(mContext, "网络请求失败");
                        }
                    }
                });

    }

    /**
     * Fills the author header. The avatar is cleared when img is null, so a recycled row does not
     * keep another author's picture. Tapping the avatar opens the author's home page, and user.id
     * must parse as an integer.
     */
    private void itemTopInit(BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {
        ImageView mPicUrl = helper.getView(R.id.img_photo);
        if (item.user.img != null) {
            ImageLoaderUtils.displayRound(App.getApp(), App.getApp().getUserType() == 1, mPicUrl, "https://s3.cn-north-1.amazonaws.com.cn/app-media" + item.user.img);
        } else {
            mPicUrl.setImageDrawable(null);
        }

        helper.setOnClickListener(R.id.img_photo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StutentHomePageAct.startAction(mContext, Integer.parseInt(item.user.id));
            }
        });
        helper.setText(R.id.txt_name, item.user.name);

        if (item.user.className != null) {
            helper.getView(R.id.grade_class).setVisibility(View.VISIBLE);
            helper.setText(R.id.grade_class, "  " + item.user.className);
        } else {
            helper.getView(R.id.grade_class).setVisibility(View.GONE);
        }
        // createdAt is converted by TimeUtil and then formatted with the yyyy-MM-dd HH:mm pattern
        // for the edit-time label.
        helper.setText(R.id.txt_grouptimer, " 编辑于： " + TimeUtil.formatDateStr2Desc(TimeUtil.timedate(item.createdAt), "yyyy-MM-dd HH:mm"));
        helper.getView(R.id.txt_groupname).setVisibility(View.GONE);
        helper.setText(R.id.listen, "" + item.data.count);
    }

    /**
     * ansType 2 gets a button that stops audio and opens the picture share screen. ansType 1 never
     * gets a button. Any other type gets one only when item.wx has a non-empty url, and it opens a
     * share dialog with the wx title, description and icon.
     */
    private void shAre(BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {
        if (item.data.ansType == 2) {
            helper.getView(R.id.ll_shareBtn).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_shareBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Refreshpage();
                    TaskpictureActivity.startAction(mContext, item, bookname);
                }
            });
        } else if (item.data.ansType == 1) {
            helper.getView(R.id.ll_shareBtn).setVisibility(View.GONE);
        } else if (item.wx != null) {

            if (item.wx.url != null && !item.wx.url.equals("")) {
                helper.getView(R.id.ll_shareBtn).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_shareBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.wx.url != null && !item.wx.url.equals("")) {
                            WeChatDialog.getInstance().getAlertDialog(activity, item.wx.url, item.wx.title, item.wx.desc, item.wx.icon, null).show();
                        }
                    }
                });
            } else {
                helper.getView(R.id.ll_shareBtn).setVisibility(View.GONE);
            }

        } else {
            helper.getView(R.id.ll_shareBtn).setVisibility(View.GONE);
        }

    }

    private void doZan(final BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {


        // The label shows totalPraise plus praiseAmount; for example, 5 and 2 show 7.
        if (item.praiseAmount == 0) {
            helper.setText(R.id.favortBtn, "" + item.totalPraise);
        } else {
            helper.setText(R.id.favortBtn, "" + (item.totalPraise + item.praiseAmount));
        }


        helper.getView(R.id.ll_favortBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Praise is allowed only while myPraise is below schoolMax from preferences; with
                // no stored value the limit is 0, so every tap shows the limit message.
                if (item.myPraise < SPUtils.getInt(mContext, "schoolMax", 0)) {
                    // mLasttime is one field for all rows, so after an accepted tap any praise tap
                    // within 1000 ms is ignored; the request is then sent one second later.
                    if (System.currentTimeMillis() - mLasttime < 1000) {
                        return;
                    }
                    mLasttime = System.currentTimeMillis();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            changeStatues(helper, item);
                        }
                    }, 1000);
                } else {
                    T.showShort(mContext, "点赞次数已达上限");
                }
            }
        });
    }

    /**
     * Sends one praise for item.id. On success it increments myPraise and totalPraise locally and
     * posts ChangeDataEvevt with the id, layout position and new counts for any subscribers. The
     * rebind then redraws the label through doZan, which adds praiseAmount.
     */
    private void changeStatues(final BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {


        OkGo.<LzyResponse<BaseBean>>post("https://api.app-host.example/api/v1/share/praise")//
                .tag(this)//
                .headers("AUTHORIZATION", SPUtils.getString(mContext, "jwt", ""))
                .params("shareId", item.id)
                .isMultipart(true)
                .execute(new MyCallback<LzyResponse<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                        if (response != null) {
                            item.myPraise = item.myPraise + 1;
                            item.totalPraise = item.totalPraise + 1;
                            helper.setText(R.id.favortBtn, "" + item.totalPraise);

                            EventBus.getDefault().post(new ChangeDataEvevt(item.id, helper.getLayoutPosition(), item.myPraise, item.totalPraise));
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<BaseBean>> response) {
                        if (response != null) {
                            T.showShort(mContext, response.getException().getMessage().toString());
                        } else {
                            T.showShort(mContext, "网络请求失败");
                        }
                    }
                });

    }

    /**
     * The delete control appears only when the stored sid equals the author's id as a string. A
     * tap clears every selection without rebinding and opens the popup under the control.
     */
    private void delete(BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {
        if (SPUtils.getString(mContext, "sid", "").equals("" + item.user.id)) {
            //如果是自己的文件 就显示删除
            helper.getView(R.id.re_delete).setVisibility(View.VISIBLE);


            final RelativeLayout tv_spinner = (RelativeLayout) helper.getView(R.id.re_delete);
            helper.getView(R.id.re_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < totalLists.size(); i++) {
                        totalLists.get(i).isSelected = false;
                    }
                    initSpinner(item.id, helper.getLayoutPosition(), tv_spinner);
                }
            });
        } else {
            helper.getView(R.id.re_delete).setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new popup on each call and keeps it in mListPopWindow so the list click can dismiss
     * it; the background dims to alpha 0.8 while the popup is shown.
     */
    public void initSpinner(String itemid, int sharedIdPos, RelativeLayout mSpinner) {
        View dropdownView = LayoutInflater.from(mContext).inflate(
                R.layout.detele_pop_list, null);
        handleListView(dropdownView, itemid, sharedIdPos);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(dropdownView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.8f) // 控制亮度
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(mSpinner);
    }

    private void handleListView(View view, String itemid, int sharedIdPos) {
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        listView.setAdapter(new EnjoyDeleteAdapter(mContext, "删除"));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The adapter does not remove the row itself; it posts SearchDetailEvent with the
                // position and id for a subscriber to act on, then closes the popup.
                EventBus.getDefault().post(new SearchDetailEvent(null, sharedIdPos, "" + itemid));
                mListPopWindow.dissmiss();

            }

        });
    }

    /**
     * Stores the same tempTime field as setGetTime.
     */
    public void setGetTimes(long tempTime) {
        this.tempTime = tempTime;
    }

    /**
     * Releases the shared player, deselects every row and rebinds so icons and countdowns show the
     * stopped state; musicId, musicstop and isPause are left unchanged.
     */
    public void Refreshpage() {
        IMAudioManager.instance().release();
        for (int i = 0; i < totalLists.size(); i++) {
            totalLists.get(i).isSelected = false;
        }
        notifyDataSetChanged();
    }
}
