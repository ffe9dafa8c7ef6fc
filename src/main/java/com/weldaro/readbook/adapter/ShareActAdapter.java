/*
 * Binds share entries into list rows: author header, play count, like count, share button, delete
 * menu, and either a question with an audio or image answer or a text marquee with audio. Playback
 * goes through the IMAudioManager singleton and the static musicId and musicstop pair, which
 * record which entry was loaded and how many milliseconds were left at the last countdown tick. A
 * play click rewrites isSelected across totalList and calls notifyDataSetChanged, so every visible
 * row rebinds and restarts its own CountDownTimer from musicstop and tempTime. Likes and play
 * counts are posted with OkGo and applied to the entry on success, while deletion is handed off as
 * an EventBus event.
 */
package com.weldaro.readbook.adapter;

import android.app.Activity;
import android.content.Context;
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
import android.widget.TextView;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.audio_play_api.IMAudioManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseBean;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerIdeasBean;
import com.weldaro.readbook.bean.student.StuDeletEvent;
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
import com.weldaro.readbook.view.MarqueeView;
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

public class ShareActAdapter extends BaseQuickAdapter<ServerIdeasBean.SharesBean, BaseViewHolder> {
    /**
     * This adapter's Context, used for resources, image loading and starting activities.
     */
    private Context mContext;
    /**
     * The same list given to the base adapter. The loops over it clear isSelected on every entry,
     * so after a play click only the clicked entry is marked as playing.
     */
    private List<ServerIdeasBean.SharesBean> totalList;
    /**
     * These view fields are reassigned on every convert call, so they always point at the views of
     * the row bound most recently.
     */
    private IconFontTextview IconPlay;
    private IconFontTextview imgzan;
    private ImageView problem;
    /**
     * Static, so it is shared by every instance. It holds the parsed id of the entry last loaded
     * through playSound, and Refreshpage sets it back to 0.
     */
    private static int musicId;
    /**
     * Static milliseconds remaining at the last countdown tick. 0 means there is no partial
     * progress: a fresh start, a finished clip or a refresh. MusicTimer resumes from it, and
     * Activities uses it to choose between continueRoll and setContent.
     */
    private static long musicstop;
    private GifImageView gifImageView;
    /**
     * Drawable of the playing row's GIF, taken and started in changePlay_iv.
     */
    private GifDrawable mgif;
    private Activity activity;
    /**
     * When 0, a tap on the avatar opens the author's home page. The value is also passed along in
     * StuDeletEvent.
     */
    private int type;
    /**
     * Kept so the popup list's click listener can dismiss it. Each initSpinner call replaces it.
     */
    private CustomPopWindow mListPopWindow;
    /**
     * Time of the last accepted like click. Further clicks within 1000 ms of it are ignored.
     */
    private long mLasttime = 0;
    /**是否已暂停*/
    private boolean isPause = false;
    /**
     * Wall-clock milliseconds at the last start, resume or countdown tick. MusicTimer subtracts it
     * from the current time to get the elapsed time.
     */
    private   long tempTime; //获得的时间;;
    /**防止错乱*/
    private SparseArray<CountDownTimer> countDownMap;



    /**
     * layoutResId is the row layout passed to the base adapter, and typr is stored as type. The
     * audio manager singleton is initialised with the given context each time an adapter is built.
     */
    public ShareActAdapter(Context mContext, Activity activity, List<ServerIdeasBean.SharesBean> totalList, int layoutResId, int typr) {
        super(layoutResId, totalList);
        this.totalList = totalList;
        this.activity = activity;
        this.mContext = mContext;
        this.type = typr;
        IMAudioManager.instance().init(mContext);

        countDownMap = new SparseArray<>();
    }


    @Override
    protected void convert(BaseViewHolder helper, ServerIdeasBean.SharesBean item) {
        // These four helpers work only through the holder, so they can run before the view fields
        // are assigned.
        itemTopInit(helper, item);
        shAre(helper, item);
        doZan(helper, item);
        delete(helper, item);
        // These view fields must be assigned from this row before changePlay_iv and
        // lv_doZan run. Those two methods only touch the fields, so moving these lines below them
        // would update the previously bound row.
        gifImageView = (GifImageView) helper.getView(R.id.img_frequecy);
        problem = (ImageView) helper.getView(R.id.image_problem);
        IconPlay = (IconFontTextview) helper.getView(R.id.icon_play);
        imgzan = (IconFontTextview) helper.getView(R.id.img_dozan);
        // The play icon and like icon follow the entry's current isSelected and myPraise flags on
        // every rebind.
        changePlay_iv(item.isSelected);
        lv_doZan(item.myPraise);
        // Rows with shrType 1 go through TaskShow and never show the book link. Any other value
        // goes through Activities and shows the book link only when a book is attached.
        if (item.shrType == 1) {
            TaskShow(helper, item);
            helper.getView(R.id.relat_task).setVisibility(View.GONE);
        } else {
            Activities(helper, item);
            if (item.book != null) {
                helper.getView(R.id.relat_task).setVisibility(View.VISIBLE);
                ImageView bookview = (ImageView) helper.getView(R.id.book_lv);
                // The image address is the fixed storage prefix followed by the relative path from
                // the entry.
                ImageLoaderUtils.display_ad(App.getApp(), bookview, "https://s3.cn-north-1.amazonaws.com.cn/demo-bucket" + item.book.img);
                helper.setText(R.id.txt_book_name, item.book.name);
                helper.getView(R.id.relat_task).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback is stopped and all play state is reset before leaving, so no
                        // row stays marked as playing.
                        Refreshpage();
                        // The book id string is parsed with Integer.parseInt. A non-numeric id
                        // throws NumberFormatException inside the click handler.
                        BookDetailActivity.startActivity((Activity) mContext, false, Integer.parseInt(item.book.id), null, 0, 0, 0);

                    }
                });
            } else {
                helper.getView(R.id.relat_task).setVisibility(View.GONE);
            }
        }
    }

    /**
     * item.data is read without a null check, so every entry bound here must carry data. The text
     * block relat_txt is always hidden on this path.
     */
    private void TaskShow(BaseViewHolder helper, ServerIdeasBean.SharesBean item) {
        if (item.data.qus != null) {
            helper.getView(R.id.txt_task_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.txt_task_title, item.data.qus);
        } else {
            helper.getView(R.id.txt_task_title).setVisibility(View.GONE);
        }
        helper.getView(R.id.relat_txt).setVisibility(View.GONE);
        // ansType 1 shows the listen block, and shows the play controls only when ansUrl is
        // present. Any other ansType shows the image answer instead.
        if (item.data.ansType == 1) { //语音
            helper.getView(R.id.ll_listen).setVisibility(View.VISIBLE);
            helper.getView(R.id.linear_problem).setVisibility(View.GONE);
            if (item.data.ansUrl != null) {
                helper.getView(R.id.re_play).setVisibility(View.VISIBLE);
                AudioOperation(helper, item, item.data.ansUrl);
            } else {
                helper.getView(R.id.re_play).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.re_play).setVisibility(View.GONE);
            helper.getView(R.id.ll_listen).setVisibility(View.GONE);
            if (item.data.ansUrl != null) {
                helper.getView(R.id.linear_problem).setVisibility(View.VISIBLE);
                if (item.data.ansText != null) {
                    helper.getView(R.id.img_describe).setVisibility(View.VISIBLE);
                    helper.setText(R.id.img_describe, item.data.ansText);
                } else {
                    helper.getView(R.id.img_describe).setVisibility(View.GONE);
                }
                //加载一张图片
                GlideApp.with(mContext).load("https://s3.cn-north-1.amazonaws.com.cn/demo-bucket" + item.data.ansUrl)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .diskCacheStrategy(DiskCacheStrategy.ALL) //原始数据和转换后的图片都缓存到磁盘
                        .into(problem);


                helper.getView(R.id.image_problem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("e", "点击了图片");
                        List<String> imagelist = new ArrayList<>();
                        // The outer check only rules out null. An empty ansUrl leaves the list
                        // empty, and the preview opens with no paths.
                        if (!TextUtils.isEmpty(item.data.ansUrl)) {
                            imagelist.add("https://s3.cn-north-1.amazonaws.com.cn/demo-bucket" + item.data.ansUrl);
                        }

                        PhotoPreviewIntent_idea intent = new PhotoPreviewIntent_idea(mContext);
                        // Index 0 is the only image the list can hold.
                        intent.setCurrentItem(0);
                        intent.setPhotoPaths((ArrayList<String>) imagelist, "");
                        mContext.startActivity(intent);
                    }
                });
            } else {
                helper.getView(R.id.linear_problem).setVisibility(View.GONE);
            }

        }
    }

    /**
     * On this path the listen block and play area are always shown and the question title is
     * always hidden, whatever the content holds.
     */
    private void Activities(BaseViewHolder helper, ServerIdeasBean.SharesBean item) {
        helper.getView(R.id.ll_listen).setVisibility(View.VISIBLE);
        helper.getView(R.id.txt_task_title).setVisibility(View.GONE);
        helper.getView(R.id.re_play).setVisibility(View.VISIBLE);
        MarqueeView mv_marquee = helper.getView(R.id.mv_marquee);  //文字跑马灯   全部状态在这里控制
        TextView txt_marquee = helper.getView(R.id.txt_marquee);


        // resType 1 shows the text area. Any other value hides both the text area and the image
        // area.
        if (item.data.resType == 1) {
            helper.getView(R.id.linear_problem).setVisibility(View.GONE);
            helper.getView(R.id.relat_txt).setVisibility(View.VISIBLE);
            if (item.data.res != null) {
                // For an entry that is not playing, the marquee stays visible only when it is the
                // paused entry: musicstop is nonzero and its id matches musicId. Otherwise the
                // static text is shown with newlines removed.
                if (!item.isSelected) {            //isSelected为true为播放状态
                    if (musicstop != 0 && musicId == Integer.parseInt(item.id)) {
                        mv_marquee.setVisibility(View.VISIBLE);
                        helper.getView(R.id.txt_marquee).setVisibility(View.GONE);
                    } else {
                        mv_marquee.setVisibility(View.GONE);
                        helper.getView(R.id.txt_marquee).setVisibility(View.VISIBLE);
                        if (item.data.res.indexOf("\n") != -1) {
                            helper.setText(R.id.txt_marquee, item.data.res.replace("\n", ""));
                        } else {
                            helper.setText(R.id.txt_marquee, item.data.res);
                        }
                    }
                    // The marquee is stopped in both not-playing branches, so a paused entry keeps
                    // its scroll position without moving.
                    mv_marquee.stopRoll();
                } else {
                    // The roll duration follows voiceTime. A nonzero musicstop means a resume, so
                    // the roll continues; otherwise setContent restarts it from the beginning.
                    mv_marquee.setDoTime(item.data.voiceTime);
                    if (musicstop != 0) {
                        mv_marquee.continueRoll();
                    } else {
                        mv_marquee.setContent(item.data.res.replace("\n", ""));
                    }
                    mv_marquee.setVisibility(View.VISIBLE);
                    helper.getView(R.id.txt_marquee).setVisibility(View.GONE);
                }
            } else {
                helper.getView(R.id.relat_txt).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.relat_txt).setVisibility(View.GONE);
            helper.getView(R.id.linear_problem).setVisibility(View.GONE);
        }
        // Timer and click wiring happen only when an audio url exists. AudioOperation also rejects
        // an empty string.
        if (item.data.url != null) {
            AudioOperation(helper, item, item.data.url);
        }
    }

    /**
     * Relies on gifImageView and IconPlay having been assigned from this row earlier in convert.
     */
    private void changePlay_iv(boolean isSelected) { //播放图标的状态
        if (!isSelected) {
            //播放的logo
            gifImageView.setVisibility(View.GONE);
            IconPlay.setText(mContext.getResources().getString(R.string.icon_BoFang));

        } else {
            gifImageView.setVisibility(View.VISIBLE);
            // The cast assumes the view's drawable is a GifDrawable. Any other drawable throws
            // ClassCastException here.
            mgif = (GifDrawable) (gifImageView).getDrawable();
            mgif.start();
            IconPlay.setText(mContext.getResources().getString(R.string.icon_zanting));
        }
    }

    private void MusicTimer(BaseViewHolder helper, ServerIdeasBean.SharesBean item) {
        // Timers are keyed by the hashCode of the row's time view. A recycled view therefore
        // cancels the timer it last carried before a new one is decided on.
        CountDownTimer  mCountDownTimer= countDownMap.get(helper.getView(R.id.music_time).hashCode());
        if (mCountDownTimer!=null){
            mCountDownTimer.cancel();
        }
        //时间差 第一次为零
        long time = (System.currentTimeMillis() - tempTime);
        if (item.isSelected) {                  //正在播放
            //musicstop  倒计时时间  从一个相对于其他语音转换的时长
            long thisTime=musicstop == 0 ? item.data.voiceTime*1000 : musicstop;
            final long millisInFuture=thisTime-time;   //获取倒计时时长
            // When the remaining time is zero or less, no timer is started and the label keeps its
            // last text.
            if (millisInFuture>0){
                CountDownTimer finalMCountDownTimer = new CountDownTimer(millisInFuture, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {  //倒计时
                        // Each tick writes the static musicstop and tempTime. A pause therefore
                        // freezes the remaining time of the last tick, and a later rebind
                        // subtracts only the time since that tick.
                        musicstop = millisUntilFinished;
                        tempTime = System.currentTimeMillis();
                        helper.setText(R.id.music_time, "" + TimeUtil.getCountTimeByLong(millisUntilFinished));  //更新倒计时显示
                    }

                    @Override
                    public void onFinish() {
                        // At the end the label goes back to the full duration. musicstop is not
                        // cleared here; the completion listener in play clears it.
                        helper.setText(R.id.music_time, "" + TimeUtil.getCountTimeByLong(item.data.voiceTime * 1000));

                    }
                }.start();
                // Stored so that the next bind of the same view, or cancelAllTimers, can cancel
                // it.
                countDownMap.put(helper.getView(R.id.music_time).hashCode(), finalMCountDownTimer);
            }
        }else {               //不是正在播放的
            if (mCountDownTimer!=null){
                mCountDownTimer.cancel();
            }

            // Only the paused entry shows its frozen remaining time. Every other entry shows its
            // full duration.
            if (musicId == Integer.parseInt(item.id) && musicstop != 0) {
                helper.setText(R.id.music_time, "" + TimeUtil.getCountTimeByLong(musicstop));
            } else {
                helper.setText(R.id.music_time, "" + TimeUtil.getCountTimeByLong(item.data.voiceTime * 1000));
            }
        }



    }

    /**
     * The timer is refreshed on every bind. The click listener is set only when the url is
     * non-empty.
     */
    private void AudioOperation(BaseViewHolder helper, ServerIdeasBean.SharesBean item, String url) {
        MusicTimer(helper, item);
        //点击播放
        if (url != null && url.length() > 0) {
            helper.getView(R.id.re_play).setOnClickListener(mview -> {
                play(item, helper, url);
            });
        }
    }

    private void play(ServerIdeasBean.SharesBean item, BaseViewHolder helper, String url) {
        // This branch applies when a player exists and the clicked entry is the one already
        // loaded, so the click toggles between pause and resume instead of reloading.
        if (IMAudioManager.instance().player() != null && musicId == Integer.parseInt(item.id)) {
            // Pause branch. All flags are cleared and musicstop keeps its last tick value, so the
            // paused row shows the frozen time and the marquee stops in place.
            if (IMAudioManager.instance().player().isPlaying() && !isPause) {
                IMAudioManager.instance().player().pause();
                isPause = true;
                for (ServerIdeasBean.SharesBean alike : totalList) {
                    alike.isSelected = false;
                }

                notifyDataSetChanged();
            } else {
                // Resume branch. tempTime is reset to now, so a rebind counts only from here.
                // Example: paused with 12000 ms left, the next bind computes about 12000 minus the
                // few milliseconds that have passed.
                setGetTime(System.currentTimeMillis());  //重置播放数据
                IMAudioManager.instance().player().start();
                for (ServerIdeasBean.SharesBean alike : totalList) {
                    alike.isSelected = false;
                }

                item.isSelected = true;
                isPause = false;
                notifyDataSetChanged();

            }
        } else {
            // New playback branch, for a different entry or when there is no player yet. The play
            // count request is sent before the sound starts.
            for (ServerIdeasBean.SharesBean alike : totalList) {
                alike.isSelected = false;
            }

            playnumber(item, helper);
            musicId = Integer.parseInt(item.id);
            setGetTime(System.currentTimeMillis());  //重置播放数据
            item.isSelected = true;
            // musicstop is reset to 0 so that MusicTimer uses the full voiceTime for the new
            // entry.
            musicstop = 0;
            isPause = false;

            // The rebind happens before playSound, so the row's icon and timer switch to playing
            // right away.
            notifyDataSetChanged();
            IMAudioManager.instance().playSound("https://s3.cn-north-1.amazonaws.com.cn/demo-bucket" + url, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the player is released and all rows go back to not playing.
                    // musicId is kept, but with musicstop at 0 every row shows its full duration.
                    IMAudioManager.instance().release();
                    musicstop = 0;
                    for (ServerIdeasBean.SharesBean alike : totalList) {
                        alike.isSelected = false;
                    }
                    notifyDataSetChanged();
                }
            });

        }
    }

    private void itemTopInit(BaseViewHolder helper, ServerIdeasBean.SharesBean item) {
        ImageView view = (ImageView) helper.getView(R.id.img_photo);
        // Clearing the drawable when there is no image stops a recycled view from keeping the
        // previous author's avatar.
        if (item.user.img != null)
            ImageLoaderUtils.displayRound(App.getApp(), App.getApp().getUserType() == 1, view, "https://s3.cn-north-1.amazonaws.com.cn/demo-bucket" + item.user.img);
        else
            view.setImageDrawable(null);
        // The avatar click handler is set only when type is 0.
        if (type == 0) {
            helper.setOnClickListener(R.id.img_photo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StutentHomePageAct.startAction(mContext, Integer.parseInt(item.user.id));
                }
            });
        }
        helper.setText(R.id.txt_name, item.user.name);

        if (item.user.className != null) {
            helper.getView(R.id.grade_class).setVisibility(View.VISIBLE);
            helper.setText(R.id.grade_class, item.user.school + "/" + item.user.className);
        } else {
            helper.getView(R.id.grade_class).setVisibility(View.GONE);
        }

        // createdAt is first converted with TimeUtil.timedate, then formatted relative to the
        // given pattern.
        helper.setText(R.id.txt_grouptimer, TimeUtil.formatDateStr2Desc(TimeUtil.timedate(item.createdAt), "yyyy-MM-dd HH:mm"));

        if (!TextUtils.isEmpty(item.tag)) {
            helper.getView(R.id.txt_groupname).setVisibility(View.VISIBLE);
            helper.setText(R.id.txt_groupname, item.tag);
        } else {
            helper.getView(R.id.txt_groupname).setVisibility(View.GONE);
        }

        // Play count. playnumber raises it by one after a successful request, and the next rebind
        // shows the new value.
        helper.setText(R.id.listen, item.data.count + "");

    }


    private void shAre(BaseViewHolder helper, ServerIdeasBean.SharesBean item) {

        // Picture answers to tasks open the picture share page. The handler reads item.book.name,
        // so these entries need a book attached.
        if (item.shrType == 1 && item.data.ansType == 2) {
            helper.getView(R.id.ll_shareBtn).setVisibility(View.VISIBLE);

            helper.getView(R.id.ll_shareBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Refreshpage();
                    TaskpictureActivity.startAction(mContext, item, item.book.name);
                }
            });
        } else if (item.shrType == 1 && item.data.ansType == 1) {
            helper.getView(R.id.ll_shareBtn).setVisibility(View.GONE);
        } else if (item.wx != null) {
            if (item.wx.url != null && !item.wx.url.equals("")) {
                helper.getView(R.id.ll_shareBtn).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_shareBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The url is checked again at click time because the entry's fields can
                        // change between bind and click.
                        if (item.wx.url != null && !item.wx.url.equals("")) {
                            WeChatDialog.getInstance().getAlertDialog(
                                    activity, item.wx.url, item.wx.title,
                                    item.wx.desc, item.wx.icon, null)
                                    .show();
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

    private void delete(BaseViewHolder helper, ServerIdeasBean.SharesBean item) {
        // Only the viewer's own entries, those with isMine equal to 1, get the delete menu.
        if (item.user.isMine == 1) {
            helper.getView(R.id.re_delete).setVisibility(View.VISIBLE);
            RelativeLayout tv_spinner = helper.getView(R.id.re_delete);
            helper.getView(R.id.re_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flags are cleared here, but no rebind is requested.
                    for (ServerIdeasBean.SharesBean alike : totalList) {
                        alike.isSelected = false;
                    }
                    // The layout position is read at click time, so it reflects the row's current
                    // place in the list.
                    initSpinner(item.id, helper.getLayoutPosition(), tv_spinner);
                }
            });
        } else {
            helper.getView(R.id.re_delete).setVisibility(View.GONE);
        }
    }

    //弹出下拉按钮
    public void initSpinner(String itemid, int sharedIdPos, RelativeLayout tv_spinner) {
        // The layout is inflated with no parent, and the popup measures it with WRAP_CONTENT.
        View DropdownView = LayoutInflater.from(mContext).inflate(R.layout.detele_pop_list, null);
        handleListView(DropdownView, itemid, sharedIdPos);
        // The popup is stored in a field, because the list item listener set up just above needs
        // it for dismiss.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(DropdownView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.8f)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create().showAsDropDown(tv_spinner);
    }

    private void handleListView(View view, String itemid, int sharedIdPos) {
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        // The popup list holds a single label, and handleListView treats a click on any position
        // the same way.
        EnjoyDeleteAdapter spinnerAdapter = new EnjoyDeleteAdapter(mContext, "删除");
        listView.setAdapter(spinnerAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A delete event is posted with type, id and position. This adapter does not
                // change totalList itself.
                EventBus.getDefault().post(new StuDeletEvent(type, itemid, sharedIdPos));
                mListPopWindow.dissmiss();
            }
        });
    }

    /**
     * Both branches show the same icon. Only the colour differs: myPraise 0 gets the standard
     * colour, and any other value gets the dominant colour.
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

    private void doZan(BaseViewHolder helper, ServerIdeasBean.SharesBean item) {
        // Shown count is totalPraise plus praiseAmount when praiseAmount is nonzero. Example:
        // totalPraise 10 and praiseAmount 3 show 13.
        if (item.praiseAmount == 0) {
            helper.setText(R.id.favortBtn, "" + item.totalPraise);
        } else {
            helper.setText(R.id.favortBtn, "" + (item.totalPraise + item.praiseAmount));
        }
        helper.getView(R.id.ll_favortBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is read from preferences with a default of 0. When it is unset, no
                // like is ever allowed.
                if (item.myPraise < SPUtils.getInt(mContext, "schoolMax", 0)) {
                    //过滤掉多次点击事件
                    if ((System.currentTimeMillis() - mLasttime) < 1000) return;
                    mLasttime = System.currentTimeMillis();
                    // The request is sent one second after the click, through a Handler on the
                    // thread that handled the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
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

    //语音播放数量加一
    private void playnumber(ServerIdeasBean.SharesBean item, BaseViewHolder helper) {
        // The request carries the JWT from preferences as the AUTHORIZATION header. It sends
        // shrType and contentId, not the share id.
        OkGo.<LzyResponse<BaseBean>>post("https://api.readapp.example/api/v1/share/playRecord")
                .tag(this)
                .headers("AUTHORIZATION", SPUtils.getString(mContext, "jwt", ""))
                .params("type", item.shrType)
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
                    // Any non-null error response is shown by its exception message.
                    T.showShort(mContext, response.getException().getMessage().toString());
                } else {
                    T.showShort(mContext, "网络请求失败");
                }
            }
        });
    }

    /**
     * Posts a like for the share id, and counts it locally only after the request succeeds.
     */
    private void changeStatues(BaseViewHolder helper, ServerIdeasBean.SharesBean item) {
        OkGo.<LzyResponse<BaseBean>>post("https://api.readapp.example/api/v1/share/praise")
                .tag(this)
                .headers("AUTHORIZATION", SPUtils.getString(mContext, "jwt", ""))
                .params("shareId", item.id)
                .isMultipart(true)
                .execute(new MyCallback<LzyResponse<BaseBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                if (response != null) {
                    // myPraise counts toward the schoolMax limit checked in doZan.
                    item.myPraise++;
                    item.totalPraise++;
                    // The text set here is replaced by the rebind that follows. That rebind runs
                    // doZan, which adds praiseAmount again.
                    helper.setText(R.id.favortBtn, "" + item.totalPraise);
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


//刷新页面

    public void Refreshpage(){
        // Releases the player and clears all play state. Because musicId becomes 0, the next play
        // click takes the fresh-load branch in play.
        IMAudioManager.instance().release();
        for (ServerIdeasBean.SharesBean alike : totalList) {
            alike.isSelected = false;
        }
        musicstop = 0;
        musicId = 0;
        notifyDataSetChanged();
    }

    public void setGetTime(long GetTime){

        // Sets the reference point MusicTimer uses to measure elapsed time.
        this.tempTime = GetTime;
    }


    /**
     * 清空所有定时器,防止错乱
     */
    public void cancelAllTimers() {
        // Each stored timer is cancelled, but the entries stay in the map.
        if (countDownMap == null) {
            return;
        }
        int length=countDownMap.size();
        for (int i = 0; i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }


    }






}
