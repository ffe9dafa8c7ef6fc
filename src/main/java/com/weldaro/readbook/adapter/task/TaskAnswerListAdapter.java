/*
 * Binds each answer in a reading-task answer list to the shared item layout: author details, then
 * either an audio clip (ansType 1) or a description with an image (ansType 2), a date, the play
 * count, likes and comments. Taps on the avatar, the image or the comment area first call
 * releaseAudio on the host TaskAnswerListFragment and then open another screen. Taps on the audio
 * block go to a registered OnAudioClickListener with a position that leaves out header rows.
 * Playback state lives on each DataBean (first, play, pause and click flags, plus startX and
 * start, end and countdown strings), and the play-state methods change those fields and refresh
 * rows so that convert redraws from them. Likes and play-count uploads both check the network and
 * the JWT, refresh the token when needed, post a multipart form through Retrofit, and on a
 * non-null reply raise the counter on the bean and refresh its row.
 */
package com.weldaro.readbook.adapter.task;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.post.PostBean;
import com.weldaro.readbook.bean.task.TaskAnswerListBean;
import com.weldaro.readbook.listener.OnAudioClickListener;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxSchedulers;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.me.StudentHomepageActivity;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionPreviewActivity;
import com.weldaro.readbook.ui.activity.task.CommentActivity;
import com.weldaro.readbook.ui.fragment.task.TaskAnswerListFragment;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeImageView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

import pl.droidsonroids.gif.GifImageView;

/**
 * The list uses load-more support from the library, and header rows may sit in front of the data,
 * so adapter positions and data indexes differ by getHeaderLayoutCount().
 */
public class TaskAnswerListAdapter extends BaseQuickAdapter<TaskAnswerListBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    private final BaseActivity activity;
    /**
     * This is cast to TaskAnswerListFragment inside the click handlers, so the adapter must be
     * built with that fragment type or those taps fail with a ClassCastException.
     */
    private final Fragment fragment;
    /**
     * This stays null until setOnAudioClickListener is called, and audio taps are ignored until
     * then.
     */
    private OnAudioClickListener audioClickListener;
    /**
     * This is not shown in a row; it is only passed on to CommentActivity together with the tapped
     * answer.
     */
    private final String question;
    /**
     * One value serves every row: 1 selects the audio layout and 2 the image layout, and no other
     * value is handled by convert's switch.
     */
    private final int ansType;

    /**
     * Every row is inflated from R.layout.item_share, and the given list becomes the adapter's
     * backing data that later getData() calls read.
     */
    public TaskAnswerListAdapter(List<TaskAnswerListBean.DataBean> data, BaseActivity activity, Fragment fragment, String question, int ansType) {
        super(R.layout.item_share, data);
        this.activity = activity;
        this.fragment = fragment;
        this.question = question;
        this.ansType = ansType;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskAnswerListBean.DataBean item) {
        final View view = helper.itemView;
        // This is the layout position, so it counts header rows, and the lambdas below capture it
        // at bind time.
        final int position = helper.getLayoutPosition();
        // The first data row sits flush at the top and each later row gets an x24 top margin; for
        // example, with one header the row at layout position 1 gets 0.
        ViewUtil.setMargins(getContext(), view, 0, (position - getHeaderLayoutCount() == 0) ? 0 : R.dimen.x24, 0, 0);

        TaskAnswerListBean.DataBean.UserBean user = item.getUser();
        ConstraintLayout clUser = (ConstraintLayout) helper.getView(R.id.cl_user);
        ShapeImageView ivUser = (ShapeImageView) helper.getView(R.id.iv_user);
        AppCompatTextView tvUser = (AppCompatTextView) helper.getView(R.id.tv_user);
        AppCompatTextView tvSchoolGrade = (AppCompatTextView) helper.getView(R.id.tv_school_grade);

        ConstraintLayout clImageText = (ConstraintLayout) helper.getView(R.id.cl_image_text);
        AppCompatTextView tvAnswerAbove = (AppCompatTextView) helper.getView(R.id.tv_answer_above);
        ShapeImageView ivAnswer = (ShapeImageView) helper.getView(R.id.iv_answer);

        ShapeConstraintLayout clSound = (ShapeConstraintLayout) helper.getView(R.id.cl_sound);
        AppCompatImageView ivSoundPlay = (AppCompatImageView) helper.getView(R.id.iv_sound_play);
        GifImageView ivG = (GifImageView) helper.getView(R.id.iv_g);
        AppCompatImageView ivS = (AppCompatImageView) helper.getView(R.id.iv_s);
        AppCompatTextView tvSoundTime = (AppCompatTextView) helper.getView(R.id.tv_sound_time);

        ConstraintLayout clDate = (ConstraintLayout) helper.getView(R.id.cl_date);
        AppCompatTextView tvDate = (AppCompatTextView) helper.getView(R.id.tv_date);
        AppCompatImageView ivListen = (AppCompatImageView) helper.getView(R.id.iv_listen);
        AppCompatTextView tvListen = (AppCompatTextView) helper.getView(R.id.tv_listen);

        View vLine = helper.getView(R.id.v_line);
        LinearLayout llBottom = (LinearLayout) helper.getView(R.id.ll_bottom);
        LinearLayout llLike = (LinearLayout) helper.getView(R.id.ll_like);
        ShapeImageView ivLike = (ShapeImageView) helper.getView(R.id.iv_like);
        AppCompatTextView tvLike = (AppCompatTextView) helper.getView(R.id.tv_like);
        LinearLayout llComment = (LinearLayout) helper.getView(R.id.ll_comment);
        AppCompatTextView tvComment = (AppCompatTextView) helper.getView(R.id.tv_comment);

        // A user type of 1 picks the _s placeholder and any other value picks the _t placeholder;
        // it is used both as the load-error image and when no avatar is set.
        int errorImage = App.getApp().getUserType() == 1 ? R.drawable.img_placeholder_avatar_s : R.drawable.img_placeholder_avatar_t;    // 占位图

        // 发布人信息
        ViewUtil.visible(clUser);
        if (user != null) { // 头像展示
            if (!TextUtils.isEmpty(user.getImg())) {
                // Stored image paths are relative, so the resource prefix from App is put in front
                // before loading.
                ivUser.showAvatar(activity, getContext(), App.getApp().getResFront() + user.getImg(), errorImage);
            } else {
                ivUser.setImageResource(errorImage);
            }
            ivUser.setOnClickListener(v -> { // 跳转到发表人的个人主页
                // Rapid repeat taps on the same view id are dropped here, as in the other click
                // handlers.
                if (ClickUtil.isFastDoubleClick(v.getId())) return;
                ((TaskAnswerListFragment) fragment).releaseAudio();
                App.getApp().setLastPage("page_read_task");
                // It uses the user captured at bind time, so the page opened is for the author of
                // this row.
                StudentHomepageActivity.startActivity(activity, user.getId());
            });
            tvUser.setText(user.getName());
            tvSchoolGrade.setText(user.getInfo());
        } else {
            ivUser.setImageResource(errorImage);
            // The listener is cleared because row views are recycled, and an old row's avatar
            // click would otherwise open the wrong homepage.
            ivUser.setOnClickListener(null);
            tvUser.setText("");
            tvSchoolGrade.setText("");
        }
        // 回答详情
        switch (ansType) {
            // Audio rows hide the image section; without a URL the play icon is hidden but the row
            // still gets a click listener and play count.
            case 1: // 音频
                ViewUtil.gone(clImageText);
                ViewUtil.visible(clSound);
                if (TextUtils.isEmpty(item.getUrl())) {
                    ViewUtil.gone(ivSoundPlay);
                } else {
                    ViewUtil.visible(ivSoundPlay);
                    // Flags are checked in priority order: playing shows the pause icon and the
                    // animated GIF; paused shows the start icon and the still image; clicked shows
                    // the pause icon only; anything else shows the start icon only.
                    if (item.isPlay()) { // 播放中
                        setSoundIcon(ivSoundPlay, false);
                        ViewUtil.visible(ivG);
                        ViewUtil.invisible(ivS);
                    } else if (item.isPause()) { //播放态 暂停
                        setSoundIcon(ivSoundPlay, true);
                        ViewUtil.invisible(ivG);
                        ViewUtil.visible(ivS);
                    } else if (item.isClick()) { // 点击态
                        setSoundIcon(ivSoundPlay, false);
                        ViewUtil.invisible(ivG);
                        ViewUtil.invisible(ivS);
                    } else { // 其他状态
                        setSoundIcon(ivSoundPlay, true);
                        ViewUtil.invisible(ivG);
                        ViewUtil.invisible(ivS);
                    }
                    // "00:00" means no countdown is running, so the full length is shown instead:
                    // a voiceTime of 75 seconds is passed on as 75000 milliseconds.
                    if (item.getCountdownTime().equals("00:00")) {
                        tvSoundTime.setText(TimeUtil.getCountTimeByLong(item.getVoiceTime() * 1000));
                    } else { // 显示倒计时
                        tvSoundTime.setText(item.getCountdownTime());
                    }
                }
                // 点击播放
                clSound.setOnClickListener(v -> {
                    if (audioClickListener != null) {
                        // The header count is taken away so the listener receives a data index;
                        // with one header, layout position 3 reaches it as 2.
                        audioClickListener.onAudioClick(this, view, position - getHeaderLayoutCount());
                    }
                });
                // A count of zero or less hides the listen icon and clears its text.
                if (item.getPlayAmt() > 0) {
                    ViewUtil.visible(ivListen);
                    tvListen.setText(String.valueOf(item.getPlayAmt()));
                } else {
                    ViewUtil.gone(ivListen);
                    tvListen.setText("");
                }
                break;
            // Image rows hide the audio block and both listen views, and show the description only
            // when it is non-empty.
            case 2: // 图片
                ViewUtil.visible(clImageText);
                ViewUtil.gone(clSound);
                ViewUtil.gone(ivListen);
                ViewUtil.gone(tvListen);
                if (!TextUtils.isEmpty(item.getDesc())) { // 回答描述
                    ViewUtil.visible(tvAnswerAbove);
                    tvAnswerAbove.setText(item.getDesc());
                } else {
                    ViewUtil.gone(tvAnswerAbove);
                }
                if (!TextUtils.isEmpty(item.getUrl())) {  // 图片
                    ViewUtil.visible(ivAnswer);
                    // Loading uses the same resource prefix as avatars, with
                    // R.drawable.img_placeholder while the image loads or when loading fails.
                    ivAnswer.show(activity, getContext(), App.getApp().getResFront() + item.getUrl(), R.drawable.img_placeholder);
                    ivAnswer.setOnClickListener(v -> {
                        if (ClickUtil.isFastDoubleClick(v.getId())) return;
                        // Offline taps show a toast and stop before audio is released, so playback
                        // carries on when the preview cannot open.
                        if (!NetworkUtil.isConnected()) {
                            ToastUtil.longCenter(R.string.toast_no_net);
                            return;
                        }
                        ((TaskAnswerListFragment) fragment).releaseAudio();
                        SubjectiveQuestionPreviewActivity.startActivity(activity, App.getApp().getResFront() + item.getUrl());
                    });
                } else {
                    ViewUtil.gone(ivAnswer);
                }
                break;
        }
        ViewUtil.visible(clDate);
        // A timestamp of zero or less leaves the date text empty.
        if (item.getTimestamp() > 0) {
            // The numeric timestamp is turned into a string for TimeUtil.timedate, and its result
            // is formatted again for display.
            tvDate.setText(TimeUtil.formatReadingTaskDate(TimeUtil.timedate(String.valueOf(item.getTimestamp()))));
        } else {
            tvDate.setText("");
        }
        // 点赞和评论
        ViewUtil.visible(vLine);
        ViewUtil.visible(llBottom);
        // Any like count above zero from the current user shows both the icon and the text as
        // selected.
        if (item.getMyPraiseAmt() > 0) {
            ivLike.setSelected(true);
            tvLike.setSelected(true);
        } else {
            ivLike.setSelected(false);
            tvLike.setSelected(false);
        }
        tvLike.setText(String.valueOf(item.getPraiseAmt()));
        llLike.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick(v.getId())) return;
            // A like is allowed only while the user's own count is below App's maximum; with a
            // maximum of 3, a count of 2 may like once more and then reaches 3, after which taps
            // show the limit toast.
            if (item.getMyPraiseAmt() < App.getApp().getMaxLikeCount()) {
                // The like request is sent after a one-second timer on the schedulers that
                // RxSchedulers supplies, and CommonObserver is tied to the activity.
                Observable
                        .timer(1000L, TimeUnit.MILLISECONDS)
                        .compose(RxSchedulers.normalSchedulers())
                        .subscribe(new CommonObserver<Long>(activity) {
                            @Override
                            public void onNext(Long aLong) {
                                // The position given here is the layout position captured at bind
                                // time, header rows included.
                                clickLike(item, position);
                            }
                        });
            } else {
                ToastUtil.shortCenter(R.string.task_answer_list_2);
            }
        });
        ViewUtil.visible(llComment);
        tvComment.setText(String.valueOf(item.getCommentAmt()));
        llComment.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick(v.getId())) return;
            ((TaskAnswerListFragment) fragment).releaseAudio();
            // The comment screen is started for a result through both the activity and the
            // fragment, so the reply comes back to the fragment.
            CommentActivity.startActivityForResult(activity, fragment, question, ansType, item);
        });
    }

    /**
     * 语音播放次数上传
     *
     * @param item     answer
     * @param position 不含头部的位置
     */
    public void uploadPlayCount(TaskAnswerListBean.DataBean item, int position) {
        // The guards run in this order: network first, then a non-empty JWT, and each failure
        // shows a toast and sends nothing.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        if (TextUtils.isEmpty(App.getApp().getJwt())) {
            ToastUtil.shortCenter(R.string.no_jwt);
            return;
        }
        // When the token needs refreshing, the upload runs as the callback after the refresh
        // instead of straight away.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, App.getApp().getJwt(), () -> uploadPlayCount_(item, position));
        } else {
            uploadPlayCount_(item, position);
        }
    }

    /**
     * This sends the answer id so its play count can be recorded; it is reached only through
     * uploadPlayCount, after the network and token checks.
     */
    private void uploadPlayCount_(TaskAnswerListBean.DataBean item, int position) {
        // 请求头
        Map<String, String> headerMap = new HashMap<>();
        // The JWT is read here instead of being passed in, so a token refreshed just before this
        // call is the one that gets sent.
        headerMap.put("AUTHORIZATION", App.getApp().getJwt());
        // 请求体
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("answerId", String.valueOf(item.getId()))
                .build();
        // Only the form parts are handed to the service method, which takes a header map and a
        // list of parts.
        List<MultipartBody.Part> parts = body.parts();
        // 观察者
        Observable observable = RetrofitManager.getServiceV1()
                .uploadTakeAnswerListPlayCount(headerMap, parts);
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean data) {
                super.onNext(data);
                // A null reply is only logged; the bean and the row stay as they were.
                if (data == null) {
                    LogUtil.e("任务回答列表上传播放次数错误>>>>>");
                    return;
                }
                LogUtil.e("任务回答列表上传播放次数成功>>>>>");
                // The count rises by one on the local bean only, with no reload from the server,
                // and the header offset is added back to find the row to refresh.
                item.setPlayAmt(item.getPlayAmt() + 1);
                notifyItemChanged(position + getHeaderLayoutCount());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("任务回答列表上传播放次数失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * This mirrors uploadPlayCount: a network check, then a non-empty JWT, then an optional token
     * refresh before the request is sent.
     */
    private void clickLike(TaskAnswerListBean.DataBean item, int position) {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        if (TextUtils.isEmpty(App.getApp().getJwt())) {
            ToastUtil.shortCenter(R.string.no_jwt);
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, App.getApp().getJwt(), () -> clickLike_(item, position));
        } else {
            clickLike_(item, position);
        }
    }

    /**
     * The answer is identified by the subjectAnswerId form field; a success raises both the user's
     * own like count and the total like count on the bean.
     */
    private void clickLike_(TaskAnswerListBean.DataBean item, int position) {
        // 请求头
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("AUTHORIZATION", App.getApp().getJwt());
        // 请求体
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("subjectAnswerId", String.valueOf(item.getId()))
                .build();
        List<MultipartBody.Part> parts = body.parts();
        // 观察者
        Observable observable = RetrofitManager.getServiceV1()
                .likeTakeAnswerList(headerMap, parts);
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean data) {
                super.onNext(data);
                if (data == null) {
                    LogUtil.e("任务回答列表点赞错误>>>>>");
                    return;
                }
                LogUtil.e("任务回答列表点赞成功>>>>>");
                item.setMyPraiseAmt(item.getMyPraiseAmt() + 1);
                item.setPraiseAmt(item.getPraiseAmt() + 1);
                // The position is used as given, with no header offset added, unlike the
                // play-count upload above.
                notifyItemChanged(position);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("任务回答列表点赞失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * A true value shows the start icon, used when the clip is not playing; false shows the pause
     * icon.
     */
    private void setSoundIcon(AppCompatImageView imageView, boolean isStart) {
        if (isStart) { // 开始
            imageView.setImageResource(R.drawable.ic_play_start_green);
        } else { // 暂停
            imageView.setImageResource(R.drawable.ic_play_pause_green);
        }
    }

    /**
     * 更新播放状态
     */
    public void setPlayState(TaskAnswerListBean.DataBean item, boolean isFirst, boolean isPlay, boolean isPause, boolean isClick, int pPosition) {
        // The four flags are written to the chosen item before clearPlayState runs, so its refresh
        // draws the new state.
        item.setFirst(isFirst);
        item.setPlay(isPlay);
        item.setPause(isPause);
        item.setClick(isClick);
        // The index passed in must be a data index without headers, since it is compared with loop
        // indexes over getData().
        clearPlayState(pPosition);
    }

    // 清除其他item项的播放状态
    private void clearPlayState(int pPosition) {
        // Each other item that shows any sign of playback is reset to first=true, play and pause
        // false, startX 0 and all three times "00:00"; its click flag is left as it is.
        List<TaskAnswerListBean.DataBean> data = getData();
        for (int position = 0; position < data.size(); position++) {
            // The chosen item keeps the flags just set and is only redrawn.
            if (position == pPosition) { // 点中的item只刷新，不重置
                notifyItemChanged(getHeaderLayoutCount() + pPosition);
            } else {
                TaskAnswerListBean.DataBean item = data.get(position);
                if (item != null) {
                    // Rows already in the default state are skipped, so only rows that really
                    // change get a refresh.
                    if (!item.isFirst() || item.isPlay() || item.isPause() ||
                            item.getStartX() > 0 || !item.getStartTime().equals("00:00") ||
                            !item.getEndTime().equals("00:00") || !item.getCountdownTime().equals("00:00")) { // 有状态变化的时候  再更新
                        item.setFirst(true);
                        item.setPlay(false);
                        item.setPause(false);
                        item.setStartX(0);
                        item.setStartTime("00:00");
                        item.setEndTime("00:00");
                        item.setCountdownTime("00:00");
                        notifyItemChanged(getHeaderLayoutCount() + position);
                    }
                }
            }
        }
    }

    /**
     * 清除播放态
     */
    public void clearAllPlayState() {
        // This resets every item, the last-chosen one included, with the same checks and defaults
        // as clearPlayState.
        List<TaskAnswerListBean.DataBean> data = getData();
        for (int position = 0; position < data.size(); position++) {
            TaskAnswerListBean.DataBean item = data.get(position);
            if (item != null) {
                if (!item.isFirst() || item.isPlay() || item.isPause() ||
                        item.getStartX() > 0 || !item.getStartTime().equals("00:00") ||
                        !item.getEndTime().equals("00:00") || !item.getCountdownTime().equals("00:00")) { // 有状态变化的时候  再更新
                    item.setFirst(true);
                    item.setPlay(false);
                    item.setPause(false);
                    item.setStartX(0);
                    item.setStartTime("00:00");
                    item.setEndTime("00:00");
                    item.setCountdownTime("00:00");
                    notifyItemChanged(getHeaderLayoutCount() + position);
                }
            }
        }
    }

    /**
     * Setting null here turns off forwarding of audio taps again.
     */
    public void setOnAudioClickListener(OnAudioClickListener listener) {
        audioClickListener = listener;
    }

}
