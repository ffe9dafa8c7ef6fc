/*
 * Shows one task answer with its comment thread, lets the user post, reply to, like and delete
 * comments, and plays the answer's audio when it is a sound answer. The launch bundle supplies the
 * question, the answer type and the answer bean. initView turns these into two list headers: the
 * answer card and a comment-count line. It also wires the keyboard-driven input panel and, for
 * sound answers, the AudioControl callbacks. Comments load in batches through a cursor field that
 * holds the id of the last loaded comment. Every server call first checks connectivity and the
 * stored JWT, refreshes the token when JwtUtil says so, and only then sends the real request.
 */
package com.weldaro.readbook.ui.activity.task;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.task.CommentAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.post.PostBean;
import com.weldaro.readbook.bean.task.TaskAnswerListBean;
import com.weldaro.readbook.bean.task.TaskCommentBean;
import com.weldaro.readbook.bean.task.TaskCommentPostBean;
import com.weldaro.readbook.databinding.ActivityCommentBinding;
import com.weldaro.readbook.listener.OnYesOrNoListener;
import com.weldaro.readbook.manager.AudioControl;
import com.weldaro.readbook.manager.SoftKeyBroadManager;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxSchedulers;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.me.StudentHomepageActivity;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionPreviewActivity;
import com.weldaro.readbook.ui.fragment.dialog.YesOrNoDialog;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.EditTextUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.KeyBoardUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;
import com.weldaro.readbook.view.LoadMoreView;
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
 * 评论
 **/
public class CommentActivity
        extends BaseActivity
        implements View.OnClickListener, TextWatcher {
    /**
     * Batch size sent as num on every comment request. Any non-empty response keeps load-more
     * open, even one with fewer than NUM items. Only an empty or null response ends it.
     */
    public static final int NUM = 10; // 每页数量

    private ActivityCommentBinding binding;
    private CommentAdapter adapter;

    private String question; // 问题
    private int ansType; // 1-有声;2-图文

    /**
     * Answer shown in the first header. The audio callbacks change its play flags and time
     * strings, and setSoundTime reads them back. The value "00:00" marks a time that is not yet
     * known.
     */
    private TaskAnswerListBean.DataBean dataBean; // 作答
    private TaskAnswerListBean.DataBean.UserBean userBean; // 对方信息

    private int answerId; // 作答ID
    /**
     * Paging cursor: it starts at 0 and is set to the id of the last comment in each non-empty
     * response. It is sent as from in the next request.
     */
    private int from; // 从index开始获取列表
    /**
     * Only decides whether a response replaces the list (page 1) or is appended to it (any other
     * value). It is never sent to the server.
     */
    private int page;
    private int playCount; // 播放次数(有声)
    private int commentCount; // 评论数
    /**
     * Caches the submit button state, so the enable-and-recolor step in onTextChanged runs only
     * when the text goes from empty to non-empty.
     */
    private boolean isGreen; // 评论按钮是否绿色
    /**
     * Set to true only by the submit button before it hides the keyboard. onSoftKeyboardClosed
     * then sends the text instead of keeping it as a draft.
     */
    private boolean isClear; // 切换键盘时是否置空EditText
    private String author; // 评论对方姓名
    private int commentId; // 评论的评论ID
    /**
     * Data index of the comment being replied to, or -1 for a reply to the answer itself. The
     * panel reads it when it opens and when it closes, and sendComment_ reads it when it builds
     * the form.
     */
    private int commentPos; // 评论的评论pos      -1-回复作答
    /**
     * Unsent reply to the answer. Unsent replies to single comments are kept on each comment bean
     * through setTempComment.
     */
    private String tempComment = ""; // 回复作答临时评论

    private int placeholder;

    private AudioControl audioControl;
    /**
     * Starts true and is set true again after each fresh prepare. The first isPlay callback clears
     * it, so one play count is uploaded per playback from the start, not per resume.
     */
    private boolean isChangeMarquee = true; // 是否需要上传播放次数(有声)
    /**
     * Pause callbacks are ignored until the first play callback arrives.
     */
    private boolean isFirstPause = true;

    /**
     * Header views kept in fields so that the audio callbacks, uploadPlayCount_ and the comment
     * requests can update them after the headers are built.
     */
    private AppCompatTextView tvTotal;
    private GifImageView ivGif;
    private AppCompatImageView ivSoundPlay;
    private AppCompatTextView tvSoundTime;
    private AppCompatTextView tvListen;

    /**
     * Packs the question, answer type and answer bean into a nested bundle under intent_bundle,
     * using the same keys that initView reads back. A null activity makes this a no-op.
     */
    public static void startActivity(Activity activity, String question, int ansType,
                                     TaskAnswerListBean.DataBean bean) {
        if (activity == null)
            return;

        Intent it = new Intent(activity, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_question", question);
        bundle.putInt("bundle_ans_type", ansType);
        bundle.putParcelable("bundle_bean", bean);
        it.putExtra("intent_bundle", bundle);
        IntentUtil.start(activity, it);
    }

    /**
     * Same launch as startActivity, but started for a result through the given fragment with
     * request code 1004. The back arrow fills in the result extras. It returns early if either
     * argument is null.
     */
    public static void startActivityForResult(Activity activity, Fragment fragment, String question, int ansType,
                                              TaskAnswerListBean.DataBean bean) {
        if (activity == null || fragment == null)
            return;

        Intent it = new Intent(activity, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_question", question);
        bundle.putInt("bundle_ans_type", ansType);
        bundle.putParcelable("bundle_bean", bean);
        it.putExtra("intent_bundle", bundle);
        IntentUtil.startForResult(activity, fragment, it, 1004);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityCommentBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * Makes the status bar icons dark and registers networkReceiver for connectivity changes.
     * onDestroy undoes the registration.
     */
    @Override
    protected void init() {
        // 沉浸式
        ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .init();

        // 监听网络
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the context here, so the unregister in onDestroy has to stay paired with
        // this call.
        context.registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    protected void initView() {
        // The top bar is padded by the status bar height because ImmersionBar lets the content
        // draw under the status bar.
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        binding.top.tvTopCenter.setText(R.string.comment);

        // With no intent the method stops here, leaving the adapter, the headers and every
        // listener below unset.
        if (getIntent() == null)
            return;

        // 初始化输入框用户头像
        placeholder = app.getUserType() == 1
                ? R.drawable.img_placeholder_avatar_s : R.drawable.img_placeholder_avatar_t;
        // The placeholder picked by user type is also used for the avatar in the answer header. An
        // empty avatar path shows the placeholder directly. Otherwise the resource prefix is
        // joined to the stored path.
        if (TextUtils.isEmpty(app.getUserAvatar()))
            binding.ivUserInput.setImageResource(placeholder);
        else
            binding.ivUserInput.showAvatar(activity, context, app.getResFront() + app.getUserAvatar(), placeholder);

        // RV配置
        RecyclerViewUtil.config(new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false), binding.rv);
        // Change animations are turned off so that notifyItemChanged after a like redraws the row
        // in place instead of cross-fading it.
        if (binding.rv.getItemAnimator() != null)
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);

        // UI RV
        adapter = new CommentAdapter(null, activity);
        binding.rv.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn); // 默认显示动画

        // 集成LoadMore方案 - 上拉加载
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(0));
        // Each load-more raises page and fetches the next batch. What the server returns is
        // decided by from; page only keeps later batches appending.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getData();
        });

        // 列表点击
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position is an index into the adapter's data list, not into the RecyclerView. That
            // is why likeComment_ adds the header count back when it refreshes the row.
            TaskCommentBean.DataBean bean = (TaskCommentBean.DataBean) adapter.getData().get(position);
            if (bean == null)
                return;

            switch (view.getId()) {
                case R.id.iv_user:
                    // Only users of type 1 open a homepage. The last-page marker is recorded
                    // before leaving.
                    if (bean.getUser().getType() == 1) {
                        App.getApp().setLastPage("page_comment");
                        StudentHomepageActivity.startActivity(activity, bean.getUser().getId());
                    }
                    break;
                case R.id.v_delete:
                    // Deletion needs confirmation. Only the no-argument clickYes acts, and it
                    // passes the bean and its data index on to deleteComment.
                    YesOrNoDialog dialog = YesOrNoDialog.newInstance(getString(R.string.comment_8));
                    dialog.setOnYesOrNoListener(new OnYesOrNoListener() {
                        @Override
                        public void clickYes() {
                            deleteComment(bean, position);
                        }

                        @Override
                        public void clickYes(Object o) {

                        }

                        @Override
                        public void clickNo() {

                        }
                    });
                    dialog.show(getSupportFragmentManager(), YesOrNoDialog.TAG);
                    break;
                case R.id.ll_like:
                    // Repeated fast taps on the same view id are dropped.
                    if (ClickUtil.isFastDoubleClick(view.getId())) return; // 防止手速点击

                    // A like is allowed only while the user's own count is below the app maximum.
                    // For example, with a maximum of 3, a myPraiseAmt of 2 sends the like and a
                    // myPraiseAmt of 3 shows the toast. The request goes out after a one-second
                    // timer.
                    if (bean.getMyPraiseAmt() < app.getMaxLikeCount()) {
                        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                                .compose(RxSchedulers.normalSchedulers())
                                .subscribe(new CommonObserver<Long>(activity) {
                                    @Override
                                    public void onNext(Long aLong) {
                                        likeComment(bean, position);
                                    }
                                });
                    } else
                        ToastUtil.shortCenter(getString(R.string.task_answer_list_2));
                    break;
                case R.id.ll_reply:
                    // The author, target id and data index are stored before the keyboard opens,
                    // because onSoftKeyboardOpened and sendComment_ read them from these fields.
                    author = bean.getUser().getName();
                    commentId = bean.getId();
                    commentPos = position;

                    isClear = false;
                    KeyBoardUtil.showInput(context, binding.etDialog);
                    break;
            }
        });

        // Intent
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("intent_bundle");
            if (bundle != null) {
                question = bundle.getString("bundle_question");
                ansType = bundle.getInt("bundle_ans_type");
                dataBean = bundle.getParcelable("bundle_bean");

                // Without an answer bean only the empty view shows. No headers are added and
                // answerId stays 0.
                if (dataBean == null) {
                    ViewUtil.gone(binding.rv);
                    ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
                } else {
                    // The play state is reset before the header is built. This way the card starts
                    // in the not-played look, and the "00:00" markers the audio callbacks test for
                    // are in place.
                    clearPlayState();
                    answerId = dataBean.getId();
                    getHeader1(dataBean);
                    getHeader2();
                }
            }
        }

        // 监听键盘
        SoftKeyBroadManager softKeyBroadManager = new SoftKeyBroadManager(binding.layout);
        softKeyBroadManager.addSoftKeyboardStateListener(new SoftKeyBroadManager.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                ViewUtil.visible(binding.vDialog);
                ViewUtil.visible(binding.clDialog);
                // Bottom margin is the keyboard height minus the x70 dimension. A keyboard of 800
                // px with the dimension at 100 px gives a margin of 700 px.
                ViewUtil.setMargins(binding.clDialog, 0, 0, 0, keyboardHeightInPx - ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x70));

                // commentPos -1 labels the panel with the answer author's name and restores the
                // answer draft. Any other value labels it with the stored comment author's name
                // and restores the draft kept on that comment bean.
                if (commentPos == -1) {
                    if (userBean != null) {
                        author = userBean.getName();
                        if (!TextUtils.isEmpty(author)) {
                            String strDialog = getString(R.string.comment_1, author);
                            setTvDialog(strDialog);
                        }
                    }
                    binding.etDialog.setText(tempComment);
                } else {
                    if (!TextUtils.isEmpty(author)) {
                        String strDialog = getString(R.string.comment_2, author);
                        setTvDialog(strDialog);
                    }
                    binding.etDialog.setText(adapter.getData().get(commentPos).getTempComment());
                }
                EditTextUtil.setSelection(binding.etDialog);
            }

            @Override
            public void onSoftKeyboardClosed() {
                ViewUtil.gone(binding.vDialog);
                ViewUtil.gone(binding.clDialog);

                // getText on an EditText can return null. In that case the panel is hidden and
                // nothing is saved or sent.
                if (binding.etDialog.getText() == null)
                    return;

                // When the submit button set isClear, the text is sent and the draft is emptied.
                // Any other close, such as a tap on the dim view, keeps the text as a draft.
                // sendComment reads the text from etDialog, not from the draft.
                if (commentPos == -1) {
                    if (isClear) {
                        sendComment();
                        tempComment = "";
                    } else
                        tempComment = binding.etDialog.getText().toString();
                    // The answer draft is copied into the visible input stub, so unsent text stays
                    // in view after the panel closes.
                    binding.tvUserInput.setText(tempComment);
                } else {
                    if (isClear) {
                        sendComment();
                        adapter.getData().get(commentPos).setTempComment("");
                    } else
                        adapter.getData().get(commentPos).setTempComment(binding.etDialog.getText().toString());
                }
            }
        });
        binding.etDialog.addTextChangedListener(this);

        // 初始化控制有声
        if (ansType == 1) {
            // The audio control exists only for sound answers. Every later use checks ansType or
            // null first.
            audioControl = new AudioControl(context, null);
            audioControl.setOnAudioControlListener(new AudioControl.AudioControlListener() {
                @Override
                public void setCurPositionTime(int id, long positionTime) {

                }

                @Override
                public void setCurTimeString(int id, String timeString) {
                    // The first time string reported is kept as the start time while the start
                    // time still holds the "00:00" marker.
                    if (dataBean.getStartTime().equals("00:00")) {
                        dataBean.setStartTime(timeString);
                        setSoundTime(dataBean);
                    }

                    // 剩余时间
                    if (!dataBean.getEndTime().equals("00:00")) {
                        String[] arrEndTime = dataBean.getEndTime().split(":");
                        String[] arrCurrentTime = timeString.split(":");
                        // Both strings must split into exactly two parts, as "01:30" does, before
                        // they are converted, subtracted and formatted back. Any other shape
                        // leaves the countdown as it is.
                        if (arrEndTime.length == arrCurrentTime.length && arrEndTime.length == 2) {
                            String countdownTime = TimeUtil.numberToTime(TimeUtil.timeToNumber(dataBean.getEndTime())
                                    - TimeUtil.timeToNumber(timeString));
                            // The label is rewritten only when the new countdown differs and the
                            // stored one is not "00:00". While it reads "00:00", this branch
                            // leaves it alone.
                            if (!dataBean.getCountdownTime().equals("00:00") && !dataBean.getCountdownTime().equals(countdownTime)) {
                                dataBean.setCountdownTime(countdownTime);
                                setSoundTime(dataBean);
                            }
                        }
                    }
                }

                @Override
                public void setBufferedPositionTime(int id, long bufferedPositionTime) {

                }

                @Override
                public void setDurationTime(int id, long durationTime) {

                }

                @Override
                public void setDurationTimeString(int id, String timeString) {
                    // The duration is stored once: only while the end time is still "00:00" and
                    // the reported value is not "00:00". It also seeds the countdown, which lets
                    // the branch in setCurTimeString start updating.
                    if (dataBean.getEndTime().equals("00:00") && !timeString.equals("00:00")) {
                        dataBean.setEndTime(timeString);
                        dataBean.setCountdownTime(timeString);
                        setSoundTime(dataBean);
                    }
                }

                @Override
                public void getPlayIndex() {

                }

                @Override
                public void isError(int id, boolean error) {
                    // An error puts the bean back in its first-play state, so the next tap
                    // prepares the URL again instead of resuming.
                    if (error) {
                        dataBean.setFirst(true);
                        dataBean.setPlay(false);
                        dataBean.setPause(false);
                        ViewUtil.gone(ivGif);
                        setSoundIcon(ivSoundPlay, true);
                        setSoundTime(dataBean);
                        ToastUtil.shortCenter(R.string.audio_error);
                    }
                }

                @Override
                public void isBuffer(int id, boolean buffer) {

                }

                @Override
                public void isPlay(int id, boolean play) {
                    // Any play callback ends the starting window in which pause callbacks are
                    // ignored.
                    isFirstPause = false;
                    if (play) {
                        dataBean.setPlay(true);
                        dataBean.setPause(false);
                        ViewUtil.visible(ivGif);
                        setSoundIcon(ivSoundPlay, false);
                        setSoundTime(dataBean);

                        // The count is uploaded on the first play after a fresh prepare. Resumes
                        // from pause do not upload it again.
                        if (isChangeMarquee) {
                            isChangeMarquee = false;
                            uploadPlayCount(); // 上传播放次数
                        }
                    }
                }

                @Override
                public void isPause(int id, boolean pause) {
                    if (isFirstPause)
                        return;

                    if (pause) {
                        // The first flag stays false so the next tap resumes with play() instead
                        // of preparing again. The GIF is made invisible rather than gone, so it
                        // keeps its space.
                        dataBean.setFirst(false);
                        dataBean.setPlay(false);
                        dataBean.setPause(true);
                        ViewUtil.invisible(ivGif);
                        setSoundIcon(ivSoundPlay, true);
                        setSoundTime(dataBean);
                    }
                }

                @Override
                public void isEnd(int id, boolean end) {
                    // The end of playback resets the bean like an error does, but shows no toast.
                    // The next tap prepares the audio again.
                    if (end) {
                        dataBean.setFirst(true);
                        dataBean.setPlay(false);
                        dataBean.setPause(false);
                        ViewUtil.gone(ivGif);
                        setSoundIcon(ivSoundPlay, true);
                        setSoundTime(dataBean);
                    }
                }
            });
        }

        // 监听
        binding.top.top.setOnClickListener(this);
        binding.top.vTopLeft.setOnClickListener(this);
        binding.tvUserInput.setOnClickListener(this);
        binding.vDialog.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Starting at page 1 makes the first response replace the list and set the total count.
        page = 1;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Playback stops whenever the screen loses the foreground.
        if (ansType == 1 && audioControl != null)
            audioControl.pause(); // 暂停播放
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class tears the screen down.
        release();

        // 取消监听网络
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the failure is caught and only printed.
            context.unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text disables the submit button and turns it grey every time. Non-empty text
        // enables it and turns it green only on the first change after it was empty.
        if (s.toString().length() == 0) {
            binding.tvSubmit.setEnabled(false);
            binding.tvSubmit.setTextColor(ContextCompat.getColor(context, R.color.app_ca));
            isGreen = false;
        } else {
            if (!isGreen) {
                isGreen = true;

                binding.tvSubmit.setEnabled(true);
                binding.tvSubmit.setTextColor(ContextCompat.getColor(context, R.color.app_green));
            }
        }

        // At 100 characters or more a toast appears on every change. The text itself is not
        // shortened here.
        if (s.toString().length() >= 100)
            ToastUtil.shortCenter(getString(R.string.comment_5));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top:
                // A tap on the title bar scrolls the list back to the first header.
                binding.rv.smoothScrollToPosition(0);
                break;
            case R.id.v_top_left:
                // Returns the answer id, play count and comment count as the result, so the screen
                // that opened this one can update its row. playCount stays 0 unless the answer had
                // plays or an upload succeeded.
                Intent it = new Intent();
                it.putExtra("intent_comment_id", answerId);
                it.putExtra("intent_play_count", playCount);
                it.putExtra("intent_comment_count", commentCount);
                setResult(Activity.RESULT_OK, it);
                onBackPressed();
                break;
            case R.id.tv_user_input:
                // Replying to the answer sets commentPos to -1 and clears isClear, so a later
                // close stores a draft unless submit is tapped.
                commentPos = -1;
                isClear = false;
                KeyBoardUtil.showInput(context, binding.etDialog);
                break;
            case R.id.v_dialog:
                KeyBoardUtil.hideInput(context, binding.etDialog);
                break;
            case R.id.tv_submit:
                // While offline the keyboard stays open and the typed text is kept.
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(getString(R.string.toast_no_net));
                    return;
                }

                // The send does not happen here. Hiding the keyboard triggers
                // onSoftKeyboardClosed, which sees isClear and sends.
                isClear = true;
                KeyBoardUtil.hideInput(context, binding.etDialog);
                break;
        }
    }

    // 获取头部
    private void getHeader1(TaskAnswerListBean.DataBean dataBean) {
        // Builds the answer card from the item_share layout: the question, the author's avatar,
        // name and info, the sound player or the image and text, the play count and the date. It
        // is added as the first list header.
        View header1 = View.inflate(context, R.layout.item_share, null);
        ConstraintLayout clQuestion = header1.findViewById(R.id.cl_question);
        AppCompatTextView tvQuestion = header1.findViewById(R.id.tv_question);
        ConstraintLayout clUser = header1.findViewById(R.id.cl_user);
        ShapeImageView ivUser = header1.findViewById(R.id.iv_user);
        AppCompatTextView tvUser = header1.findViewById(R.id.tv_user);
        AppCompatTextView tvSchoolGrade = header1.findViewById(R.id.tv_school_grade);
        AppCompatImageView ivMore = header1.findViewById(R.id.iv_more);
        ConstraintLayout clImageText = header1.findViewById(R.id.cl_image_text);
        AppCompatTextView tvAnswerAbove = header1.findViewById(R.id.tv_answer_above);
        ShapeImageView ivAnswer = header1.findViewById(R.id.iv_answer);
        ShapeConstraintLayout clSound = header1.findViewById(R.id.cl_sound);
        // These views and tvListen are kept in fields because the audio callbacks and
        // uploadPlayCount_ change them after this method returns.
        ivSoundPlay = header1.findViewById(R.id.iv_sound_play);
        ivGif = header1.findViewById(R.id.iv_g);
        tvSoundTime = header1.findViewById(R.id.tv_sound_time);
        ConstraintLayout clDate = header1.findViewById(R.id.cl_date);
        AppCompatTextView tvDate = header1.findViewById(R.id.tv_date);
        AppCompatImageView ivListen = header1.findViewById(R.id.iv_listen);
        tvListen = header1.findViewById(R.id.tv_listen);
        View vLine = header1.findViewById(R.id.v_line);

        ViewUtil.visible(clDate);
        ViewUtil.visible(vLine);

        // 题目
        if (!TextUtils.isEmpty(question)) {
            ViewUtil.visible(clQuestion);
            tvQuestion.setText(question);
        }

        // 用户
        userBean = dataBean.getUser();
        // userBean also stays in its field, so onSoftKeyboardOpened can label answer replies with
        // this name.
        if (userBean != null) {
            ViewUtil.visible(clUser);

            // 头像
            if (TextUtils.isEmpty(userBean.getImg()))
                ivUser.setImageResource(placeholder);
            else
                ivUser.showAvatar(activity, context, app.getResFront() + userBean.getImg(), placeholder);
            // Unlike the list avatars, this avatar opens the homepage without checking the user
            // type.
            ivUser.setOnClickListener(v -> {
                if (ClickUtil.isFastDoubleClick(v.getId())) return; // 防止手速点击
                App.getApp().setLastPage("page_comment");
                StudentHomepageActivity.startActivity(activity, userBean.getId());
            });

            if (!TextUtils.isEmpty(userBean.getName())) {
                tvUser.setText(userBean.getName());
            }

            if (!TextUtils.isEmpty(userBean.getInfo())) {
                tvSchoolGrade.setText(userBean.getInfo());
            }
        }
        ViewUtil.gone(ivMore);

        // 作答
        switch (ansType) {
            // Sound answer: no URL hides the play button. Otherwise the icon follows the bean
            // flags. Playing shows the pause icon and the GIF. Paused shows the start icon with
            // the GIF invisible. Any other state shows the start icon with the GIF gone.
            case 1:
                ViewUtil.gone(clImageText);
                ViewUtil.visible(clSound);
                if (TextUtils.isEmpty(dataBean.getUrl())) {
                    ViewUtil.gone(ivSoundPlay);
                } else {
                    ViewUtil.visible(ivSoundPlay);
                    if (dataBean.isPlay()) {
                        ViewUtil.visible(ivGif);
                        setSoundIcon(ivSoundPlay, false);
                    } else {
                        if (dataBean.isPause()) {
                            ViewUtil.invisible(ivGif);
                            setSoundIcon(ivSoundPlay, true);
                        } else {
                            ViewUtil.gone(ivGif);
                            setSoundIcon(ivSoundPlay, true);
                        }
                    }
                    setSoundTime(dataBean);
                }
                // A tap pauses while playing and resumes while paused. In any other state it
                // prepares the full URL and plays it. Both start paths check the network first.
                clSound.setOnClickListener(v -> {
                    if (ansType == 1 && audioControl != null) {
                        // 播放音频
                        if (dataBean.isPlay()) {
                            audioControl.pause();
                        } else {
                            if (dataBean.isPause()) {
                                if (!NetworkUtil.isConnected()) {
                                    ToastUtil.longCenter(getString(R.string.toast_no_net));
                                    return;
                                }
                                audioControl.play();
                            } else {
                                if (!NetworkUtil.isConnected()) {
                                    ToastUtil.longCenter(getString(R.string.toast_no_net));
                                    return;
                                }
                                audioControl.prepare(app.getResFront() + dataBean.getUrl());
                                audioControl.play();
                                // Set after play() so that the next isPlay callback uploads one
                                // play count.
                                isChangeMarquee = true;
                            }
                        }
                    }
                });

                // 播放次数
                if (dataBean.getPlayAmt() > 0) {
                    ViewUtil.visible(ivListen);
                    playCount = dataBean.getPlayAmt();
                    tvListen.setText(String.valueOf(playCount));
                } else {
                    ViewUtil.gone(ivListen);
                }
                break;
            // Image-and-text answer: the description and image each show only when they are
            // non-empty. Tapping the image opens a full preview after a double-click and network
            // check.
            case 2:
                ViewUtil.visible(clImageText);
                ViewUtil.gone(clSound);
                ViewUtil.gone(ivListen);
                ViewUtil.gone(tvListen);
                if (!TextUtils.isEmpty(dataBean.getDesc())) {
                    ViewUtil.visible(tvAnswerAbove);
                    tvAnswerAbove.setText(dataBean.getDesc());
                } else
                    ViewUtil.gone(tvAnswerAbove);

                if (!TextUtils.isEmpty(dataBean.getUrl())) {
                    ViewUtil.visible(ivAnswer);
                    ivAnswer.show(activity, context, app.getResFront() + dataBean.getUrl(), R.drawable.img_placeholder);
                    ivAnswer.setOnClickListener(v -> {
                        if (ClickUtil.isFastDoubleClick(v.getId())) return; // 防止手速点击

                        if (!NetworkUtil.isConnected()) {
                            ToastUtil.longCenter(getString(R.string.toast_no_net));
                            return;
                        }
                        SubjectiveQuestionPreviewActivity.startActivity(activity, app.getResFront() + dataBean.getUrl());
                    });
                } else
                    ViewUtil.gone(ivAnswer);
                break;
        }

        // 时间
        if (dataBean.getTimestamp() > 0) {
            // The timestamp goes through two TimeUtil steps before it is shown. A timestamp of 0
            // or less leaves the date text as laid out.
            String strDate = TimeUtil.timedate(String.valueOf(dataBean.getTimestamp()));
            strDate = TimeUtil.formatReadingTaskDate(strDate);
            tvDate.setText(strDate);
        }

        // Added before getHeader2, so the answer card sits above the count line.
        adapter.addHeaderView(header1);
    }

    // 获取头部2
    private void getHeader2() {
        // The count header shows 0 until the first batch sets the total. tvTotal is assigned only
        // here.
        View header2 = View.inflate(context, R.layout.item_comment_header, null);
        tvTotal = header2.findViewById(R.id.tv);
        tvTotal.setText(getString(R.string.comment_6, 0));
        adapter.addHeaderView(header2);
    }

    // 获取数据
    private void getData() {
        // Each request follows the same steps. It stops with a toast when offline or when there is
        // no JWT. It refreshes the token first if needed and then calls the underscored method
        // that sends the request.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        // 请求刷新令牌
        if (JwtUtil.needRefresh()) {
            // After a refresh the request continues through the callback, so getData_ then reads
            // the new JWT from app.
            JwtUtil.refresh(activity, app.getJwt(), this::getData_);
        } else {
            getData_();
        }
    }

    private void getData_() {
        // The token travels under AUTHORIZATION in the first map. The query carries the answer id,
        // the cursor and the batch size.
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());

        Map<String, String> p = new HashMap<>();
        p.put("taskAnswerId", String.valueOf(answerId));
        p.put("from", String.valueOf(from));
        p.put("num", String.valueOf(NUM));

        Observable<TaskCommentBean> comment = RetrofitManager.getServiceV1().getComment(map, p);
        RxUtil.rxNew(activity, comment, new CommonObserver<TaskCommentBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(TaskCommentBean bean) {
                super.onNext(bean);
                // A null bean or an empty list ends load-more. If it came on page 1, page drops to
                // 0. The next load-more then raises it back to 1, so a later success replaces the
                // list instead of appending.
                if (bean == null || !NullUtil.isListNotNull(bean.getData())) {
                    LogUtil.e("获取任务评论错误>>>>>");
                    if (page == 1)
                        page = 0;
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    LogUtil.e("获取任务评论成功>>>>>");
                    if (page == 1) {
                        // The total is read only on the first batch. Later sends and deletes
                        // adjust commentCount locally.
                        if (bean.getMeta() != null) {
                            commentCount = bean.getMeta().getTotal();
                            tvTotal.setText(getString(R.string.comment_6, commentCount));
                        }
                        adapter.setList(bean.getData());
                    } else {
                        adapter.addData(bean.getData());
                    }
                    // The cursor moves to the id of the last item in the batch. For example, a
                    // batch ending with id 48 makes the next request send from=48.
                    from = bean.getData().get(bean.getData().size() - 1).getId();
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("获取任务评论失败>>>>>" + e.getMessage());
                // Failure works like an empty first batch for page, but marks load-more as failed
                // so the user can retry. from is unchanged, so the retry asks for the same batch.
                if (page == 1)
                    page = 0;
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    // 发送评论
    private void sendComment() {
        // Runs from onSoftKeyboardClosed after a submit. It goes through the same network, JWT and
        // refresh checks before sendComment_ runs.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        // 请求刷新令牌
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::sendComment_);
        } else {
            sendComment_();
        }
    }

    private void sendComment_() {
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());

        // Form fields: answerId; commentId, which is 0 when commentPos is -1 (a reply to the
        // answer) and otherwise the stored comment id; and the current etDialog text, or "" when
        // getText is null.
        List<MultipartBody.Part> parts = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("answerId", String.valueOf(answerId))
                .addFormDataPart("commentId", commentPos == -1 ? String.valueOf(0) : String.valueOf(commentId))
                .addFormDataPart("comment", binding.etDialog.getText() == null
                        ? "" : binding.etDialog.getText().toString())
                .build()
                .parts();

        Observable<TaskCommentPostBean> observable = RetrofitManager.getServiceV1().sendComment(map, parts);
        RxUtil.rxNew(activity, observable, new CommonObserver<TaskCommentPostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(TaskCommentPostBean bean) {
                super.onNext(bean);
                // A null body or null data only logs. The list and count stay unchanged.
                if (bean == null || bean.getData() == null) {
                    LogUtil.e("发送任务评论错误>>>>>");
                } else {
                    LogUtil.e("发送任务评论成功>>>>>");
                    TaskCommentPostBean.DataBean dataBean = bean.getData();
                    TaskCommentPostBean.DataBean.UserBean userBean = bean.getData().getUser();
                    TaskCommentPostBean.DataBean.CommentRefBean commentRefBean = bean.getData().getCommentRef();
                    TaskCommentPostBean.DataBean.CommentRefBean.UserBeanX userBeanX = null;
                    if (bean.getData().getCommentRef() != null) {
                        userBeanX = bean.getData().getCommentRef().getUser();
                    }

                    // The posted comment comes back as a different bean type, so it is copied
                    // field by field into the list's bean type. The user and the referenced
                    // comment are attached only when the response has them.
                    TaskCommentBean.DataBean dataBean1 = new TaskCommentBean.DataBean();
                    TaskCommentBean.DataBean.UserBean userBean1 = new TaskCommentBean.DataBean.UserBean();
                    TaskCommentBean.DataBean.CommentRefBean commentRefBean1 = new TaskCommentBean.DataBean.CommentRefBean();
                    TaskCommentBean.DataBean.CommentRefBean.UserBeanX userBeanX1 = new TaskCommentBean.DataBean.CommentRefBean.UserBeanX();
                    dataBean1.setId(dataBean.getId());
                    dataBean1.setComment(dataBean.getComment());
                    dataBean1.setPraiseAmt(dataBean.getPraiseAmt());
                    dataBean1.setTimestamp(dataBean.getTimestamp());
                    if (userBean != null) {
                        userBean1.setId(userBean.getId());
                        userBean1.setName(userBean.getName());
                        userBean1.setImg(userBean.getImg());
                        userBean1.setInfo(userBean.getInfo());
                        userBean1.setType(userBean.getType());
                        dataBean1.setUser(userBean1);
                    }
                    if (commentRefBean != null) {
                        commentRefBean1.setComment(commentRefBean.getComment());
                        commentRefBean1.setEnable(commentRefBean.getEnable());
                        if (userBeanX != null) {
                            userBeanX1.setId(userBeanX.getId());
                            userBeanX1.setName(userBeanX.getName());
                            userBeanX1.setImg(userBeanX.getImg());
                            userBeanX1.setInfo(userBeanX.getInfo());
                            userBeanX1.setType(userBeanX.getType());
                            commentRefBean1.setUser(userBeanX1);
                        }
                        dataBean1.setCommentRef(commentRefBean1);
                    }

                    // The new comment goes to the top of the data. The total goes up by one, and
                    // the list scrolls up to show the comment.
                    adapter.addData(0, dataBean1);
                    tvTotal.setText(getString(R.string.comment_6, ++commentCount));
                    binding.rv.smoothScrollToPosition(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("发送任务评论失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    // 点赞评论
    private void likeComment(TaskCommentBean.DataBean dataBean, int pos) {
        // Runs after the one-second timer from the like tap. The bean and its data index are kept
        // through any token refresh.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        // 请求刷新令牌
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> likeComment_(dataBean, pos));
        } else {
            likeComment_(dataBean, pos);
        }
    }

    private void likeComment_(TaskCommentBean.DataBean dataBean, int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());

        // The only form field is the comment id.
        List<MultipartBody.Part> parts = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("commentId", String.valueOf(dataBean.getId()))
                .build()
                .parts();

        Observable<PostBean> observable = RetrofitManager.getServiceV1().likeComment(map, parts);
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean bean) {
                super.onNext(bean);
                if (bean == null) {
                    LogUtil.e("点赞任务评论错误>>>>>");
                } else {
                    LogUtil.e("点赞任务评论成功>>>>>");
                    // Both praise counts are raised locally after success. The raised myPraiseAmt
                    // is what the next tap compares against the maximum.
                    dataBean.setPraiseAmt(dataBean.getPraiseAmt() + 1);
                    dataBean.setMyPraiseAmt(dataBean.getMyPraiseAmt() + 1);
                    // The data index is turned into an adapter position by adding the header
                    // count. With both headers, data index 0 is position 2.
                    adapter.notifyItemChanged(pos + adapter.getHeaderLayoutCount());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("点赞任务评论失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    // 删除评论
    private void deleteComment(TaskCommentBean.DataBean dataBean, int pos) {
        // Called from the confirmation dialog. It goes through the same checks and refresh path,
        // keeping the bean and its data index.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        // 请求刷新令牌
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> deleteComment_(dataBean, pos));
        } else {
            deleteComment_(dataBean, pos);
        }
    }

    private void deleteComment_(TaskCommentBean.DataBean dataBean, int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());

        // The comment id is passed as its own argument, apart from the token map.
        Observable<PostBean> observable = RetrofitManager.getServiceV1().deleteComment(String.valueOf(dataBean.getId()), map);
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean bean) {
                super.onNext(bean);
                if (bean == null) {
                    LogUtil.e("删除任务评论错误>>>>>");
                } else {
                    LogUtil.e("删除任务评论成功>>>>>");
                    // removeAt takes the data index. The total goes down by one on success.
                    adapter.removeAt(pos);
                    tvTotal.setText(getString(R.string.comment_6, --commentCount));

                    // Once the list is empty page goes back to 1. from keeps its last value.
                    if (adapter.getData().size() == 0)
                        page = 1;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("删除任务评论失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    // 上传播放次数(有声)
    private void uploadPlayCount() {
        // Triggered once per fresh playback from isPlay. It uses the same checks and token refresh
        // as the other requests.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        // 请求刷新令牌
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::uploadPlayCount_);
        } else {
            uploadPlayCount_();
        }
    }

    private void uploadPlayCount_() {
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", App.getApp().getJwt());

        List<MultipartBody.Part> parts = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("answerId", String.valueOf(dataBean.getId()))
                .build()
                .parts();

        Observable<PostBean> observable = RetrofitManager.getServiceV1().uploadTakeAnswerListPlayCount(map, parts);
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean bean) {
                super.onNext(bean);
                if (bean == null) {
                    LogUtil.e("任务回答列表上传播放次数错误>>>>>");
                } else {
                    LogUtil.e("任务回答列表上传播放次数成功>>>>>");
                    // The count shown is the bean's count plus one, and the bean is updated too.
                    // The back-arrow result carries this playCount.
                    playCount = dataBean.getPlayAmt() + 1;
                    dataBean.setPlayAmt(playCount);
                    tvListen.setText(String.valueOf(playCount));
                }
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

    private void setTvDialog(String strDialog) {
        // Colors the label from index 3 to the end with app_444, so the first three characters
        // keep the default color. setSpan throws if the string is shorter than three characters.
        SpannableString spannableString = new SpannableString(strDialog);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_444));
        spannableString.setSpan(foregroundColorSpan, 3, strDialog.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvDialog.setText(spannableString);
    }

    // 设置播放图标
    private void setSoundIcon(AppCompatImageView imageView, boolean isStartPlay) {
        // true shows the start icon, for a stopped or paused state. false shows the pause icon
        // while playing.
        imageView.setImageResource(isStartPlay
                ? R.drawable.ic_play_start_green : R.drawable.ic_play_pause_green);
    }

    // 设置播放时间
    private void setSoundTime(TaskAnswerListBean.DataBean dataBean) {
        // While the countdown is still "00:00", the label shows the stored voice length,
        // multiplied by 1000 before formatting. After that it shows the countdown string.
        if (dataBean.getCountdownTime().equals("00:00"))
            tvSoundTime.setText(TimeUtil.getCountTimeByLong(dataBean.getVoiceTime() * 1000));
        else
            tvSoundTime.setText(dataBean.getCountdownTime());
    }

    // 释放
    public void release() {
        // Only sound answers create a player, so only they have one to release.
        if (ansType == 1) {
            if (audioControl != null)
                audioControl.release();
        }
    }

    /**
     * 清除播放状态
     */
    public void clearPlayState() {
        // Puts the bean back into its first-play state and sets all three time strings to the
        // "00:00" marker that the audio callbacks test for. A null bean is skipped.
        if(dataBean == null)
            return;

        dataBean.setFirst(true);
        dataBean.setPlay(false);
        dataBean.setPause(false);
        dataBean.setStartX(0);
        dataBean.setStartTime("00:00");
        dataBean.setEndTime("00:00");
        dataBean.setCountdownTime("00:00");
    }

    /**
     * 监听网络
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On a connectivity change that leaves the device offline, a sound answer's playback
            // is paused. Regaining the network does not resume it.
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    if (!NetworkUtil.isConnected()) {
                        if (ansType == 1) {
                            if (audioControl != null)
                                audioControl.pause();
                        }
                    }
                }
            }
        }
    };
}
