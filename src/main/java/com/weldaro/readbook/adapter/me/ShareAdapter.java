/*
 * Binds share entries into rows of the item_share layout, for either a share feed (sharePos 0) or
 * a student homepage (sharePos 1). convert shows or hides each row's sections by share type and
 * answer type. For audio rows it also reflects the playback flags that live on each item's
 * DataBean, which setPlayState, clearPlayState and clearAllPlayState rewrite and then rebind.
 * Clicks are routed to the audio listener, to the host's releaseAudio or pauseAudio, to other
 * activities, or to network calls that like, count plays or delete a share. A successful response
 * updates the bean and notifies the changed row.
 */
package com.weldaro.readbook.adapter.me;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.post.PostBean;
import com.weldaro.readbook.bean.share.ShareBean;
import com.weldaro.readbook.listener.OnAudioClickListener;
import com.weldaro.readbook.listener.OnYesOrNoListener;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxSchedulers;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.book.BookDetailStudentActivity;
import com.weldaro.readbook.ui.activity.me.StudentHomepageActivity;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionPreviewActivity;
import com.weldaro.readbook.ui.activity.share.WxShareActivity;
import com.weldaro.readbook.ui.fragment.dialog.WxShareDialog;
import com.weldaro.readbook.ui.fragment.dialog.YesOrNoDialog;
import com.weldaro.readbook.ui.fragment.find.ShareFragment;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.GlideApp;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.CustomPopWindow;
import com.weldaro.readbook.view.MarqueeTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.MultipartBody;

import pl.droidsonroids.gif.GifImageView;

/**
 * The host depends on sharePos. With 0, click handlers cast fragment to ShareFragment to stop
 * audio. With 1, they cast activity to StudentHomepageActivity instead, so the constructor used
 * has to match the value passed.
 */
public class ShareAdapter extends BaseQuickAdapter<ShareBean.DataBeanX.SharesBean, BaseViewHolder> {

    /**
     * Used to start activities and show dialogs through its support fragment manager, as the
     * context of every CommonObserver, and through isActivityExist to decide whether Glide may
     * load images.
     */
    BaseActivity activity;
    /**
     * Only the four-argument constructor sets this. Paths with sharePos 0 cast it to ShareFragment
     * to release audio, so feed hosts need that constructor.
     */
    private Fragment fragment;
    // 0,创享 1,个人主页
    int sharePos;

    /**
     * Suits a homepage host (sharePos 1), where audio is released or paused through the activity
     * and no fragment is needed.
     */
    public ShareAdapter(List<ShareBean.DataBeanX.SharesBean> data, BaseActivity activity, int sharePos) {
        super(R.layout.item_share, data);
        this.activity = activity;
        this.sharePos = sharePos;
    }

    /**
     * Form for the feed, where the ShareFragment passed here owns audio playback and is called to
     * release or pause it.
     */
    public ShareAdapter(List<ShareBean.DataBeanX.SharesBean> data, BaseActivity activity, Fragment fragment, int sharePos) {
        super(R.layout.item_share, data);
        this.activity = activity;
        this.fragment = fragment;
        this.sharePos = sharePos;
    }

    /**
     * Binds one row in a fixed order: top margin, sub-beans, user header, a switch on share type
     * for the content sections, then post date and the like bar. Holders are recycled, so most
     * sections are shown or hidden in both directions rather than only when needed. Otherwise a
     * row could keep the layout of the item previously bound to it.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShareBean.DataBeanX.SharesBean item) {

        // 设置条目间距
        // Adjust The Item Margins
        View itemView = helper.itemView;
        // Layout position, which counts header views. Handlers below capture it and subtract
        // getHeaderLayoutCount where a data index is needed.
        int pos = helper.getLayoutPosition();
        // Only the first data row gets a special top margin: 0 in the feed and R.dimen.x2 on the
        // homepage. Every other row gets R.dimen.x24. With one header, layout position 1 gives 1 -
        // 1 = 0, so that row is treated as first.
        ViewUtil.setMargins(mContext, itemView, 0, (pos - getHeaderLayoutCount()) == 0 ?
                sharePos == 0 ? 0 : R.dimen.x2 : R.dimen.x24, 0, 0);

        // 分享内容数据
        // Share Content Data
        ShareBean.DataBeanX.SharesBean.DataBean dataBean = item.getData();

        // 用户数据
        // User Data
        ShareBean.DataBeanX.SharesBean.UserBean userBean = item.getUser();

        // 书籍数据
        // Book Data
        ShareBean.DataBeanX.SharesBean.BookBean bookBean = item.getBook();

        // 分享数据
        // Sharing Data
        ShareBean.DataBeanX.SharesBean.WxBean wxBean = item.getWx();

        // The ConstraintLayout blocks (question, user, image/text, sound, book, date) are the
        // sections each share type turns on or off.
        ConstraintLayout sc_question = helper.getView(R.id.cl_question);
        // 问题
        // question
        AppCompatTextView tv_question = helper.getView(R.id.tv_question);

        ConstraintLayout sc_user = helper.getView(R.id.cl_user);
        // 用户头像
        // User Avatar
        AppCompatImageView iv_user = helper.getView(R.id.iv_user);
        // 用户名称
        // User Name
        AppCompatTextView tv_user = helper.getView(R.id.tv_user);
        // 学校班级
        // School class
        AppCompatImageView iv_more_placeholder = null;
        AppCompatTextView tv_school_grade = helper.getView(R.id.tv_school_grade);
        // 更多按钮
        // More button
        AppCompatImageView iv_more = helper.getView(R.id.iv_more);

        ConstraintLayout sc_image_text = helper.getView(R.id.cl_image_text);
        // 图片答案
        // Picture Answer
        AppCompatImageView iv_answer = helper.getView(R.id.iv_answer);
        // 文字答案
        // Word Answer
        AppCompatTextView tv_answer_under = helper.getView(R.id.tv_answer_under);

        // Sound block holding the play button, gif and still indicators, countdown text, and the
        // marquee and full-text views. A tap anywhere on it goes to audioClickListener.
        ConstraintLayout sc_sound = helper.getView(R.id.cl_sound);
        // 语音播放图
        // Sound Play Picture
        AppCompatImageView iv_play = helper.getView(R.id.iv_sound_play);
        // 原文跑马灯轮播
        // Original Marquee Carousel
        MarqueeTextView tv_marquee = helper.getView(R.id.tv_marquee);
        // 原文全部
        // Original All
        AppCompatTextView tv_original = helper.getView(R.id.tv_name);
        // 语音播放动图
        // Sound Playing Dynamic Picture
        GifImageView iv_g = helper.getView(R.id.iv_g);
        // 语音播放静图(显示暂停)
        // Sound Play Still Picture (Show Pause)
        AppCompatImageView iv_s = helper.getView(R.id.iv_s);
        // 语音播放时间倒计时
        // Sound Play Time Countdown
        AppCompatTextView tv_sound_time = helper.getView(R.id.tv_sound_time);

        // Book card, shown only for share types 2 and 3 when book data exists.
        ConstraintLayout sc_book = helper.getView(R.id.cl_book);
        // 书本封面
        // Book Cover
        AppCompatImageView iv_book = helper.getView(R.id.iv_book);
        // 书本名称
        // Book Name
        AppCompatTextView tv_book = helper.getView(R.id.tv_book);

        ConstraintLayout sc_date = helper.getView(R.id.cl_date);
        // 发表日期
        // Post Date
        AppCompatTextView tv_date = helper.getView(R.id.tv_date);
        // 任务标签
        // Task Tag
        AppCompatTextView tv_task = helper.getView(R.id.tv_task);
        // 收听标识
        // Listen Markers
        AppCompatImageView iv_listen = helper.getView(R.id.iv_listen);
        // 收听个数
        // Listen Count
        AppCompatTextView tv_listen = helper.getView(R.id.tv_listen);

        // Divider and bottom bar are shown for every row, whatever the share type.
        View v_line = helper.getView(R.id.v_line);

        // Bottom bar holding the like group and the share button.
        LinearLayout ll_bottom = helper.getView(R.id.ll_bottom);
        // 点赞布局
        // Like Layout
        LinearLayout ll_like = helper.getView(R.id.ll_like);
        // 点赞标识
        // Like Markers
        AppCompatImageView iv_like = helper.getView(R.id.iv_like);
        // 点赞数量
        // Like Count
        AppCompatTextView tv_like = helper.getView(R.id.tv_like);

        // 分享按钮
        // Share Button
        LinearLayout sc = helper.getView(R.id.ll_share);

        // 按用户身份选择默认头像
        // Default Avatar By User Type
        int defSrc = App.getApp().getUserType() == 1 ? R.drawable.img_placeholder_avatar_s :
                R.drawable.img_placeholder_avatar_t;

        // The avatar placeholder above is the student drawable when the user type is 1 and the
        // teacher drawable for any other value. The user block is always visible, even when user
        // data is absent.
        ViewUtil.visible(sc_user);
        // data valid
        if (null != userBean) {
            // 用户头像
            // User Avatar
            if (activity.isActivityExist()) {
                // The image path from the bean is appended to a fixed file host prefix. Loading is
                // skipped once the activity is gone, so no request starts for a destroyed page.
                // The placeholder and error image are both the placeholder avatar, cropped to a
                // circle.
                GlideApp.with(mContext)
                        .load("https://files.example" + userBean.getImg())
                        .placeholder(defSrc)
                        .error(defSrc)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.circleCropTransform())
                        .into(iv_user);
            } else {
                // Without a live activity the placeholder is set directly, so a recycled holder
                // does not keep another user's avatar.
                iv_user.setImageResource(defSrc);
            }

            // Only feed rows open the student homepage from the avatar. For audio content (answer
            // type 1, or share type 2 or 3) the fragment's releaseAudio runs first, so playback
            // stops before the new page starts.
            if (sharePos == 0) {
                // 用户头像点击
                // User Avatar Click
                iv_user.setOnClickListener(v -> {
                    // 停止播放录音
                    // Stop Playing Recordings
                    if (dataBean.getAnsType() == 1 || item.getShrType() == 2 || item.getShrType() == 3) {
                        ((ShareFragment) fragment).releaseAudio();
                    }
                    // 学生主页
                    // Student Homepage
                    StudentHomepageActivity.startActivity(activity, userBean.getId());
                });
            }

            // 用户名称
            // User Name
            tv_user.setText(userBean.getName());

            // 学校/班级，只显示非空部分
            // School/Class, Only Non-Empty Parts
            tv_school_grade.setText(TextUtils.isEmpty(userBean.getSchool()) || TextUtils.isEmpty(userBean.getClassName()) ?
                    TextUtils.isEmpty(userBean.getSchool()) && TextUtils.isEmpty(userBean.getClassName()) ? "" :
                            TextUtils.isEmpty(userBean.getSchool()) && !TextUtils.isEmpty(userBean.getClassName()) ? userBean.getClassName() :
                                    !TextUtils.isEmpty(userBean.getSchool()) && TextUtils.isEmpty(userBean.getClassName()) ? userBean.getSchool() : "" :
                    userBean.getSchool() + "/" + userBean.getClassName());

            // The school/class text above reads "S/C" when both parts are present, the one
            // non-empty part when only one is, and "" when both are empty. For example, an empty
            // school with class "3" gives "3". The more button then needs both conditions: isMine
            // equal to 1 and the user id, as a string, equal to the locally stored id.
            if (userBean.getIsMine() == 1
                    && String.valueOf(userBean.getId()).equals(App.getApp().getUserId_2())) {
                ViewUtil.visible(iv_more);
                iv_more.setOnClickListener(v -> {
                    // pos is passed so a confirmed delete can remove this exact row.
                    clickDelete(iv_more, item, dataBean, pos);
                });
            } else {
                // Hidden explicitly because a recycled holder may have shown it for the owner's
                // previous row.
                ViewUtil.gone(iv_more);
            }

        }
        // data invalid
        else {
            // With no user data the avatar falls back to the placeholder.
            iv_user.setImageResource(defSrc);
            // Clears any avatar click a previous binding left on this recycled view.
            iv_user.setOnClickListener(null);

            ViewUtil.gone(iv_more);
        }

        // 按分享类型显示
        // Show By Share Type
        switch (item.getShrType()) {
            // Type 1 is a question/answer post. The task tag and book card never show for it, and
            // the answer type picks audio or image/text.
            case 1:

                // 问题
                // Question
                if (!TextUtils.isEmpty(dataBean.getQus())) {
                    // The question block appears only when question text is non-empty.
                    ViewUtil.visible(sc_question);

                    // Question text is capped at two lines.
                    tv_question.setMaxLines(2);
                    tv_question.setText(dataBean.getQus());
                } else {
                    ViewUtil.gone(sc_question);
                }

                // 不显示任务标签
                // No task tag
                ViewUtil.gone(tv_task);

                ViewUtil.gone(sc_book);

                // 按答案类型显示
                // Show By Answer Type
                switch (dataBean.getAnsType()) {
                    // 音频答案
                    // Audio Answer
                    case 1:

                        // Audio answers reuse the sound block and hide the image/text block.
                        ViewUtil.gone(sc_image_text);
                        ViewUtil.visible(sc_sound);

                        // 朗读数量=0,不显示小喇叭
                        // 朗读数量>0,显示小喇叭 + 朗读数量
                        // 0 reads are not displayed
                        // If the number of reads is greater than 0, display the "megaphone" + the number of reads
                        if (dataBean.getCount() > 0) {
                            ViewUtil.visible(iv_listen);
                            ViewUtil.visible(tv_listen);
                            tv_listen.setText(String.valueOf(dataBean.getCount()));
                        } else {
                            ViewUtil.gone(iv_listen);
                            ViewUtil.gone(tv_listen);
                        }

                        // 无音频链接时隐藏播放按钮
                        // Hide Play Button Without Audio Link
                        if (TextUtils.isEmpty(dataBean.getAnsUrl())) {
                            // For type 1 the audio link is ansUrl, whereas types 2 and 3 use url.
                            // Without a link the play button hides, but the indicators, time and
                            // marquee keep the visibility they had before.
                            ViewUtil.gone(iv_play);
                        } else {
                            ViewUtil.visible(iv_play);
                            // start
                            if (dataBean.isPlay()) {
                                // The flags are tested in the order play, pause, click, default,
                                // and the first true one wins. Playing shows the pause drawable
                                // with the animated gif. Paused shows the start drawable with the
                                // still image. Click shows the pause drawable with neither
                                // indicator. Default shows the start drawable with neither.
                                setSoundIcon(iv_play, false);

                                ViewUtil.visible(iv_g);
                                ViewUtil.invisible(iv_s);
                            }
                            // pause
                            else if (dataBean.isPause()) {
                                setSoundIcon(iv_play, true);

                                ViewUtil.invisible(iv_g);
                                ViewUtil.visible(iv_s);
                            }
                            // click
                            else if (dataBean.isClick()) {
                                setSoundIcon(iv_play, false);

                                ViewUtil.invisible(iv_g);
                                ViewUtil.invisible(iv_s);
                            }
                            // default
                            else {
                                setSoundIcon(iv_play, true);

                                ViewUtil.invisible(iv_g);
                                ViewUtil.invisible(iv_s);
                            }

                            // Type 1 audio rows never show the marquee or full original text.
                            ViewUtil.gone(tv_marquee);
                            ViewUtil.gone(tv_original);

                            // 倒计时未开始时显示音频总时长
                            // Show Total Duration Before Countdown Starts
                            if (dataBean.getCountdownTime().equals("00:00")) {
                                // While countdownTime is the reset value "00:00", the full clip
                                // length is shown instead. voiceTime is in seconds and is
                                // converted to milliseconds, so 30 becomes 30000 passed to
                                // TimeUtil. countdownTime must not be null, because equals is
                                // called on it.
                                tv_sound_time.setText(TimeUtil.getCountTimeByLong(
                                        dataBean.getVoiceTime() * 1000));
                            } else {
                                tv_sound_time.setText(dataBean.getCountdownTime());
                            }
                        }

                        // 点击音频播放
                        // Click To Play Audio
                        sc_sound.setOnClickListener(v -> {
                            if (null != audioClickListener) {
                                // The listener receives this adapter, the row view, the marquee's
                                // current scroll offset and the data index. For example, layout
                                // position 3 with one header gives index 2. The listener is read
                                // at tap time, so it may be set after binding.
                                audioClickListener.onAudioClick(
                                        this
                                        , itemView
                                        , tv_marquee.getStartX()
                                        , pos - getHeaderLayoutCount());
                            }
                        });

                        // Audio answers never offer the share button.
                        ViewUtil.gone(sc);
                        break;
                    // 图文答案
                    // Picture And Text Answer
                    case 2:

                        // Image/text answers hide the sound block and the listen count, since play
                        // counts apply only to audio.
                        ViewUtil.visible(sc_image_text);
                        ViewUtil.gone(sc_sound);

                        ViewUtil.gone(iv_listen);
                        ViewUtil.gone(tv_listen);

                        // Answer Text
                        // 答案文本
                        if (!TextUtils.isEmpty(dataBean.getAnsText())) {
                            ViewUtil.visible(tv_answer_under);

                            // Answer text is capped at two lines and hidden when empty.
                            tv_answer_under.setMaxLines(2);
                            tv_answer_under.setText(dataBean.getAnsText());
                        } else {
                            ViewUtil.gone(tv_answer_under);
                        }

                        // Answer Picture
                        // 答案图片
                        if (!TextUtils.isEmpty(dataBean.getAnsUrl())) {
                            ViewUtil.visible(iv_answer);

                            // 页面存在时才加载图片
                            // Load only while the activity exists
                            if (activity.isActivityExist()) {
                                // The answer picture is loaded only while the activity exists,
                                // with the generic placeholder while it loads.
                                GlideApp.with(mContext)
                                        .load("https://files.example" + dataBean.getAnsUrl())
                                        .placeholder(R.drawable.img_placeholder)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(iv_answer);
                            }

                            // A tap on the answer image first checks connectivity and shows a
                            // no-network toast if offline. It then runs the shared stop-audio
                            // check and opens the full-size preview, passing the prefixed URL.
                            iv_answer.setOnClickListener(v -> {
                                if (!NetworkUtil.isConnected()) {
                                    ToastUtil.longCenter(R.string.no_net);
                                    return;
                                }
                                // stop audio
                                if (dataBean.getAnsType() == 1 || item.getShrType() == 2 || item.getShrType() == 3) {
                                    if (sharePos == 0) {
                                        ((ShareFragment) fragment).releaseAudio();
                                    } else if (sharePos == 1) {
                                        ((StudentHomepageActivity) activity).releaseAudio();
                                    }
                                }

                                SubjectiveQuestionPreviewActivity
                                        .startActivity(activity, "https://files.example" + dataBean.getAnsUrl());
                            });
                        } else {
                            ViewUtil.gone(iv_answer);
                        }

                        // 分享按钮
                        // Share Button
                        ViewUtil.visible(sc);

                        // The share button opens the WeChat share activity with the whole share
                        // item, after the same stop-audio check.
                        sc.setOnClickListener(v -> {
                            // stop audio
                            if (dataBean.getAnsType() == 1 || item.getShrType() == 2 || item.getShrType() == 3) {
                                if (sharePos == 0) {
                                    ((ShareFragment) fragment).releaseAudio();
                                } else if (sharePos == 1) {
                                    ((StudentHomepageActivity) activity).releaseAudio();
                                }
                            }

                            WxShareActivity.startActivity(activity, item);
                        });
                        break;
                    // 其他答案类型
                    // Other Answer Types
                    default:

                        // 分享按钮
                        // Share Button
                        ViewUtil.gone(sc);
                        break;
                }

                break;
            // Types 2 and 3 take one path: a read-aloud audio with optional original text, an
            // optional task tag, an optional book card and a WeChat share dialog.
            case 2:
            case 3:

                ViewUtil.gone(sc_question);
                ViewUtil.gone(sc_image_text);
                ViewUtil.visible(sc_sound);

                // 朗读数量=0,不显示小喇叭
                // 朗读数量>0,显示小喇叭 + 朗读数量
                // 0 reads are not displayed
                // If the number of reads is greater than 0, display the "megaphone" + the number of reads
                if (dataBean.getCount() > 0) {
                    ViewUtil.visible(iv_listen);
                    ViewUtil.visible(tv_listen);
                    tv_listen.setText(String.valueOf(dataBean.getCount()));
                } else {
                    ViewUtil.gone(iv_listen);
                    ViewUtil.gone(tv_listen);
                }

                // 任务标签
                // Task Tag
                if (!TextUtils.isEmpty(item.getTag())) {
                    // The task tag shows only when the item's tag string is non-empty.
                    ViewUtil.visible(tv_task);
                    tv_task.setText(item.getTag());
                } else {
                    ViewUtil.gone(tv_task);
                }

                // 无音频链接时隐藏播放按钮
                // Hide Play Button Without Audio Link
                if (TextUtils.isEmpty(dataBean.getUrl())) {
                    // These types take their audio link from url, not ansUrl. Without it the play
                    // button hides.
                    ViewUtil.gone(iv_play);
                } else {
                    ViewUtil.visible(iv_play);
                    // start
                    if (dataBean.isPlay()) {
                        setSoundIcon(iv_play, false);

                        ViewUtil.visible(iv_g);
                        ViewUtil.invisible(iv_s);
                    }
                    // pause
                    else if (dataBean.isPause()) {
                        setSoundIcon(iv_play, true);

                        ViewUtil.invisible(iv_g);
                        ViewUtil.visible(iv_s);
                    }
                    // click
                    else if (dataBean.isClick()) {
                        setSoundIcon(iv_play, false);

                        ViewUtil.invisible(iv_g);
                        ViewUtil.invisible(iv_s);
                    }
                    // default
                    else {
                        setSoundIcon(iv_play, true);

                        ViewUtil.invisible(iv_g);
                        ViewUtil.invisible(iv_s);
                    }

                    // 跑马灯文本
                    // marquee controller
                    if (dataBean.getResType() == 1) {

                        // 有文本
                        // There is text
                        if (!TextUtils.isEmpty(dataBean.getRes().replace("\n", ""))) {

                            // Text made only of newlines counts as empty after stripping them, so
                            // the text views hide. Otherwise newlines become spaces so the marquee
                            // scrolls one line.
                            tv_marquee.setText(dataBean.getRes().replace("\n", " "));

                            // start
                            if (dataBean.isPlay()) {
                                ViewUtil.gone(tv_original);
                                ViewUtil.visible(tv_marquee);

                                // A fresh start happens when isFirst is set or startTime is still
                                // "00:00". The scroll duration then equals the clip length, so a
                                // 20-second clip scrolls over 20000 ms from offset 0. Any other
                                // case resumes from the saved startX.
                                if (dataBean.isFirst()
                                        || dataBean.getStartTime().equals("00:00")) {
                                    tv_marquee.setScrollDuration(dataBean.getVoiceTime() * 1000);
                                    tv_marquee.setFirst(true);
                                    tv_marquee.setPause(false);
                                    tv_marquee.setStartX(0);

                                    tv_marquee.startScroll();
                                }
                                // resume marquee
                                else {
                                    tv_marquee.setFirst(false);
                                    tv_marquee.setPause(false);
                                    tv_marquee.setStartX(dataBean.getStartX());

                                    tv_marquee.pauseOrResumeScroll();
                                }
                            }
                            // pause
                            else if (dataBean.isPause()) {
                                // Paused rows keep the marquee visible but frozen at the saved
                                // offset, with the full text hidden.
                                ViewUtil.gone(tv_original);
                                ViewUtil.visible(tv_marquee);

                                tv_marquee.setFirst(false);
                                tv_marquee.setPause(true);
                                tv_marquee.setStartX(dataBean.getStartX());

                                tv_marquee.pauseOrResumeScroll();
                            }
                            // click、default stop，显示文本
                            // click、default stop，Show Text
                            else {
                                // Stopped, clicked or default rows show the full text instead. The
                                // marquee is reset to offset 0 and its scrolling is stopped, so a
                                // recycled view does not keep moving.
                                ViewUtil.visible(tv_original);
                                ViewUtil.gone(tv_marquee);

                                tv_marquee.setFirst(false);
                                tv_marquee.setPause(false);
                                tv_marquee.setStartX(0);

                                tv_marquee.stopScroll();

                                tv_original.setText(dataBean.getRes()
                                        .replace("\n", " "));
                            }

                        }
                        // 文本为空
                        // Empty Text
                        else {
                            ViewUtil.gone(tv_marquee);
                            ViewUtil.gone(tv_original);
                        }
                    }
                    // There Is No Text
                    // 木有文本
                    else {
                        ViewUtil.gone(tv_marquee);
                        ViewUtil.gone(tv_original);
                    }

                    // 倒计时未开始时显示音频总时长
                    // Show Total Duration Before Countdown Starts
                    if (dataBean.getCountdownTime().equals("00:00")) {
                        // Same rule as for type 1: total length in milliseconds until a countdown
                        // value other than "00:00" is stored.
                        tv_sound_time.setText(TimeUtil.getCountTimeByLong(
                                dataBean.getVoiceTime() * 1000));
                    } else {
                        tv_sound_time.setText(dataBean.getCountdownTime());
                    }
                }

                // 点击音频播放
                // Click To Play Audio
                sc_sound.setOnClickListener(v -> {
                    // Same callback contract as for type 1: adapter, row view, marquee offset and
                    // data index.
                    if (null != audioClickListener) {
                        audioClickListener.onAudioClick(
                                this
                                , itemView
                                , tv_marquee.getStartX()
                                , pos - getHeaderLayoutCount());
                    }
                });

                // Book Data
                if (null != bookBean) {

                    // The book card appears only when book data is present.
                    ViewUtil.visible(sc_book);

                    // 书籍图片
                    // Book Picture
                    if (!TextUtils.isEmpty(bookBean.getImg()) && activity.isActivityExist()) {
                        // The cover loads only when an image path exists and the activity is
                        // alive. It is center-cropped with corners rounded by the R.dimen.x6 pixel
                        // size.
                        GlideApp.with(mContext)
                                .load("https://files.example" + bookBean.getImg())
                                .placeholder(R.drawable.img_placeholder_book)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .transform(new CenterCrop(), new RoundedCornersTransformation(ResourcesUtil
                                        .getDimensionPixelOffset(mContext, R.dimen.x6), 0))
                                .into(iv_book);
                    }

                    // 书籍名称
                    // Book Name
                    tv_book.setText(bookBean.getName());

                    // 点击进入书籍详情
                    // Click To Open Book Detail
                    sc_book.setOnClickListener(v -> {
                        // stop audio
                        if (dataBean.getAnsType() == 1 || item.getShrType() == 2 || item.getShrType() == 3) {
                            // This row is type 2 or 3, so the stop-audio condition holds and audio
                            // is released before leaving the page.
                            if (sharePos == 0) {
                                ((ShareFragment) fragment).releaseAudio();
                            } else if (sharePos == 1) {
                                ((StudentHomepageActivity) activity).releaseAudio();
                            }
                        }

                        // User type 1 opens the student book detail and type 2 the teacher one.
                        // Any other type does nothing on tap.
                        if (App.getApp().getUserType() == 1) {
                            // 学生
                            // Student
                            BookDetailStudentActivity
                                    .startActivity(activity, bookBean.getId(), null, 0, 0, 0);
                        } else if (App.getApp().getUserType() == 2) {
                            // 老师
                            // Teacher
                            BookDetailActivity
                                    .startActivity(activity, bookBean.getId(), null);
                        }
                    });
                } else {
                    ViewUtil.gone(sc_book);
                }

                // 分享按钮
                // Share Button
                if (null != wxBean && !TextUtils.isEmpty(wxBean.getUrl())) {
                    // The share button shows only when share data exists with a non-empty url. Its
                    // tap first checks connectivity, then opens the share dialog with the url,
                    // title, description and icon.
                    ViewUtil.visible(sc);

                    sc.setOnClickListener(v -> {
                        if (!NetworkUtil.isConnected()) {
                            ToastUtil.longCenter(R.string.no_net);
                            return;
                        }

                        // Audio is released in the dialog's own click callback, when an option is
                        // picked, not when the dialog opens.
                        WxShareDialog.newInstance(wxBean.getUrl(),
                                wxBean.getTitle(),
                                wxBean.getDesc(),
                                wxBean.getIcon(),
                                false)
                                .setOnClickListener(v2 -> {

                                    // stop audio
                                    if (dataBean.getAnsType() == 1 || item.getShrType() == 2 || item.getShrType() == 3) {
                                        if (sharePos == 0) {
                                            ((ShareFragment) fragment).releaseAudio();
                                        } else if (sharePos == 1) {
                                            ((StudentHomepageActivity) activity).releaseAudio();
                                        }
                                    }
                                })
                                .show(activity.getSupportFragmentManager(), WxShareDialog.TAG);
                    });
                } else {
                    ViewUtil.gone(sc);
                }
                break;
            default:
                // Unknown share types only hide the share button, so the other sections keep
                // whatever visibility this holder last had.
                ViewUtil.gone(sc);
                break;
        }

        // The date block is always visible, and its text is cleared when the creation time is not
        // positive.
        ViewUtil.visible(sc_date);

        // 设置发表日期
        // Set Post Date
        if (item.getCreatedAt() > 0) {
            // A zero or negative creation time clears the date text. The value is passed
            // to TimeUtil.timedate as a string.
            tv_date.setText(TimeUtil.formatReadingTaskDate(
                    TimeUtil.timedate(String.valueOf(item.getCreatedAt()))));
        } else {
            tv_date.setText("");
        }

        ViewUtil.visible(v_line);
        ViewUtil.visible(ll_bottom);

        // 点赞标识
        // Like Markers
        if (item.getMyPraise() > 0) {
            // Selected state marks the like controls as already liked once the user has liked at
            // least once (myPraise > 0).
            iv_like.setSelected(true);
            tv_like.setSelected(true);
        } else {
            iv_like.setSelected(false);
            tv_like.setSelected(false);
        }

        // The total count comes from the bean. It changes only after a successful like, which
        // rebinds the row.
        tv_like.setText(String.valueOf(item.getTotalPraise()));

        // 点赞
        // Post Like
        ll_like.setOnClickListener(v -> {

            // If the maximum number of likes is reached, show a reminder.
            // 超过最多点赞次数时提示
            if (item.getMyPraise() < App.getApp().getMaxLikeCount()) {

                // 防止快速点击两次
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }

                // After the cap and fast-double-click checks pass, the like request waits 1000 ms
                // on a timer and then runs clickLike from onNext, on the schedulers RxSchedulers
                // supplies.
                Observable
                        .timer(1000, TimeUnit.MILLISECONDS)
                        .compose(RxSchedulers.normalSchedulers())
                        .subscribe(new CommonObserver<Long>(activity) {

                            @Override
                            public void onNext(Long value) {
                                // pos is the layout position captured at bind time, which
                                // clickLike passes straight to notifyItemChanged.
                                clickLike(item, pos);
                            }
                        });
            } else {
                // Reached when myPraise is at or above the app's cap. For example, with a cap of 3
                // and myPraise 3 the user only gets the toast.
                ToastUtil.shortCenter(R.string.task_answer_list_2);
            }
        });
    }

    // upload play count
    // 上传播放次数
    public void uploadPlayCount(ShareBean.DataBeanX.SharesBean sharesBean, int pos) {
        // Network is not good
        // 网络不好
        if (!NetworkUtil.isConnected()) {
            // Each network action in this adapter checks connectivity first, then that a JWT
            // exists, and stops with a toast if either is missing.
            ToastUtil.longCenter(R.string.no_net);
            return;
        }

        // Jwt is invalid
        // Jwt 无效
        if (TextUtils.isEmpty(App.getApp().getJwt())) {
            ToastUtil.shortCenter(R.string.net_error);
            return;
        }

        // Items without content data are skipped, because a success would increment data.count.
        if (null == sharesBean.getData()) {
            return;
        }

        // The JWT goes in the AUTHORIZATION header. The form sends contentId as "id" and the share
        // type as "type", matching the server's play-count record.
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", App.getApp().getJwt());
        List<MultipartBody.Part> parts = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", String.valueOf(sharesBean.getContentId()))
                .addFormDataPart("type", String.valueOf(sharesBean.getShrType()))
                .build()
                .parts();
        Observable<PostBean> observable =
                RetrofitManager
                        .getServiceV1()
                        .uploadSharePlayCount(
                                headers,
                                parts
                        );

        // On a non-null response the local count goes up by one and the row rebinds. A null
        // response or an error is only logged, and the count stays.
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean data) {
                super.onNext(data);

                // response data is invalid
                // 返回数据无效
                if (null == data) {

                    if (sharePos == 0) {
                        LogUtil.e("Post创享播放次数错误>>>>>");
                    } else if (sharePos == 1) {
                        LogUtil.e("Post个人主页播放次数错误>>>>>");
                    }
                }
                // response data is valid
                // 返回数据有效
                else {
                    if (sharePos == 0) {
                        LogUtil.e("Post创享播放次数成功>>>>>");
                    } else if (sharePos == 1) {
                        LogUtil.e("Post个人主页播放次数成功>>>>>");
                    }

                    // The count is increased locally rather than refetched, so the listen badge
                    // appears once it passes 0.
                    sharesBean.getData().setCount(sharesBean.getData().getCount() + 1);

                    // This pos is a data index, so the header count is added back. For example,
                    // index 0 with one header notifies layout position 1.
                    notifyItemChanged(pos + getHeaderLayoutCount());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if (sharePos == 0) {
                    LogUtil.e("Post创享播放次数失败>>>>>" + e.getMessage());
                } else if (sharePos == 1) {
                    LogUtil.e("Post个人主页播放次数失败>>>>>" + e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });

    }

    /**
     * 点赞
     * like to post
     *
     * @param sharesBean share entity 分享实体
     * @param pos        position 位置
     */
    final void clickLike(ShareBean.DataBeanX.SharesBean sharesBean, int pos) {
        // Network is not good
        // 网络不好
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.no_net);
            return;
        }

        // Jwt is invalid
        // Jwt 无效
        if (TextUtils.isEmpty(App.getApp().getJwt())) {
            ToastUtil.shortCenter(R.string.net_error);
            return;
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", App.getApp().getJwt());
        // Likes are keyed by the share's own id, whereas play counts use contentId.
        List<MultipartBody.Part> parts = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("shareId", String.valueOf(sharesBean.getId()))
                .build()
                .parts();
        Observable<PostBean> observable0 =
                RetrofitManager
                        .getServiceV1()
                        .likeShare(
                                headers,
                                parts
                        );

        RxUtil.rxNew(activity, observable0, new CommonObserver<PostBean>(activity) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean data) {
                super.onNext(data);

                // response data is invalid
                // 返回数据无效
                if (null == data) {
                    if (sharePos == 0) {
                        LogUtil.e("Post创享点赞错误>>>>>");
                    } else if (sharePos == 1) {
                        LogUtil.e("Post个人主页点赞错误>>>>>");
                    }
                }
                // response data is valid
                // 返回数据有效
                else {
                    if (sharePos == 0) {
                        LogUtil.e("Post创享点赞成功>>>>>");
                    } else if (sharePos == 1) {
                        LogUtil.e("Post个人主页点赞成功>>>>>");
                    }

                    // praise update
                    // 点赞更新
                    sharesBean.setMyPraise(sharesBean.getMyPraise() + 1);
                    // Both counters rise by one per successful like, so the cap check in convert
                    // sees the new myPraise on the next tap.
                    sharesBean.setTotalPraise(sharesBean.getTotalPraise() + 1);

                    // pos here is already a layout position, so no header offset is added.
                    notifyItemChanged(pos);

                    // Notify student homepage
                    // 通知学生主页
                    if (sharePos == 1) {
                        // Only the homepage host is told about a successful like, through the
                        // optional listener.
                        if (null != onClickLikeListener) {
                            onClickLikeListener.clickLike();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if (sharePos == 0) {
                    LogUtil.e("Post创享点赞失败>>>>>" + e.getMessage());
                } else if (sharePos == 1) {
                    LogUtil.e("Post个人主页点赞失败>>>>>" + e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Holds the popup most recently shown by clickDelete, so the popup's content tap can dismiss
     * it. It is assigned right after the listener is attached, before any tap can happen.
     */
    private CustomPopWindow popWindow;

    /**
     * click delete
     * 点击删除
     *
     * @param iv_more more view icon 更多视图图标
     */
    private void clickDelete(
            AppCompatImageView iv_more
            , ShareBean.DataBeanX.SharesBean item
            , ShareBean.DataBeanX.SharesBean.DataBean dataBean
            , int pos) {
        // 显示pop控件
        // Pop Control
        View contentView = View.inflate(mContext, R.layout.layout_pop_delete, null);

        // Tapping the popup content checks connectivity, pauses audio (rather than releasing it),
        // dismisses the popup and then asks for confirmation.
        contentView.setOnClickListener(v -> {

            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(R.string.no_net);
                return;
            }

            // pause audio
            if (dataBean.getAnsType() == 1 || item.getShrType() == 2 || item.getShrType() == 3) {
                if (sharePos == 0) {
                    ((ShareFragment) fragment).pauseAudio();
                } else if (sharePos == 1) {
                    ((StudentHomepageActivity) activity).pauseAudio();
                }
            }

            popWindow.dismiss();

            // Confirmation dialog using the task_answer_list_1 string as its message.
            YesOrNoDialog dialog = YesOrNoDialog.newInstance(mContext.getString(R.string.task_answer_list_1));

            dialog.setOnYesOrNoListener(new OnYesOrNoListener() {
                @Override
                public void clickYes() {
                    // Network is not good
                    // 网络不好
                    if (!NetworkUtil.isConnected()) {
                        // Connectivity and JWT are checked again at confirm time, because time can
                        // pass while the dialog is open.
                        ToastUtil.longCenter(R.string.no_net);
                        return;
                    }

                    // Jwt is invalid
                    // Jwt 无效
                    if (TextUtils.isEmpty(App.getApp().getJwt())) {
                        ToastUtil.shortCenter(R.string.net_error);
                        return;
                    }
                    Map<String, String> headers = new HashMap<>();
                    headers.put("AUTHORIZATION", App.getApp().getJwt());
                    // Deletes by the share id, passed as a string, with the JWT header.
                    Observable<PostBean> postBeanObservable =
                            RetrofitManager
                                    .getServiceV1()
                                    .deleteShare(String.valueOf(item.getId()), headers);
                    RxUtil.rxNew(activity, postBeanObservable, new CommonObserver<PostBean>(activity) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onNext(PostBean data) {
                            super.onNext(data);

                            // response data is invalid
                            // 返回数据无效
                            if (null == data) {

                                if (sharePos == 0) {
                                    LogUtil.e("删除创享错误>>>>>");
                                } else if (sharePos == 1) {
                                    LogUtil.e("删除个人主页错误>>>>>");
                                }
                            }
                            // response data is valid
                            // 返回数据有效
                            else {

                                // deleted
                                // 已删除
                                if (sharePos == 0) {
                                    LogUtil.e("删除创享成功>>>>>");
                                } else if (sharePos == 1) {
                                    LogUtil.e("删除个人主页成功>>>>>");
                                }
                                ToastUtil.shortCenter(R.string.deleted);

                                // position includes the header
                                // position包含头部
                                if (pos >= 0) {
                                    // pos is the layout position, so the header count is
                                    // subtracted to get the data index. For example, position 4
                                    // with one header removes data item 3.
                                    remove(pos - getHeaderLayoutCount());
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the row stays and only a log line is written.
                            super.onError(e);

                            if (sharePos == 0) {
                                LogUtil.e("删除创享失败>>>>>" + e.getMessage());
                            } else if (sharePos == 1) {
                                LogUtil.e("删除个人主页失败>>>>>" + e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
                }

                // Declining does nothing. Audio paused earlier stays paused.
                @Override
                public void clickNo() {

                }
            });

            dialog.show(activity.getSupportFragmentManager(), YesOrNoDialog.TAG);

        });
        // The popup wraps its content, dims the background to alpha 0.85 and is anchored below the
        // more icon.
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.85f)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(iv_more);

    }

    // set play icon
    // 设置播放图标
    private void setSoundIcon(AppCompatImageView iv, boolean isStart) {
        // true shows the start drawable (idle or paused) and false the pause drawable (playing or
        // clicked).
        iv.setImageResource(isStart ?
                R.drawable.ic_play_start_green : R.drawable.ic_play_pause_green);
    }

    // set play state
    // 设置播放状态
    public void setPlayState(
            ShareBean.DataBeanX.SharesBean.DataBean dataBean
            , boolean isFirst
            , boolean isPlay
            , boolean isPause
            , boolean isRest
            , int curPos) {

        // isRest is stored as the click flag. The given bean is written first, then clearPlayState
        // resets every other row and rebinds the current one, so at most this one row keeps a
        // non-default state.
        dataBean.setFirst(isFirst);
        dataBean.setPlay(isPlay);
        dataBean.setPause(isPause);
        dataBean.setClick(isRest);

        clearPlayState(curPos);
    }

    // clear play state
    // 清除播放状态
    private void clearPlayState(int curPos) {
        // curPos is a data index, and each notification adds the header count.
        List<ShareBean.DataBeanX.SharesBean> crtData = getData();
        for (int i = 0; i < crtData.size(); i++) {

            // Current item is only refreshed
            // 当前项只刷新
            if (i == curPos) {
                // The current row is only rebound, never reset, so the flags just set are kept.
                // With one header, curPos 2 notifies position 3.
                notifyItemChanged(curPos + getHeaderLayoutCount());
            } else {
                ShareBean.DataBeanX.SharesBean.DataBean dataBean =
                        crtData.get(i).getData();
                if (null != dataBean) {
                    // A row is reset only when any field differs from its defaults: isFirst true,
                    // all flags false, startX 0 and all three times "00:00". Rows already at
                    // defaults are not notified, which avoids needless rebinds.
                    if (!dataBean.isFirst()
                            || dataBean.isPlay()
                            || dataBean.isPause()
                            || dataBean.isClick()
                            || (dataBean.getStartX() > 0)
                            || (!dataBean.getStartTime().equals("00:00"))
                            || (!dataBean.getEndTime().equals("00:00"))
                            || (!dataBean.getCountdownTime().equals("00:00"))) {
                        dataBean.setFirst(true);
                        dataBean.setPlay(false);
                        dataBean.setPause(false);
                        dataBean.setClick(false);
                        dataBean.setStartX(0);
                        dataBean.setStartTime("00:00");
                        dataBean.setEndTime("00:00");
                        dataBean.setCountdownTime("00:00");

                        notifyItemChanged(i + getHeaderLayoutCount());
                    }
                }
            }
        }

    }

    /**
     * clear all playing states
     * 清除所有播放状态
     */
    public void clearAllPlayState() {
        // Same reset and notify as clearPlayState, but applied to every row with no exception for
        // a current one.
        List<ShareBean.DataBeanX.SharesBean> crtData = getData();
        for (int i = 0; i < crtData.size(); i++) {
            ShareBean.DataBeanX.SharesBean.DataBean dataBean = crtData.get(i).getData();
            if (null != dataBean) {
                if (!dataBean.isFirst()
                        || dataBean.isPlay()
                        || dataBean.isPause()
                        || dataBean.isClick()
                        || (dataBean.getStartX() > 0)
                        || (!dataBean.getStartTime().equals("00:00"))
                        || (!dataBean.getEndTime().equals("00:00"))
                        || (!dataBean.getCountdownTime().equals("00:00"))) {
                    dataBean.setFirst(true);
                    dataBean.setPlay(false);
                    dataBean.setPause(false);
                    dataBean.setClick(false);
                    dataBean.setStartX(0);
                    dataBean.setStartTime("00:00");
                    dataBean.setEndTime("00:00");
                    dataBean.setCountdownTime("00:00");

                    notifyItemChanged(i + getHeaderLayoutCount());
                }
            }
        }
    }

    /**
     * Receives sound-block taps from both audio paths in convert. While it is null, those taps do
     * nothing.
     */
    private OnAudioClickListener audioClickListener;

    public void setOnAudioClickListener(OnAudioClickListener listener) {
        audioClickListener = listener;
    }

    /**
     * Optional. Only called after a successful like when sharePos is 1.
     */
    private OnClickLikeListener onClickLikeListener;

    public void setOnClickLikeListener(OnClickLikeListener onClickLikeListener) {
        this.onClickLikeListener = onClickLikeListener;
    }

    /**
     * like listener
     * 点赞监听
     */
    public interface OnClickLikeListener {

        // 点赞成功
        // Like succeeded
        void clickLike();
    }
}
