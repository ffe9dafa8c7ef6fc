/*
 * Shows the detail page for one book, fetching its data either from the online book endpoint or
 * from the user-type-specific offline endpoint and writing the result straight into the view
 * binding. Almost every network call comes in a pair: a wrapper that checks connectivity and the
 * stored JWT and refreshes the token when needed, then an underscore method that builds the
 * AUTHORIZATION header and subscribes. For online books the page also pages in an audio list,
 * mirrors it into a list of media sources driven by AudioControl, and uses player callbacks to
 * keep item flags, the mini player and the title marquee in step. Collect state, question status,
 * the read button label and the reading-time reports are further requests that run independently
 * and can finish in any order. Shared fields such as bookId, playIndex, currentSoundBean and
 * maxRequest tie these flows together.
 */
package com.weldaro.readbook.ui.activity.book;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.book.BookDetailRecommendAdapter;
import com.weldaro.readbook.adapter.book.BookDetailSoundAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.book.BookCollectBean;
import com.weldaro.readbook.bean.book.BookDetailICollectBean;
import com.weldaro.readbook.bean.book.BookDetailOfflineBean;
import com.weldaro.readbook.bean.book.BookDetailOnlineBean;
import com.weldaro.readbook.bean.book.BookDetailSoundBean;
import com.weldaro.readbook.bean.book.BookReadInfoBean;
import com.weldaro.readbook.bean.book.BookReadTimeBean;
import com.weldaro.readbook.bean.post.PostBean;
import com.weldaro.readbook.bean.question.QuestionStatusBean;
import com.weldaro.readbook.bean.task.TaskEndBean;
import com.weldaro.readbook.databinding.ActivityBookDetailBinding;
import com.weldaro.readbook.manager.AudioControl;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxSchedulers;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.me.StudentHomepageActivity;
import com.weldaro.readbook.ui.activity.question.ObjectiveQuestionActivity;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.ui.fragment.dialog.BookDetailShareJumpDialog;
import com.weldaro.readbook.util.AppUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.FileUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;
import com.weldaro.readbook.view.LoadMoreView;
import com.weldaro.reader.Reader;
import com.weldaro.reader.lacator.ReadLocator;
import com.weldaro.reader.listener.HighLightListener;
import com.weldaro.reader.listener.OnHighlightListener;
import com.weldaro.reader.listener.ReadLocatorListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Acts as its own click listener, reader highlight listener, locator listener and reader-closed
 * listener; every click is routed through onClick by view id.
 */
public class BookDetailActivity extends BaseActivity implements View.OnClickListener, OnHighlightListener, ReadLocatorListener, Reader.OnClosedListener {

    /**
     * Inflated in getLayoutView; every view access in this class goes through it, so nothing may
     * touch it before inflation.
     */
    private ActivityBookDetailBinding binding;
    /**
     * Filled from the extra "intent_is_online_book"; false selects the online path with the sound
     * list, recommendations and read button, while true selects the offline endpoints only.
     */
    private boolean isOffline;
    private int bookId;
    /**
     * Optional; it is added to the online book query only when non-empty.
     */
    private String tagId;
    /**
     * A value above 0 hides the recommendation list and is the only case in which
     * postBookTaskReadingTime sends anything.
     */
    private int taskId;
    private int isRead;
    /**
     * A value above 0 shows a label that includes this number; 0 or less hides the label.
     */
    private int recentDay;
    /**
     * True only when startActivityForResult was called with request code 1013; it makes the final
     * back press store the last page and return RESULT_OK.
     */
    private boolean isDataPoint;

    /**
     * Id of the reader taken from readInfo (online) or recentRead (offline) and passed to the
     * homepage screen; it stays 0 when the response carries none.
     */
    private int readerId;
    /**
     * Opened by read() when readMode is 2; an empty value makes the read button do nothing.
     */
    private String webUrl;
    /**
     * Download source for the local ePub file and, when readMode is 1, a required non-empty value
     * before the web reader opens.
     */
    private String ePubUrl;
    /**
     * Opened by the AI entry and handed to openBook; the click is ignored while it is empty.
     */
    private String aiUrl;
    /**
     * Opened by the radio entry; the click is ignored while it is empty.
     */
    private String radioUrl;
    /**
     * Opened by the activity label; the click is ignored while it is empty.
     */
    private String activityUrl;
    /**
     * Built by initEPub as files dir + "/hyreader/" + bookId + ".ePub", e.g. 57 gives
     * ".../hyreader/57.ePub"; it stays null until online data arrives, so downloadOrOpenBook
     * returns early before that.
     */
    private String bookPath;
    /**
     * Id returned when a download starts; a non-zero value tells onDestroy there is a task to
     * pause.
     */
    private int downloadId;
    /**
     * Cover path kept for the share dialog and openBook; online responses give a path that is
     * prefixed with the resource front, offline ones a full address.
     */
    private String bookImg;
    private String bookName;
    private String bookAuthor;
    /**
     * Last read position from getBookReadInfo, formatted into the web reader address; it is only
     * overwritten with non-empty values, never cleared.
     */
    private String bookCfi;
    /**
     * Total reading time from getBookReadTime, assigned only when the server value is 0 or more,
     * and handed to openBook.
     */
    private int readTime;
    /**
     * 0 keeps the bottom read bar hidden, 1 opens the ePub web reader, 2 opens webUrl; read() does
     * nothing for any other value.
     */
    private int readMode;
    /**
     * Server id of the collect record; deleteBookCollect_ puts it in the request path, so it must
     * be set by getBookCollect_ or postBookCollect_ first.
     */
    private int collectId;

    /**
     * 1 when the online response reports hasTask == 1, else 0; sent as the isTask form field when
     * reading ends.
     */
    private int isTask;
    /**
     * Set to true by either question status response that reports at least one question and only
     * ever set to true here; handed to openBook.
     */
    private boolean hasTask;

    /**
     * The question and answer counts of each kind are compared for equality to decide whether that
     * kind is finished.
     */
    private int subjectiveQuestionCount;
    private int subjectiveAnswerCount;
    private int objectiveQuestionCount;
    private int objectiveAnswerCount;

    /**
     * Tracks whether the ePub file exists locally; initEPub sets it from the file check and the
     * download callbacks flip it.
     */
    private boolean canOpenEPub;

    /**
     * Sent as the "num" parameter, so each audio page request asks for up to 10 items.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * One-based page of the audio list; initData sets 1, load-more increments it before
     * requesting, and an empty or failed first page resets it to 0.
     */
    private int page;
    private BookDetailSoundAdapter soundAdapter;
    /**
     * Holds one media source per adapter item in the same order, so playIndex addresses both the
     * adapter and the player; later pages append to it.
     */
    private final List<MediaSource> mediaSources = new ArrayList<>();
    /**
     * Created only when the first audio page has items; every audio action checks it for null, so
     * a book without audio never plays.
     */
    private AudioControl audioControl;
    /**
     * Adapter position of the current track, written by item clicks and by each player callback
     * that carries an index.
     */
    private int playIndex;
    /**
     * Never reassigned in this class, so getPlayIndex always advances to the next track when the
     * player asks for one.
     */
    private boolean isChangePlayIndex = true;
    /**
     * When true the next isPlay restarts the marquee and reports a play; it is cleared there and
     * set again when a track is started through playNewList.
     */
    private boolean isChangeMarquee = true;
    /**
     * Stays true until the first isPlay callback; until then isPause only writes the track title.
     */
    private boolean isFirstPause = true;
    /**
     * Item at playIndex whose flags and time strings the callbacks update; set to the first item
     * when page 1 loads.
     */
    private BookDetailSoundBean.DataBean.AudiosBean currentSoundBean;

    /**
     * Chooses whether a click on the collect area deletes or posts the collect record.
     */
    private boolean isCollect;

    /**
     * Only created when taskId is 0 or less, and the online response fills it only under the same
     * condition.
     */
    private BookDetailRecommendAdapter recommendAdapter;

    /**
     * 处理多次请求
     */
    private int maxRequest;

    /**
     * Pauses audio as soon as a connectivity broadcast arrives while NetworkUtil reports no
     * connection; registered in init and unregistered in onDestroy.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both the action and the current connection are checked, so a broadcast announcing a
            // new connection leaves playback alone.
            if (intent != null && intent.getAction() != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) && !NetworkUtil.isConnected()) {
                pauseAudio();
            }
        }
    };

    //region 静态方法 startActivity
    public static void startActivity(Activity activity, boolean isOffline, int bookId, String tagId, int taskId, int isRead, int recentDay) {
        if (activity == null) return;
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(activity.getString(R.string.toast_no_net));
            return;
        }
        Intent intent = new Intent(activity, BookDetailActivity.class);
        intent.putExtra("intent_is_online_book", isOffline);
        intent.putExtra("intent_book_id", bookId);
        intent.putExtra("intent_tag_id", tagId);
        intent.putExtra("intent_task_id", taskId);
        intent.putExtra("intent_is_read", isRead);
        intent.putExtra("intent_recent_day", recentDay);
        IntentUtil.start(activity, intent);
    }

    /**
     * Same extras as startActivity plus the data-point flag, which is true exactly when
     * requestCode is 1013.
     */
    public static void startActivityForResult(Activity activity, boolean isOffline, int bookId, String tagId, int taskId, int isRead, int recentDay, int requestCode) {
        if (activity == null) return;
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(activity.getString(R.string.toast_no_net));
            return;
        }
        Intent intent = new Intent(activity, BookDetailActivity.class);
        intent.putExtra("intent_is_online_book", isOffline);
        intent.putExtra("intent_book_id", bookId);
        intent.putExtra("intent_tag_id", tagId);
        intent.putExtra("intent_task_id", taskId);
        intent.putExtra("intent_is_read", isRead);
        intent.putExtra("intent_recent_day", recentDay);
        intent.putExtra("intent_is_data_point", requestCode == 1013);
        IntentUtil.startForResult(activity, intent, requestCode);
    }
    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || requestCode != 1000) return;
        if (data == null) return;
        // A finished book posts the reading-end request, and only for user type 1.
        if (data.getBooleanExtra("intent_is_read_end", false)) {
            if (app.getUserType() == 1) {
                postTaskEnd();
            }
        } else {
            // A session counts only when it reports more than 0; e.g. chapter 3, count 420 and two
            // time strings are forwarded unchanged to postBookReadingTime for user type 1.
            if (data.getIntExtra("intent_has_reading_count", 0) > 0) {
                if (app.getUserType() == 1) {
                    postBookReadingTime(data.getIntExtra("intent_chapter_index", 0), data.getIntExtra("intent_has_reading_count", 0), data.getStringExtra("intent_start_reading_time"), data.getStringExtra("intent_end_reading_time"));
                }
            }
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // Keeps the binding in a field because every later method reads views from it.
        binding = ActivityBookDetailBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        //沉浸式状态栏
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered before the intent check, so it is registered whenever init
        // runs and onDestroy always has something to unregister.
        registerReceiver(networkReceiver, intentFilter);
        //初始化传参
        Intent intent = getIntent();
        // With no intent the fields keep Java defaults, so isOffline stays false and bookId stays
        // 0.
        if (intent == null) return;
        // When the extra is missing the default is true, which selects the offline path.
        isOffline = intent.getBooleanExtra("intent_is_online_book", true);
        bookId = intent.getIntExtra("intent_book_id", 0);
        tagId = intent.getStringExtra("intent_tag_id");
        taskId = intent.getIntExtra("intent_task_id", 0);
        isRead = intent.getIntExtra("intent_is_read", 0);
        recentDay = intent.getIntExtra("intent_recent_day", 0);
        isDataPoint = intent.getBooleanExtra("intent_is_data_point", false);
    }

    @Override
    protected void initView() {
        //隐藏全部内容，显示加载框
        ViewUtil.gone(binding.sv);
        // Every outcome of the book fetch, including its early no-network and no-JWT returns,
        // shows the scroll view again and hides this loading layout.
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
        //绘制沉浸式标题
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        binding.top.tvTopCenter.setText(R.string.title_book_detail);
        //动态设置右上角按钮，不要在xml中设置默认值
        if (app.getUserType() == 1 && TextUtils.isEmpty(app.getTeacherJwt())) {
            ViewUtil.visible(binding.top.vTopRight);
            binding.top.ivTopRight.setImageResource(R.drawable.ic_share_black_new);
            ViewUtil.visible(binding.top.ivTopRight);
            ViewUtil.setMargins(context, binding.top.ivTopRight, 0, 0, R.dimen.x28, 0);
            ViewUtil.setWidthAndHeight(binding.top.ivTopRight, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x46), ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x46));
        }
        //滚动到顶部
        binding.sv.post(() -> binding.sv.fullScroll(ScrollView.FOCUS_UP));
        //初始化各种数字
        binding.tvReadingNum.setText(String.valueOf(0));
        //判断线上或线下书籍
        if (!isOffline) {
            //线上书籍
            binding.tvSoundList.setText(getString(R.string.book_detail_25, 0));
            // Everything in this branch is online-only: the audio list, the recommendations and
            // the read button state.
            RecyclerViewUtil.config(new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false), binding.rvSoundList);
            // Change animations are turned off because notifyItemChanged is called for time
            // strings and play counts, which would otherwise flash the row.
            if (binding.rvSoundList.getItemAnimator() != null) {
                //局部刷新时取消动画
                ((SimpleItemAnimator) binding.rvSoundList.getItemAnimator()).setSupportsChangeAnimations(false);
            }
            // Starts empty; getSoundData_ fills it with setList on page 1 and addData afterwards.
            soundAdapter = new BookDetailSoundAdapter(null);
            binding.rvSoundList.setAdapter(soundAdapter);
            soundAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
            soundAdapter.getLoadMoreModule().setEnableLoadMore(true);
            soundAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(0));
            // The page number is raised before the request; only a failure on page 1 resets it, so
            // a failed later page keeps the raised value.
            soundAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                page++;
                getSoundData();
            });
            // An item click has three outcomes: a playing item pauses, a paused item resumes, and
            // any other item (never played, ended or failed) is started fresh with playNewList and
            // flagged so the next isPlay restarts the marquee and reports a play.
            soundAdapter.setOnAudioClickListener((adapter, view, playIndex) -> {
                BookDetailSoundBean.DataBean.AudiosBean soundBean = (BookDetailSoundBean.DataBean.AudiosBean) adapter.getData().get(playIndex);
                if (soundBean == null) return;
                if (audioControl == null) return;
                this.playIndex = playIndex;
                currentSoundBean = soundBean;
                // The position is set before pausing or playing so the control acts on the tapped
                // track rather than the previous one.
                audioControl.setPosition(playIndex);
                if (currentSoundBean.isPlay()) {
                    audioControl.pause();
                } else if (currentSoundBean.isPause()) {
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
                    audioControl.playNewList();
                    this.isChangeMarquee = true;
                }
            });
            // Recommendations are set up only when there is no task, matching the check in the
            // online response handler.
            if (taskId <= 0) {
                RecyclerViewUtil.config(new CustomLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), binding.rvRecommend);
                recommendAdapter = new BookDetailRecommendAdapter(null, activity, GlideApp.with(context).asDrawable());
                binding.rvRecommend.setAdapter(recommendAdapter);
                recommendAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
                // Opens the chosen book as a fresh online detail page and then leaves this one
                // through onBackPressed, which also returns the data-point result when isDataPoint
                // is set.
                recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (ClickUtil.isFastDoubleClick()) return;
                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.longCenter(getString(R.string.toast_no_net));
                        return;
                    }
                    BookDetailOnlineBean.DataBean.RecommendBooksBean bookBean = (BookDetailOnlineBean.DataBean.RecommendBooksBean) adapter.getData().get(position);
                    if (bookBean == null) return;
                    BookDetailActivity.startActivity(activity, false, bookBean.getId(), null, 0, 0, 0);
                    onBackPressed();
                });
            }
            //根据学生版和教师版设置按钮是否可用
            if (app.getUserType() == 1) {
                binding.btnReadStudent.setEnablePause(false);
                binding.btnReadStudent.setSelected(true);
            } else if (app.getUserType() == 2) {
                binding.btnReadTeacher.setEnablePause(false);
                binding.btnReadTeacher.setSelected(true);
            }
        }
        //点击事件
        binding.top.top.setOnClickListener(this);
        binding.top.vTopLeft.setOnClickListener(this);
        binding.top.vTopRight.setOnClickListener(this);
        binding.ivBook.setOnClickListener(this);
        //根据学生版和教师版隐藏按钮设置点击事件
        if (app.getUserType() == 1) {
            //学生
            ViewUtil.visible(binding.vCollect);
            ViewUtil.visible(binding.ivCollect);
            ViewUtil.visible(binding.tvCollect);
            ViewUtil.visible(binding.btnReadStudent);
            ViewUtil.gone(binding.btnReadTeacher);
            binding.btnReadStudent.setOnClickListener(this);
        } else if (app.getUserType() == 2) {
            //老师
            ViewUtil.gone(binding.vCollect);
            ViewUtil.gone(binding.ivCollect);
            ViewUtil.gone(binding.tvCollect);
            ViewUtil.gone(binding.btnReadStudent);
            ViewUtil.visible(binding.btnReadTeacher);
            binding.btnReadTeacher.setOnClickListener(this);
        }
        binding.vReader.setOnClickListener(this);
        binding.tvOb.setOnClickListener(this);
        binding.tvSub.setOnClickListener(this);
        binding.vSound.setOnClickListener(this);
        binding.ivSoundMenu.setOnClickListener(this);
        binding.clAi.setOnClickListener(this);
        binding.clActivity.setOnClickListener(this);
        binding.tvActivityIng.setOnClickListener(this);
        binding.vSoundListBg.setOnClickListener(this);
        binding.tvSoundList.setOnClickListener(this);
        binding.vCollect.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The online path starts four requests that run independently, so bookPath, readTime and
        // the audio list can arrive in any order.
        if (!isOffline) {
            //线上书籍
            getOnlineBook();
            getBookReadTime();
            // Page must be 1 before the first fetch, because getSoundData_ treats page 1 as the
            // load that builds the player.
            page = 1;
            getSoundData();
            if (app.getUserType() == 1) {
                getBookCollect();
            }
        } else {
            //线下书籍
            getOfflineBook();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isOffline) {
            //线上书籍且用户为学生时获取主观题客观题状态
            if (app.getUserType() == 1) {
                getSubjectiveQuestionStatus();
                getObjectiveQuestionStatus();
            }
        }
        //每次重新进入页面都获取是否有阅读信息
        getBookReadInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isOffline) {
            //线上书籍在页面暂停时暂停音频播放
            pauseAudio();
        }
    }

    @Override
    protected void onDestroy() {
        if (!isOffline) {
            releaseAudio();
        }
        if (downloadId != 0) FileDownloader.getImpl().pause(downloadId);
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the audio sheet is visible, back only hides the sheet and the page stays open.
        if (binding.clSoundList.getVisibility() == View.VISIBLE) {
            hideSoundList();
        } else {
            if (isDataPoint) {
                //设置上一页退回本页
                app.setLastPage("page_book_detail");
                setResult(RESULT_OK);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onHighlight(HighLightListener highLightListener, HighLightListener.HighLightAction highLightAction) {
        LogUtil.e("阅读器高亮>>>>>highlight id = " + highLightListener.getUUID() + " type = " + highLightAction);
    }

    @Override
    public void saveReadLocator(ReadLocator readLocator) {
    }

    @Override
    public void onReaderClosed() {
        LogUtil.e("阅读器关闭>>>>>");
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.top) {
            binding.sv.post(() -> binding.sv.fullScroll(ScrollView.FOCUS_UP));
        } else if (vId == R.id.v_top_left) {
            onBackPressed();
        } else if (vId == R.id.v_top_right) {
            //分享
            share();
        } else if (vId == R.id.iv_book || vId == R.id.btn_read_student || vId == R.id.btn_read_teacher) {
            //去阅读
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(getString(R.string.toast_no_net));
                return;
            }
            // Offline books do nothing here.
            if (!isOffline) {
                //线上
                read();
            }
        } else if (vId == R.id.v_reader) {
            // readerId may still be 0 when no reader info came back.
            StudentHomepageActivity.startActivity(activity, readerId);
        } else if (vId == R.id.tv_ob) {
            if (ClickUtil.isFastDoubleClick(vId)) return;
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(getString(R.string.toast_no_net));
                return;
            }
            // Status 2 is stored when the book has no objective questions, so a toast replaces
            // opening the question screen.
            if (app.getObjectStatus() == 2) {
                ToastUtil.shortCenter(R.string.question_25);
            } else {
                ObjectiveQuestionActivity.startActivity(activity, bookId, false, true);
            }
        } else if (vId == R.id.tv_sub) {
            if (ClickUtil.isFastDoubleClick(vId)) return;
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(getString(R.string.toast_no_net));
                return;
            }
            // Status 2 is stored when the book has no subjective questions, so a toast replaces
            // opening the question screen.
            if (app.getSubjectStatus() == 2) {
                ToastUtil.shortCenter(R.string.question_25);
            } else {
                SubjectiveQuestionActivity.startActivity(activity, false, "", bookId, "detail", false);
            }
        } else if (vId == R.id.v_sound) {
            //播放
            if (audioControl == null) return;
            audioControl.setPosition(playIndex);
            if (binding.ivSoundPlay.isSelected()) {
                audioControl.pause();
            } else {
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(getString(R.string.toast_no_net));
                    return;
                }
                audioControl.play();
            }
        } else if (vId == R.id.iv_sound_menu) {
            //打开或关闭列表
            if (binding.clSoundList.getVisibility() == View.VISIBLE) {
                hideSoundList();
            } else {
                showSoundList();
            }
        } else if (vId == R.id.cl_ai) {
            //AI
            if (ClickUtil.isFastDoubleClick(vId)) return;
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(getString(R.string.toast_no_net));
                return;
            }
            // An entry without an address is ignored silently.
            if (TextUtils.isEmpty(aiUrl)) {
                return;
            }
            WebActivity.startActivity(activity, aiUrl, true, "", R.color.bg_ai, R.color.white, 0, false, 0);
        } else if (vId == R.id.cl_activity) {
            //电台入口
            if (ClickUtil.isFastDoubleClick(vId)) return;
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(getString(R.string.toast_no_net));
                return;
            }
            // An entry without an address is ignored silently.
            if (TextUtils.isEmpty(radioUrl)) {
                return;
            }
            //埋点
            TCAgent.onEvent(context, "鲸语电台入口点击");
            WebActivity.startActivity(activity, radioUrl, true, "", R.color.white, R.color.app_green, 0, false, 0);
        } else if (vId == R.id.tv_activity_ing) {
            //活动入口
            if (ClickUtil.isFastDoubleClick(vId)) return;
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(getString(R.string.toast_no_net));
                return;
            }
            // An entry without an address is ignored silently.
            if (TextUtils.isEmpty(activityUrl)) {
                return;
            }
            //埋点
            TCAgent.onEvent(context, "活动入口点击", "书籍详情");
            WebActivity.startActivity(activity, activityUrl, true, "", R.color.white, R.color.app_green, 0, false, 0);
        } else if (vId == R.id.v_sound_list_bg || vId == R.id.tv_sound_list) {
            //关闭列表
            hideSoundList();
        } else if (vId == R.id.v_collect) {
            //收藏或取消收藏
            if (isCollect) {
                //是收藏书籍，要取消收藏
                deleteBookCollect();
            } else {
                //未收藏书籍，要收藏
                postBookCollect();
            }
        }
    }

    //region 线上书籍
    /**
     * 获取线上书籍数据
     */
    private void getOnlineBook() {
        if (!NetworkUtil.isConnected()) {
            ViewUtil.visible(binding.sv);
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        // The early returns also reveal the content, because nothing else would hide the loading
        // layout.
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ViewUtil.visible(binding.sv);
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        //判断JWT是否刷新
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                //刷新后重新请求
                getOnlineBook_();
            });
        } else {
            getOnlineBook_();
        }
    }

    /**
     * Queries the online detail by bookId, adding tagId only when it is non-empty.
     */
    private void getOnlineBook_() {
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("AUTHORIZATION", app.getJwt());
        Map<String, String> mapQuery = new HashMap<>();
        if (!TextUtils.isEmpty(tagId)) {
            mapQuery.put("tagId", tagId);
        }
        Observable<BookDetailOnlineBean> observable = RetrofitManager.getServiceV1().getOnlineBook(String.valueOf(bookId), mapHeader, mapQuery);
        RxUtil.rxNew(activity, observable, new CommonObserver<BookDetailOnlineBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);

            }

            @Override
            public void onNext(BookDetailOnlineBean bodyBean) {
                super.onNext(bodyBean);
                ViewUtil.visible(binding.sv);
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                // A response counts as valid only when data is present and its bookId is above 0;
                // otherwise it is only logged, though the content is already shown.
                if (bodyBean.getData() != null && bodyBean.getData().getBookId() > 0) {
                    LogUtil.e("Get学生线上书籍详情成功>>>>>");
                    BookDetailOnlineBean.DataBean dataBean = bodyBean.getData();

                    ePubUrl = dataBean.getEpubUrl();
                    webUrl = dataBean.getWebUrl();

                    //初始化阅读器相关信息，主要是ePub文件路径
                    initEPub();

                    // Without a cover the placeholder image gets the book name laid over it;
                    // otherwise the relative cover path is prefixed with the resource front.
                    if (TextUtils.isEmpty(dataBean.getBookPicture())) {
                        binding.ivBook.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                        ViewUtil.visible(binding.tvBookPlaceHolder);
                        binding.tvBookPlaceHolder.setText(dataBean.getBookName());
                    } else {
                        binding.ivBook.showRoundCorner(activity, context, app.getResFront() + dataBean.getBookPicture(), R.dimen.x12);
                        ViewUtil.gone(binding.tvBookPlaceHolder);
                    }
                    if (recentDay > 0) {
                        ViewUtil.visible(binding.tvRecentDay);
                        binding.tvRecentDay.setText(getString(R.string.book_detail_26, recentDay));
                    } else {
                        ViewUtil.gone(binding.tvRecentDay);
                    }
                    if (dataBean.getBookName() != null) {
                        ViewUtil.visible(binding.tvBook);
                        binding.tvBook.setText(dataBean.getBookName());
                    } else {
                        ViewUtil.gone(binding.tvBook);
                    }
                    if (dataBean.getBookWriter() != null) {
                        ViewUtil.visible(binding.tvAuthor);
                        binding.tvAuthor.setText(dataBean.getBookWriter());
                    } else {
                        ViewUtil.gone(binding.tvAuthor);
                    }
                    if (dataBean.getBookPress() != null) {
                        ViewUtil.visible(binding.tvHouse);
                        binding.tvHouse.setText(dataBean.getBookPress());
                    } else {
                        ViewUtil.gone(binding.tvHouse);
                    }
                    // The description section is always shown, falling back to a fixed string when
                    // the description is empty.
                    String description = dataBean.getDescription();
                    ViewUtil.visible(binding.clDesc);
                    if (!TextUtils.isEmpty(description)) {
                        binding.tvDesc.setContent(description);
                    } else {
                        binding.tvDesc.setContent(getString(R.string.personal_info_8));
                    }
                    // Missing task data counts as no task.
                    if (dataBean.getTask() != null && dataBean.getTask().getHasTask() == 1) {
                        isTask = 1;
                    } else {
                        isTask = 0;
                    }
                    // The AI entry needs a non-empty address; its label shows the similarity
                    // level.
                    if (dataBean.getAiBook() != null && !TextUtils.isEmpty(dataBean.getAiBook().getUrl())) {
                        aiUrl = dataBean.getAiBook().getUrl();
                        ViewUtil.visible(binding.clAi);
                        binding.tvAi.setText(String.valueOf(dataBean.getAiBook().getSimilarLevel()));
                    } else {
                        ViewUtil.gone(binding.clAi);
                    }
                    if (dataBean.getRadio() != null && !TextUtils.isEmpty(dataBean.getRadio().getLink())) {
                        ViewUtil.visible(binding.clActivity);
                        // The count is wrapped in fixed characters; e.g. an amount of 12 is placed
                        // between them unchanged.
                        String amt = "共" + dataBean.getRadio().getAmt() + "篇";
                        binding.tvActivityCount.setText(amt);
                        radioUrl = dataBean.getRadio().getLink();
                        if (!TextUtils.isEmpty(dataBean.getRadio().getName())) {
                            String name = "《" + dataBean.getRadio().getName() + "》";
                            binding.tvActivityTitle.setText(name);
                        }
                        // Both school and class give "school · class", a school alone gives the
                        // school, and every other case uses the class, which may itself be empty.
                        String desc;
                        if (!TextUtils.isEmpty(dataBean.getRadio().getSchoolName()) && !TextUtils.isEmpty(dataBean.getRadio().getClassName())) {
                            desc = dataBean.getRadio().getSchoolName() + " · " + dataBean.getRadio().getClassName();
                        } else if (!TextUtils.isEmpty(dataBean.getRadio().getSchoolName()) && TextUtils.isEmpty(dataBean.getRadio().getClassName())) {
                            desc = dataBean.getRadio().getSchoolName();
                        } else {
                            desc = dataBean.getRadio().getClassName();
                        }
                        binding.tvActivitySchoolGradeClass.setText(desc);
                        // The play count row is shown only for a count above 0.
                        if (dataBean.getRadio().getPlayAmt() > 0) {
                            ViewUtil.visible(binding.ivActivityPlayCount);
                            ViewUtil.visible(binding.tvActivityPlayCount);
                            binding.tvActivityPlayCount.setText(String.valueOf(dataBean.getRadio().getPlayAmt()));
                        } else {
                            ViewUtil.gone(binding.ivActivityPlayCount);
                            ViewUtil.gone(binding.tvActivityPlayCount);
                        }
                    } else {
                        ViewUtil.gone(binding.clActivity);
                    }
                    // The reader row is made visible only when a name is present; nothing here
                    // hides it again.
                    if (dataBean.getReadInfo() != null) {
                        readerId = dataBean.getReadInfo().getId();
                        binding.tvReadingNum.setText(String.valueOf(dataBean.getReadInfo().getAmt()));
                        if (!TextUtils.isEmpty(dataBean.getReadInfo().getName())) {
                            binding.tvReader.setText(dataBean.getReadInfo().getName());
                            ViewUtil.visible(binding.vReader);
                            ViewUtil.visible(binding.tvReader);
                            ViewUtil.visible(binding.tvReaderS);
                        }
                    }
                    if (dataBean.getActivity() != null && !TextUtils.isEmpty(dataBean.getActivity().getLink())) {
                        activityUrl = dataBean.getActivity().getLink();
                        ViewUtil.visible(binding.tvActivityIng);
                    } else {
                        ViewUtil.gone(binding.tvActivityIng);
                    }
                    // recommendAdapter exists only when taskId is 0 or less, so the same check
                    // guards its use.
                    if (taskId <= 0) {
                        if (NullUtil.isListNotNull(dataBean.getRecommendBooks())) {
                            ViewUtil.visible(binding.clRecommend);
                            recommendAdapter.setList(dataBean.getRecommendBooks());
                        } else {
                            ViewUtil.gone(binding.clRecommend);
                        }
                    } else {
                        //隐藏相关读物
                        ViewUtil.gone(binding.clRecommend);
                    }
                    //阅读模式
                    readMode = dataBean.getReadMode();
                    if (readMode != 0) {
                        //为0时不显示底部“去阅读”按钮
                        ViewUtil.visible(binding.clBottom);
                        // Bottom padding keeps the last content above the read bar that has just
                        // been shown.
                        ViewUtil.setPadding(context, binding.sv, 0, 0, 0, R.dimen.x108);
                    }
                    //分享
                    bookImg = dataBean.getBookPicture();
                    bookName = dataBean.getBookName();
                    bookAuthor = dataBean.getBookWriter();
                } else {
                    LogUtil.e("Get学生线上书籍详情错误>>>>>");
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                ViewUtil.visible(binding.sv);
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                LogUtil.e("Get学生线上书籍详情失败>>>>>" + ex.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }
    //endregion

    //region 线下书籍
    /**
     * 获取线下书籍数据
     */
    private void getOfflineBook() {
        if (!NetworkUtil.isConnected()) {
            ViewUtil.visible(binding.sv);
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ViewUtil.visible(binding.sv);
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        //判断JWT是否刷新
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                //刷新后重新请求
                getOfflineBook_();
            });
        } else {
            getOfflineBook_();
        }
    }

    /**
     * Picks the student endpoint for user type 1 and the teacher endpoint for user type 2; for any
     * other type nothing is requested and the loading layout stays.
     */
    private void getOfflineBook_() {
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());
        Observable<BookDetailOfflineBean> studentOfflineObservable = null;
        Observable<BookDetailOfflineBean> teacherOfflineObservable = null;
        if (app.getUserType() == 1) {
            studentOfflineObservable = RetrofitManager.getServiceV2().getStudentOfflineBook(String.valueOf(bookId), map);
        } else if (app.getUserType() == 2) {
            teacherOfflineObservable = RetrofitManager.getServiceV2().getTeacherOfflineBook(String.valueOf(bookId), map);
        }
        Observable<BookDetailOfflineBean> observable = studentOfflineObservable != null ? studentOfflineObservable : teacherOfflineObservable;
        if (observable == null) return;
        RxUtil.rx(observable, new CommonObserver<BookDetailOfflineBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(BookDetailOfflineBean bodyBean) {
                super.onNext(bodyBean);
                LogUtil.e("Get学生线下书籍详情成功>>>>>");
                ViewUtil.visible(binding.sv);
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                // The offline cover is used as given, without the resource front prefix used
                // online.
                if (TextUtils.isEmpty(bodyBean.getCover())) {
                    binding.ivBook.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                    ViewUtil.visible(binding.tvBookPlaceHolder);
                    binding.tvBookPlaceHolder.setText(bodyBean.getTitle());
                } else {
                    binding.ivBook.showRoundCorner(activity, context, bodyBean.getCover(), R.dimen.x12);
                    ViewUtil.gone(binding.tvBookPlaceHolder);
                }
                if (recentDay > 0) {
                    ViewUtil.visible(binding.tvRecentDay);
                    binding.tvRecentDay.setText(getString(R.string.book_detail_26, recentDay));
                } else {
                    ViewUtil.gone(binding.tvRecentDay);
                }
                // Title and fascicle name are joined with a dash when both exist, e.g. "Title" and
                // "Vol 2" give "Title-Vol 2"; either one alone is shown as is, and neither hides
                // the view.
                if (!TextUtils.isEmpty(bodyBean.getTitle()) && !TextUtils.isEmpty(bodyBean.getFascicleName())) {
                    ViewUtil.visible(binding.tvBook);
                    binding.tvBook.setText(bodyBean.getTitle() + "-" + bodyBean.getFascicleName());
                } else if (!TextUtils.isEmpty(bodyBean.getTitle()) && TextUtils.isEmpty(bodyBean.getFascicleName())) {
                    ViewUtil.visible(binding.tvBook);
                    binding.tvBook.setText(bodyBean.getTitle());
                } else if (TextUtils.isEmpty(bodyBean.getTitle()) && !TextUtils.isEmpty(bodyBean.getFascicleName())) {
                    ViewUtil.visible(binding.tvBook);
                    binding.tvBook.setText(bodyBean.getFascicleName());
                } else {
                    ViewUtil.gone(binding.tvBook);
                }
                if (bodyBean.getWriter() != null) {
                    ViewUtil.visible(binding.tvAuthor);
                    binding.tvAuthor.setText(bodyBean.getWriter());
                } else {
                    ViewUtil.gone(binding.tvAuthor);
                }
                if (bodyBean.getPublicationDate() != null) {
                    ViewUtil.visible(binding.tvDate);
                    binding.tvDate.setText(bodyBean.getPublicationDate());
                } else {
                    ViewUtil.gone(binding.tvDate);
                }
                if (bodyBean.getPublishingHouse() != null) {
                    ViewUtil.visible(binding.tvHouse);
                    binding.tvHouse.setText(bodyBean.getPublishingHouse());
                } else {
                    ViewUtil.gone(binding.tvHouse);
                }
                // The reading count here comes from the scanned amount.
                binding.tvReadingNum.setText(String.valueOf(bodyBean.getScannedAmt()));
                // The reader row needs a non-empty name, as in the online handler.
                if (bodyBean.getRecentRead() != null && !TextUtils.isEmpty(bodyBean.getRecentRead().getName())) {
                    readerId = bodyBean.getRecentRead().getId();
                    binding.tvReader.setText(bodyBean.getRecentRead().getName());
                    ViewUtil.visible(binding.vReader);
                    ViewUtil.visible(binding.tvReader);
                    ViewUtil.visible(binding.tvReaderS);
                }
                String description = bodyBean.getDesc();
                ViewUtil.visible(binding.clDesc);
                if (!TextUtils.isEmpty(description)) {
                    binding.tvDesc.setContent(description);
                } else {
                    binding.tvDesc.setContent(getString(R.string.personal_info_8));
                }
                //分享
                bookImg = bodyBean.getCover();
                bookName = bodyBean.getTitle();
                bookAuthor = bodyBean.getWriter();
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                ViewUtil.visible(binding.sv);
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                if (app.getUserType() == 1) {
                    LogUtil.e("Get学生线下书籍详情错误>>>>>" + ex.getMessage());
                } else if (app.getUserType() == 2) {
                    LogUtil.e("Get教师线下书籍详情错误>>>>>" + ex.getMessage());
                }
                try {
                    ResponseBody errorBody;
                    // The instanceof test already excludes null, so the extra null check never
                    // changes the result.
                    if (ex instanceof HttpException && ex != null && ((HttpException) ex).response() != null && ((HttpException) ex).response().errorBody() != null) {
                        errorBody = ((HttpException) ex).response().errorBody();
                        // Reading the body consumes it and can throw IOException, which the catch
                        // handles.
                        String errorJson = Objects.requireNonNull(errorBody).string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        // The code is matched as text, so 1301, 413 and 4130 all qualify while
                        // 1031 does not.
                        if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                            maxRequest++;
                            // Retries share maxRequest with the other retrying requests, so
                            // earlier failures elsewhere reduce the retries left here.
                            if (maxRequest < 3) {
                                getOfflineBook_();
                            } else {
                                ToastUtil.shortCenter(R.string.toast_no_net);
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }
    //endregion

    //region 书籍阅读相关信息
    /**
     * 阅读器信息
     */
    private void getBookReadInfo() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        //判断JWT是否刷新
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                //刷新后重新请求
                getBookReadInfo_();
            });
        } else {
            getBookReadInfo_();
        }
    }

    /**
     * Uses the same user-type choice as the offline fetch and is sent for online and offline books
     * alike.
     */
    private void getBookReadInfo_() {
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());
        Observable<BookReadInfoBean> studentInfoObservable = null;
        Observable<BookReadInfoBean> teacherInfoObservable = null;
        if (app.getUserType() == 1) {
            studentInfoObservable = RetrofitManager.getServiceV2().getStudentBookReadInfo(String.valueOf(bookId), map);
        } else if (app.getUserType() == 2) {
            teacherInfoObservable = RetrofitManager.getServiceV2().getTeacherBookReadInfo(String.valueOf(bookId), map);
        }
        Observable<BookReadInfoBean> observable = studentInfoObservable != null ? studentInfoObservable : teacherInfoObservable;
        if (observable == null) return;
        RxUtil.rx(observable, new CommonObserver<BookReadInfoBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(BookReadInfoBean bodyBean) {
                super.onNext(bodyBean);
                LogUtil.e("Get书籍阅读信息成功>>>>>");
                // An empty last position sets the read button text to one string, a non-empty one
                // sets the other and stores the position for the reader address.
                if (TextUtils.isEmpty(bodyBean.getLastReadCfi())) {
                    if (app.getUserType() == 1) {
                        binding.btnReadStudent.setCurrentText(getString(R.string.book_detail_22));
                    } else if (app.getUserType() == 2) {
                        binding.btnReadTeacher.setCurrentText(getString(R.string.book_detail_22));
                    }
                } else {
                    if (app.getUserType() == 1) {
                        binding.btnReadStudent.setCurrentText(getString(R.string.book_detail_4));
                    } else if (app.getUserType() == 2) {
                        binding.btnReadTeacher.setCurrentText(getString(R.string.book_detail_4));
                    }
                    bookCfi = bodyBean.getLastReadCfi();
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtil.e("Get书籍阅读信息错误>>>>>" + ex.getMessage());
                try {
                    ResponseBody errorBody;
                    if (ex instanceof HttpException && ((HttpException) ex).response() != null && ((HttpException) ex).response().errorBody() != null) {
                        errorBody = ((HttpException) ex).response().errorBody();
                        String errorJson = Objects.requireNonNull(errorBody).string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                            maxRequest++;
                            if (maxRequest < 3) {
                                getBookReadInfo_();
                            } else {
                                ToastUtil.shortCenter(R.string.toast_no_net);
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 书籍阅读时间总计
     */
    private void getBookReadTime() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        if (bookId <= 0) {
            return;
        }
        //判断JWT是否刷新
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                //刷新后重新请求
                getBookReadTime_();
            });
        } else {
            getBookReadTime_();
        }
    }

    /**
     * Sends bookId as the "bid" query parameter.
     */
    private void getBookReadTime_() {
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("AUTHORIZATION", app.getJwt());
        Map<String, String> mapQuery = new HashMap<>();
        mapQuery.put("bid", String.valueOf(bookId));
        Observable<BookReadTimeBean> observable = RetrofitManager.getServiceV1().getBookReadTime(mapHeader, mapQuery);
        RxUtil.rxNew(activity, observable, new CommonObserver<BookReadTimeBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);

            }

            @Override
            public void onNext(BookReadTimeBean bodyBean) {
                super.onNext(bodyBean);
                // A negative value is treated as an error and leaves readTime unchanged.
                if (bodyBean.getData() != null && bodyBean.getData().getReadTime() >= 0) {
                    LogUtil.e("获取阅读时间成功>>>>>");
                    readTime = bodyBean.getData().getReadTime();
                } else {
                    LogUtil.e("获取阅读时间错误>>>>>");
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtil.e("获取阅读时间失败>>>>>" + ex.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
    //endregion

    //region 主观题、客观题
    /**
     * 主观题状态
     */
    private void getSubjectiveQuestionStatus() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        //判断JWT是否刷新
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                //刷新后重新请求
                getSubjectiveQuestionStatus_();
            });
        } else {
            getSubjectiveQuestionStatus_();
        }
    }

    private void getSubjectiveQuestionStatus_() {
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("AUTHORIZATION", app.getJwt());
        Map<String, String> mapQuery = new HashMap<>();
        mapQuery.put("bookId", String.valueOf(bookId));
        RxUtil.rx(RetrofitManager.getServiceV2().getSubjectiveQuestionStatus(mapHeader, mapQuery), new CommonObserver<QuestionStatusBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            // More than 0 questions shows the section and sets status 1 when every question is
            // answered (3 of 3) or 0 otherwise (2 of 3); 0 questions stores status 2 and hides
            // this button.
            @Override
            public void onNext(QuestionStatusBean bodyBean) {
                super.onNext(bodyBean);
                LogUtil.e("Get主观题状态成功>>>>>");
                subjectiveQuestionCount = bodyBean.getQuestionAmt();
                subjectiveAnswerCount = bodyBean.getAnswerAmt();
                if (subjectiveQuestionCount > 0) {
                    ViewUtil.visible(binding.clQuestion);
                    hasTask = true;
                    if (subjectiveQuestionCount == subjectiveAnswerCount) {
                        // The status lives in the shared app object, where onClick and
                        // postTaskEnd_ read or overwrite it.
                        app.setSubjectStatus(1);
                        binding.tvSub.setSelected(true);
                    } else {
                        app.setSubjectStatus(0);
                        binding.tvSub.setSelected(false);
                    }
                } else {
                    app.setSubjectStatus(2);
                    ViewUtil.gone(binding.tvSub);
                    // The two status requests finish in any order, so each hides the section only
                    // when the other button is already gone; whichever finishes second closes it.
                    if (binding.tvOb.getVisibility() == View.GONE) {
                        ViewUtil.gone(binding.clQuestion);
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtil.e("Get主观题状态失败>>>>>" + ex.getMessage());
                try {
                    ResponseBody errorBody;
                    if (ex instanceof HttpException && ((HttpException) ex).response() != null && ((HttpException) ex).response().errorBody() != null) {
                        errorBody = ((HttpException) ex).response().errorBody();
                        String errorJson = Objects.requireNonNull(errorBody).string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                            maxRequest++;
                            if (maxRequest < 3) {
                                getSubjectiveQuestionStatus_();
                            } else {
                                ToastUtil.shortCenter(R.string.toast_no_net);
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 客观题状态
     */
    private void getObjectiveQuestionStatus() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        //判断JWT是否刷新
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                //刷新后重新请求
                getObjectiveQuestionStatus_();
            });
        } else {
            getObjectiveQuestionStatus_();
        }
    }

    /**
     * Mirrors the subjective request for objective questions, writing the object status and the
     * tvOb button.
     */
    private void getObjectiveQuestionStatus_() {
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("AUTHORIZATION", app.getJwt());
        Map<String, String> mapQuery = new HashMap<>();
        mapQuery.put("bookId", String.valueOf(bookId));
        RxUtil.rx(RetrofitManager.getServiceV2().getObjectiveQuestionStatus(mapHeader, mapQuery), new CommonObserver<QuestionStatusBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(QuestionStatusBean bodyBean) {
                super.onNext(bodyBean);
                LogUtil.e("Get客观题状态成功>>>>>");
                objectiveQuestionCount = bodyBean.getQuestionAmt();
                objectiveAnswerCount = bodyBean.getAnswerAmt();
                if (objectiveQuestionCount > 0) {
                    ViewUtil.visible(binding.clQuestion);
                    hasTask = true;
                    if (objectiveQuestionCount == objectiveAnswerCount) {
                        app.setObjectStatus(1);
                        binding.tvOb.setSelected(true);
                    } else {
                        app.setObjectStatus(0);
                        binding.tvOb.setSelected(false);
                    }
                } else {
                    app.setObjectStatus(2);
                    ViewUtil.gone(binding.tvOb);
                    // Hides the shared section only when the subjective button has already been
                    // hidden.
                    if (binding.tvSub.getVisibility() == View.GONE) {
                        ViewUtil.gone(binding.clQuestion);
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtil.e("Get客观题状态失败>>>>>" + ex.getMessage());
                try {
                    ResponseBody errorBody;
                    if (ex instanceof HttpException && ((HttpException) ex).response() != null && ((HttpException) ex).response().errorBody() != null) {
                        errorBody = ((HttpException) ex).response().errorBody();
                        String errorJson = Objects.requireNonNull(errorBody).string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                            maxRequest++;
                            if (maxRequest < 3) {
                                getObjectiveQuestionStatus_();
                            } else {
                                ToastUtil.shortCenter(R.string.toast_no_net);
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
    //endregion

    //region 音频播放器
    /**
     * 获取目录数据
     */
    private void getSoundData() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        //判断JWT是否刷新
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                //刷新后重新请求
                getSoundData_();
            });
        } else {
            getSoundData_();
        }
    }

    /**
     * Requests one page of audio items using the current page and PAGE_SIZE.
     */
    private void getSoundData_() {
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("AUTHORIZATION", app.getJwt());
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("page", String.valueOf(page));
        mapParams.put("num", String.valueOf(PAGE_SIZE));
        Observable<BookDetailSoundBean> observable = RetrofitManager.getServiceV1().getBookDetailSound(String.valueOf(bookId), mapHeader, mapParams);
        RxUtil.rxNew(activity, observable, new CommonObserver<BookDetailSoundBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);

            }

            @Override
            public void onNext(BookDetailSoundBean bodyBean) {
                super.onNext(bodyBean);
                if (bodyBean.getData() != null && NullUtil.isListNotNull(bodyBean.getData().getAudios())) {
                    LogUtil.e("获取书籍详情声音列表成功>>>>>");
                    // Page 1 shows the section, fills the list and builds the player; later pages
                    // only append.
                    if (page == 1) {
                        ViewUtil.visible(binding.clSound);
                        if (bodyBean.getMeta() != null) {
                            binding.tvSoundCount.setText(getString(R.string.book_detail_18, bodyBean.getMeta().getAmt()));
                            binding.tvSoundList.setText(getString(R.string.book_detail_25, bodyBean.getMeta().getAmt()));
                        } else {
                            binding.tvSoundCount.setText(getString(R.string.book_detail_18, 0));
                        }
                        // The position label is one-based, so the first track shows 1.
                        binding.tvSoundPosition.setText("1");
                        soundAdapter.setList(bodyBean.getData().getAudios());
                        currentSoundBean = soundAdapter.getData().get(0);
                        // One data source factory with a user agent built from the app name is
                        // shared by all sources created for this page.
                        DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, getString(R.string.app_name)), null);
                        // Sources are created in adapter order so index i of mediaSources plays
                        // adapter item i.
                        for (BookDetailSoundBean.DataBean.AudiosBean audiosBean : soundAdapter.getData()) {
                            Uri uri = Uri.parse(app.getResFront() + audiosBean.getAudio());
                            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
                            mediaSources.add(mediaSource);
                        }
                        // The player receives the shared list; later pages append to that same
                        // list and pass it again through setSources.
                        audioControl = new AudioControl(context, mediaSources);
                        audioControl.setOnAudioControlListener(new AudioControl.AudioControlListener() {
                            @Override
                            public void setCurPositionTime(int x, long curPositionTime) {

                            }

                            @Override
                            public void setBufferedPositionTime(int x, long bufferedPositionTime) {

                            }

                            @Override
                            public void setDurationTime(int x, long durationTime) {

                            }

                            @Override
                            public void setCurTimeString(int x, String curTimeString) {
                                // The start time is filled once, while it still holds "00:00", and
                                // the row is redrawn; the item is chosen by currentSoundBean and
                                // playIndex rather than the callback index.
                                if (currentSoundBean.getStartTime().equals("00:00")) {
                                    currentSoundBean.setStartTime(curTimeString);
                                    soundAdapter.notifyItemChanged(playIndex);
                                }
                            }

                            @Override
                            public void setDurationTimeString(int x, String durationTimeString) {
                                // The duration string is likewise filled once, while still
                                // "00:00".
                                if (currentSoundBean.getEndTime().equals("00:00")) {
                                    currentSoundBean.setEndTime(durationTimeString);
                                    soundAdapter.notifyItemChanged(playIndex);
                                }
                            }

                            @Override
                            public void isError(int x, boolean isError) {
                                // Callback indices are checked against the loaded list size, so an
                                // index past the last item is ignored.
                                playIndex = x;
                                if (playIndex >= soundAdapter.getData().size()) return;
                                currentSoundBean = soundAdapter.getData().get(playIndex);
                                // A failed track is reset to the never-played flags, so the next
                                // tap on it goes through playNewList, and the marquee stops.
                                if (isError) {
                                    ViewUtil.invisible(binding.ivSoundPlaying);
                                    ViewUtil.visible(binding.tvSoundPosition);
                                    binding.tvSoundPosition.setText(String.valueOf(playIndex + 1));
                                    binding.ivSoundPlay.setSelected(false);
                                    currentSoundBean.setFirst(true);
                                    currentSoundBean.setPlay(false);
                                    currentSoundBean.setPause(false);
                                    soundAdapter.clearPlayState(playIndex);
                                    stopScroll();
                                    ToastUtil.shortCenter(R.string.audio_error);
                                }
                            }

                            @Override
                            public void isBuffer(int x, boolean isBuffer) {
                                // Buffering only resets the mini player display; the item flags
                                // stay as they are.
                                if (isBuffer) {
                                    ViewUtil.invisible(binding.ivSoundPlaying);
                                    ViewUtil.visible(binding.tvSoundPosition);
                                    binding.ivSoundPlay.setSelected(false);
                                    binding.tvSoundPosition.setText(String.valueOf(playIndex + 1));
                                }
                            }

                            @Override
                            public void isPlay(int x, boolean isPlay) {
                                playIndex = x;
                                if (playIndex >= soundAdapter.getData().size()) return;
                                // The first isPlay ends the phase in which pause callbacks only
                                // set the title.
                                isFirstPause = false;
                                currentSoundBean = soundAdapter.getData().get(playIndex);
                                if (isPlay) {
                                    binding.ivSoundPlay.setSelected(true);
                                    ViewUtil.visible(binding.ivSoundPlaying);
                                    ViewUtil.invisible(binding.tvSoundPosition);
                                    currentSoundBean.setPlay(true);
                                    currentSoundBean.setPause(false);
                                    soundAdapter.clearPlayState(playIndex);
                                    if (!TextUtils.isEmpty(currentSoundBean.getName())) {
                                        // A new track starts the marquee from the beginning and
                                        // reports one play; resuming a paused track continues the
                                        // marquee with no report, e.g. pausing and resuming track
                                        // 3 sends nothing.
                                        if (isChangeMarquee) {
                                            startScroll();
                                            isChangeMarquee = false;
                                            //上报播放次数
                                            uploadSoundPlayCount();
                                        } else {
                                            resumeScroll();
                                        }
                                    } else {
                                        stopScroll();
                                    }
                                }
                            }

                            @Override
                            public void isPause(int x, boolean isPause) {
                                playIndex = x;
                                if (playIndex >= soundAdapter.getData().size()) return;
                                currentSoundBean = soundAdapter.getData().get(playIndex);
                                // Any pause callback before the first isPlay only writes the title
                                // and leaves icons and flags alone.
                                if (isFirstPause) {
                                    //首次暂停时仅显示标题
                                    binding.tvSound.setText(currentSoundBean.getName());
                                    return;
                                }
                                if (isPause) {
                                    ViewUtil.invisible(binding.ivSoundPlaying);
                                    ViewUtil.visible(binding.tvSoundPosition);
                                    binding.tvSoundPosition.setText(String.valueOf(playIndex + 1));
                                    binding.ivSoundPlay.setSelected(false);
                                    // Paused items are marked first=false and pause=true, which
                                    // sends the next tap on them to play() instead of playNewList.
                                    currentSoundBean.setFirst(false);
                                    currentSoundBean.setPlay(false);
                                    currentSoundBean.setPause(true);
                                    soundAdapter.clearPlayState(playIndex);
                                    if (!TextUtils.isEmpty(currentSoundBean.getName())) {
                                        pauseScroll();
                                    } else {
                                        stopScroll();
                                    }
                                }
                            }

                            @Override
                            public void isEnd(int x, boolean isEnd) {
                                playIndex = x;
                                if (playIndex >= soundAdapter.getData().size()) return;
                                currentSoundBean = soundAdapter.getData().get(playIndex);
                                // An ended item returns to the never-played flags and the marquee
                                // stops.
                                if (isEnd) {
                                    ViewUtil.invisible(binding.ivSoundPlaying);
                                    ViewUtil.visible(binding.tvSoundPosition);
                                    binding.tvSoundPosition.setText(String.valueOf(playIndex + 1));
                                    binding.ivSoundPlay.setSelected(false);
                                    currentSoundBean.setFirst(true);
                                    currentSoundBean.setPlay(false);
                                    currentSoundBean.setPause(false);
                                    soundAdapter.clearPlayState(playIndex);
                                    stopScroll();
                                }
                            }

                            @Override
                            public void getPlayIndex() {
                                // Asked by the player for the next track; it advances playIndex by
                                // one, prepares that source, marks it playing, restarts the
                                // marquee and reports a play.
                                if (audioControl == null) return;
                                if (isChangePlayIndex) {
                                    playIndex++;
                                    // Past the last loaded item it returns without preparing
                                    // anything, so auto-advance never requests another page.
                                    if (playIndex >= soundAdapter.getData().size()) return;
                                    audioControl.setPosition(playIndex);
                                    audioControl.prepareNewList();
                                    currentSoundBean = soundAdapter.getData().get(playIndex);
                                    currentSoundBean.setFirst(true);
                                    currentSoundBean.setPlay(true);
                                    currentSoundBean.setPause(false);
                                    soundAdapter.clearPlayState(playIndex);
                                    if (!TextUtils.isEmpty(currentSoundBean.getName())) {
                                        startScroll();
                                    } else {
                                        stopScroll();
                                    }
                                    //上报播放次数
                                    uploadSoundPlayCount();
                                }
                            }
                        });
                        // The player starts pointing at the first track.
                        audioControl.setPosition(0);
                    } else {
                        // Later pages need the player built by page 1; without it the new items
                        // are not added at all.
                        if (audioControl == null) return;
                        // Only the new items get sources, which keeps mediaSources aligned with
                        // the adapter.
                        soundAdapter.addData(bodyBean.getData().getAudios());
                        DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, getString(R.string.app_name)), null);
                        for (BookDetailSoundBean.DataBean.AudiosBean audiosBean : bodyBean.getData().getAudios()) {
                            Uri uri = Uri.parse(app.getResFront() + audiosBean.getAudio());
                            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
                            mediaSources.add(mediaSource);
                        }
                        audioControl.setSources(mediaSources);
                    }
                    // Marks this load finished so the list can ask for the next page.
                    soundAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    LogUtil.e("获取书籍详情声音列表错误>>>>>");
                    // An empty page ends paging, e.g. 23 items load as pages 1 and 2 with 10 each
                    // and page 3 with 3, and page 4 then comes back empty; an empty page 1 also
                    // resets page to 0 and hides the section.
                    if (page == 1) {
                        page = 0;
                        ViewUtil.gone(binding.clSound);
                    }
                    soundAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtil.e("获取书籍详情声音列表失败>>>>>" + ex.getMessage());
                // A failure behaves like an empty page: page 1 hides the section, and any page
                // stops further loading.
                if (page == 1) {
                    page = 0;
                    ViewUtil.gone(binding.clSound);
                }
                soundAdapter.getLoadMoreModule().loadMoreEnd();
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }

    /**
     * 上传音频播放次数
     */
    private void uploadSoundPlayCount() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        //判断JWT是否刷新
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                //刷新后重新请求
                uploadSoundPlayCount_();
            });
        } else {
            uploadSoundPlayCount_();
        }
    }

    /**
     * The play is reported for currentSoundBean as it is at call time.
     */
    private void uploadSoundPlayCount_() {
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("AUTHORIZATION", app.getJwt());
        Observable<PostBean> observable = RetrofitManager.getServiceV1().uploadBookDetailSoundPlayCount(String.valueOf(currentSoundBean.getId()), mapHeader);
        // The item and index are captured now, so the response updates the reported track even if
        // playback has moved on.
        final BookDetailSoundBean.DataBean.AudiosBean postedBean = currentSoundBean;
        final int postedIndex = playIndex;
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(PostBean bodyBean) {
                super.onNext(bodyBean);
                LogUtil.e("Post书籍详情声音列表播放次数成功>>>>>");
                // The count is raised locally by one instead of reloading the list.
                postedBean.setPlayAmt(postedBean.getPlayAmt() + 1);
                soundAdapter.notifyItemChanged(postedIndex);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtil.e("Post书籍详情声音列表播放次数失败>>>>>" + ex.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }

    /**
     * 显示书籍详情声音列表
     */
    private void showSoundList() {
        float start = 0;
        float end = 1;
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(binding.clSoundList, "alpha", start, end);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorAlpha);
        animatorSet.setDuration(500);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                ViewUtil.visible(binding.vSoundListBg);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
        // Starting at the screen height keeps the sheet fully below the screen until the slide
        // begins.
        float start2 = DimenUtil.getHeightInPx();
        float end2 = 0;
        ObjectAnimator animatorTranslationY = ObjectAnimator.ofFloat(binding.clSoundList, "translationY", start2, end2);
        ObjectAnimator animatorAlpha2 = ObjectAnimator.ofFloat(binding.clSoundList, "alpha", start, end);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.play(animatorTranslationY).with(animatorAlpha2);
        animatorSet2.setDuration(500);
        animatorSet2.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The sheet turns visible only when the slide starts, so it never flashes at its
                // final position.
                ViewUtil.visible(binding.clSoundList);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet2.start();
    }

    /**
     * 隐藏书籍详情声音列表
     */
    private void hideSoundList() {
        float start = 1;
        float end = 0;
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(binding.clSoundList, "alpha", start, end);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorAlpha);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ViewUtil.gone(binding.vSoundListBg);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
        float start2 = 0;
        float end2 = DimenUtil.getHeightInPx();
        ObjectAnimator animatorTranslationY2 = ObjectAnimator.ofFloat(binding.clSoundList, "translationY", start2, end2);
        ObjectAnimator animatorAlpha2 = ObjectAnimator.ofFloat(binding.clSoundList, "alpha", start, end);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.play(animatorTranslationY2).with(animatorAlpha2);
        animatorSet2.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet2.setDuration(300);
        animatorSet2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ViewUtil.gone(binding.clSoundList);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet2.start();
    }
    //endregion

    //region 滚动
    private void startScroll() {
        binding.tvSound.setText(currentSoundBean.getName());
        binding.tvSound.setScrollDuration(currentSoundBean.getAudioTime() * 1000);
        binding.tvSound.setFirst(true);
        binding.tvSound.setPause(false);
        binding.tvSound.startScroll();
    }

    /**
     * Pause and resume share pauseOrResumeScroll, and the pause flag set just before it picks the
     * direction.
     */
    private void pauseScroll() {
        binding.tvSound.setFirst(false);
        binding.tvSound.setPause(true);
        binding.tvSound.pauseOrResumeScroll();
    }

    private void resumeScroll() {
        binding.tvSound.setFirst(false);
        binding.tvSound.setPause(false);
        binding.tvSound.pauseOrResumeScroll();
    }

    private void stopScroll() {
        binding.tvSound.setFirst(false);
        binding.tvSound.setPause(false);
        binding.tvSound.stopScroll();
    }
    //endregion

    /**
     * 暂停音频播放
     */
    public void pauseAudio() {
        if (audioControl != null) {
            audioControl.setPosition(playIndex);
            audioControl.pause();
        }
    }

    /**
     * 释放音频播放资源
     */
    public void releaseAudio() {
        if (audioControl != null) {
            audioControl.release();
        }
    }

    /**
     * 去阅读
     */
    private void read() {
        if (readMode == 1) {
            //ePub
            if (TextUtils.isEmpty(ePubUrl)) return;
            if (app.getUserType() == 1) {
                // The address string set is chosen by the app name, either equal to a fixed name
                // or containing "stg"; both user types use request code 10012.
                if ("示例应用".equals(AppUtil.getAppName()) || AppUtil.getAppName().contains("stg")) {
                    WebActivity.startActivity(activity, getString(R.string.web_reader_student, bookId, bookCfi), false, null, 0, 0, 0, true, 10012);
                } else {
                    WebActivity.startActivity(activity, getString(R.string.web_reader_student_dev, bookId, bookCfi), false, null, 0, 0, 0, true, 10012);
                }
            } else if (app.getUserType() == 2) {
                if ("示例应用".equals(AppUtil.getAppName()) || AppUtil.getAppName().contains("stg")) {
                    WebActivity.startActivity(activity, getString(R.string.web_reader_teacher, bookId, bookCfi), false, null, 0, 0, 0, true, 10012);
                } else {
                    WebActivity.startActivity(activity, getString(R.string.web_reader_teacher_dev, bookId, bookCfi), false, null, 0, 0, 0, true, 10012);
                }
            }
            postBookReadingStartTime();
        } else if (readMode == 2) {
            //H5
            if (TextUtils.isEmpty(webUrl)) return;
            WebActivity.startActivity(activity, webUrl, true, "", R.color.white, R.color.app_green, 0, false, 0);
            postBookReadingStartTime();
        }
    }

    //region 线下书籍
    //检测权限
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测存储权限
            rxPermissions = new RxPermissions(activity);
            permissionsDisposable = rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            //下载或打开书籍
                            downloadOrOpenBook();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //点击拒绝，重新检测权限
                            checkPermission();
                        } else {
                            //点击不再询问，系统会自动拒绝，建议去设置里打开，并界面上做相应提示
                            ToastUtil.longCenter(R.string.permission_sd);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 999);
                        }
                    });
        } else {
            //下载或打开书籍
            downloadOrOpenBook();
        }
    }

    /**
     * 阅读器相关信息
     */
    private void initEPub() {
        String bookFolderPath = getFilesDir().getAbsolutePath() + "/hyreader";
        FileUtil.createFolder(bookFolderPath);
        bookPath = bookFolderPath + "/" + bookId + ".ePub";
        canOpenEPub = FileUtil.isFileExist(bookPath);
    }

    /**
     * 打开或下载书籍
     */
    private void downloadOrOpenBook() {
        // Nothing happens before initEPub has run, because bookPath is still empty then.
        if (TextUtils.isEmpty(bookPath)) {
            return;
        }
        //埋点
        TCAgent.onEvent(context, "「开始阅读」点击");
        // An existing file opens at once; otherwise the read button is disabled and shows progress
        // while ePubUrl downloads into bookPath, and the book opens when the download completes.
        if (FileUtil.isFileExist(bookPath)) {
            openBook(bookPath, String.valueOf(bookId), app == null ? "" : app.getResFront() + bookImg, bookName, bookAuthor, readTime, aiUrl, hasTask);
        } else {
            if (app.getUserType() == 1) {
                binding.btnReadStudent.setProgress(1.0f);
                binding.btnReadStudent.setEnabled(false);
            } else if (app.getUserType() == 2) {
                binding.btnReadTeacher.setProgress(1.0f);
                binding.btnReadTeacher.setEnabled(false);
            }
            downloadId = FileDownloader.getImpl().create(ePubUrl).setPath(bookPath).setListener(new FileDownloadSampleListener() {
                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    super.progress(task, soFarBytes, totalBytes);
                    // Progress is a percentage truncated to an int, e.g. 512 of 2048 bytes gives
                    // 25.
                    int progress = (int) (soFarBytes * 100.0 / totalBytes);
                    LogUtil.e("书籍下载进度>>>>>" + progress);
                    canOpenEPub = false;
                    if (app.getUserType() == 1) {
                        if (binding.btnReadStudent != null) {
                            binding.btnReadStudent.setProgress(progress);
                        }
                    } else if (app.getUserType() == 2) {
                        if (binding.btnReadTeacher != null) {
                            binding.btnReadTeacher.setProgress(progress);
                        }
                    }
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    super.completed(task);
                    LogUtil.e("书籍下载成功>>>>>");
                    canOpenEPub = true;
                    if (app.getUserType() == 1) {
                        if (binding.btnReadStudent != null) {
                            binding.btnReadStudent.setEnabled(true);
                            // The bar is held at 99 and the label switches one second later
                            // through a timer.
                            binding.btnReadStudent.setProgress(99.0f);
                            Observable.timer(1000, TimeUnit.MILLISECONDS).compose(RxSchedulers.normalSchedulers()).subscribe(new CommonObserver<Long>(activity) {
                                @Override
                                public void onNext(Long aLong) {
                                    binding.btnReadStudent.setCurrentText(getString(R.string.book_detail_4));
                                }
                            });
                        }
                    } else if (app.getUserType() == 2) {
                        if (binding.btnReadTeacher != null) {
                            binding.btnReadTeacher.setEnabled(true);
                            binding.btnReadTeacher.setProgress(99.0f);
                            Observable.timer(1000, TimeUnit.MILLISECONDS).compose(RxSchedulers.normalSchedulers()).subscribe(new CommonObserver<Long>(activity) {
                                @Override
                                public void onNext(Long aLong) {
                                    binding.btnReadTeacher.setCurrentText(getString(R.string.book_detail_4));
                                }
                            });
                        }
                    }
                    // Opens the just-downloaded file with the same values as the existing-file
                    // branch.
                    openBook(bookPath, String.valueOf(bookId), app == null ? "" : app.getResFront() + bookImg, bookName, bookAuthor, readTime, aiUrl, hasTask);
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    super.error(task, e);
                    LogUtil.e("书籍下载失败>>>>>%s", e.getMessage());
                    ToastUtil.shortCenter("书籍下载失败");
                    // The partial file is deleted so the existence check does not treat it as a
                    // finished book; the button is re-enabled for another try.
                    canOpenEPub = false;
                    // Only this book's file is removed; other downloaded books stay.
                    FileUtil.deleteFile(new File(bookPath));
                    if (app.getUserType() == 1) {
                        if (binding.btnReadStudent != null) {
                            binding.btnReadStudent.setEnabled(true);
                        }
                    } else if (app.getUserType() == 2) {
                        if (binding.btnReadTeacher != null) {
                            binding.btnReadTeacher.setEnabled(true);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * 打开书籍
     */
    public void openBook(String path, String bookId, String imgPath, String bookName, String author, int readTime, String aiUrl, boolean hasTask) {
    }
    //endregion

    //region 学生任务
    private void postTaskEnd() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        //判断JWT是否刷新
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                //刷新后重新请求
                postTaskEnd_();
            });
        } else {
            postTaskEnd_();
        }
    }

    /**
     * Posts bid and isTask as form fields; the response replaces both stored question statuses and
     * selects each button whose status is 1.
     */
    private void postTaskEnd_() {
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("AUTHORIZATION", app.getJwt());
        List<MultipartBody.Part> bodyParts = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("bid", String.valueOf(bookId))
                .addFormDataPart("isTask", String.valueOf(isTask))
                .build()
                .parts();
        Observable<TaskEndBean> observable = RetrofitManager.getServiceV1().postReadingEnd(mapHeader, bodyParts);
        RxUtil.rxNew(activity, observable, new CommonObserver<TaskEndBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(TaskEndBean bodyBean) {
                super.onNext(bodyBean);
                if (bodyBean.getData() == null) {
                    LogUtil.e("Post书籍阅读完成错误>>>>>");
                } else {
                    LogUtil.e("Post书籍阅读完成成功>>>>>");
                    app.setSubjectStatus(bodyBean.getData().getSubjectStatus());
                    app.setObjectStatus(bodyBean.getData().getObjectStatus());
                    binding.tvSub.setSelected(app.getSubjectStatus() == 1);
                    binding.tvOb.setSelected(app.getObjectStatus() == 1);
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtil.e("Post书籍阅读完成失败>>>>>" + ex.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }

    /**
     * Post阅读记录
     */
    private void postBookReadingTime(int chapterIndex, int wordCount, String startTime, String endTime) {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        //判断JWT是否刷新
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                //刷新后重新请求
                postBookReadingTime_(chapterIndex, wordCount, startTime, endTime);
            });
        } else {
            postBookReadingTime_(chapterIndex, wordCount, startTime, endTime);
        }
    }

    /**
     * Missing time strings are sent as empty form values instead of being left out.
     */
    private void postBookReadingTime_(int chapterIndex, int wordCount, String startTime, String endTime) {
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("AUTHORIZATION", app.getJwt());
        List<MultipartBody.Part> bodyParts = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("bid", String.valueOf(bookId))
                .addFormDataPart("chapters", String.valueOf(chapterIndex))
                .addFormDataPart("wordNum", String.valueOf(wordCount))
                .addFormDataPart("startTime", startTime == null ? "" : startTime)
                .addFormDataPart("endTime", endTime == null ? "" : endTime)
                .build()
                .parts();
        Observable<PostBean> observable = RetrofitManager.getServiceV1().postBookReadTime(mapHeader, bodyParts);
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(PostBean bodyBean) {
                super.onNext(bodyBean);
                if (bodyBean.getData() == null) {
                    LogUtil.e("Post书籍阅读时间错误>>>>>");
                } else {
                    LogUtil.e("Post书籍阅读时间成功>>>>>");
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtil.e("Post书籍阅读时间失败>>>>>" + ex.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }

    /**
     * Post阅读开始时间
     */
    private void postBookReadingStartTime() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        //判断JWT是否刷新
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                //刷新后重新请求
                postBookReadingStartTime_();
            });
        } else {
            postBookReadingStartTime_();
        }
    }

    private void postBookReadingStartTime_() {
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("AUTHORIZATION", app.getJwt());
        // The start time is whole seconds since the epoch, e.g. 12345678 ms becomes "12345".
        List<MultipartBody.Part> bodyParts = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("startTime", String.valueOf(System.currentTimeMillis() / 1000))
                .build()
                .parts();
        // Returns a raw Response, so non-success replies reach onNext with an error body; there,
        // and in onError, an error code containing "13" logs the user out with no retry.
        RxUtil.rx(RetrofitManager.getServiceV2().postBookReadingStartTime(String.valueOf(bookId), mapHeader, bodyParts), new CommonObserver<Response<Void>>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(Response<Void> responseBody) {
                super.onNext(responseBody);
                if (responseBody.errorBody() != null) {
                    LogUtil.e("Post书籍阅读开始时间失败>>>>>");
                    try {
                        String errorJson = responseBody.errorBody().string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        // The server message is shown before the logout check.
                        if (errorBean != null) ToastUtil.longCenter(errorBean.getMessage());
                        if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.e("Post书籍阅读开始时间成功>>>>>");
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtil.e("Post书籍阅读开始时间错误>>>>>" + ex.getMessage());
                try {
                    ResponseBody errorBody;
                    if (ex instanceof HttpException && ((HttpException) ex).response() != null && ((HttpException) ex).response().errorBody() != null) {
                        errorBody = ((HttpException) ex).response().errorBody();
                        String errorJson = Objects.requireNonNull(errorBody).string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 整本书任务阅读时间
     */
    private void postBookTaskReadingTime() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        if (taskId <= 0) return;
        //判断JWT是否刷新
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                //刷新后重新请求
                postBookTaskReadingTime_();
            });
        } else {
            postBookTaskReadingTime_();
        }
    }

    /**
     * Uses the same raw-response handling as postBookReadingStartTime_, logging out on error codes
     * containing "13".
     */
    private void postBookTaskReadingTime_() {
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("AUTHORIZATION", app.getJwt());
        RxUtil.rx(RetrofitManager.getServiceV2().postBookTaskReadingTime(String.valueOf(taskId), mapHeader), new CommonObserver<Response<Void>>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(Response<Void> responseBody) {
                super.onNext(responseBody);
                if (responseBody.errorBody() != null) {
                    LogUtil.e("Post整本书任务阅读时间失败>>>>>");
                    try {
                        String errorJson = responseBody.errorBody().string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        if (errorBean != null) ToastUtil.longCenter(errorBean.getMessage());
                        if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.e("Post整本书任务阅读时间成功>>>>>");
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtil.e("Post整本书任务阅读时间错误>>>>>" + ex.getMessage());
                try {
                    ResponseBody errorBody;
                    if (ex instanceof HttpException && ((HttpException) ex).response() != null && ((HttpException) ex).response().errorBody() != null) {
                        errorBody = ((HttpException) ex).response().errorBody();
                        String errorJson = Objects.requireNonNull(errorBody).string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
    //endregion

    //region 分享
    private void share() {
        BookDetailShareJumpDialog dialog = BookDetailShareJumpDialog.newInstance(bookId, bookImg, bookName);
        dialog.show(getSupportFragmentManager());
    }
    //endregion

    //region 收藏
    /**
     * 是否收藏
     */
    private void getBookCollect() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        //判断JWT是否刷新
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                //刷新后重新请求
                getBookCollect_();
            });
        } else {
            getBookCollect_();
        }
    }

    /**
     * An id of 0 or less is taken as not collected and leaves the collect controls untouched.
     */
    private void getBookCollect_() {
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());
        RxUtil.rx(RetrofitManager.getServiceV2().getStudentBookCollect(String.valueOf(bookId), map), new CommonObserver<BookDetailICollectBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(BookDetailICollectBean bodyBean) {
                super.onNext(bodyBean);
                if (bodyBean.getId() <= 0) {
                    LogUtil.e("Get书籍详情是否收藏错误>>>>>");
                } else {
                    LogUtil.e("Get书籍详情是否收藏成功>>>>>");
                    // Storing the id lets a later tap delete this record.
                    collectId = bodyBean.getId();
                    isCollect = true;
                    binding.ivCollect.setSelected(true);
                    binding.tvCollect.setSelected(true);
                    binding.tvCollect.setText(R.string.book_detail_10);
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtil.e("Get书籍详情是否收藏失败>>>>>" + ex.getMessage());
                try {
                    ResponseBody errorBody;
                    if (ex instanceof HttpException && ex != null && ((HttpException) ex).response() != null && ((HttpException) ex).response().errorBody() != null) {
                        errorBody = ((HttpException) ex).response().errorBody();
                        String errorJson = Objects.requireNonNull(errorBody).string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        // Retries count against the shared maxRequest like the other retrying
                        // requests.
                        if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                            maxRequest++;
                            if (maxRequest < 3) {
                                getBookCollect_();
                            } else {
                                ToastUtil.shortCenter(R.string.toast_no_net);
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Same guard and refresh pattern as the other wrappers, sent when the book is not yet
     * collected.
     */
    private void postBookCollect() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        //判断JWT是否刷新
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                //刷新后重新请求
                postBookCollect_();
            });
        } else {
            postBookCollect_();
        }
    }

    private void postBookCollect_() {
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("AUTHORIZATION", app.getJwt());
        List<MultipartBody.Part> bodyParts = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("bookId", String.valueOf(bookId))
                .build()
                .parts();
        RxUtil.rx(RetrofitManager.getServiceV2().postStudentBookCollect(mapHeader, bodyParts), new CommonObserver<BookCollectBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            // The returned id is stored so an uncollect right after works without reloading.
            @Override
            public void onNext(BookCollectBean bodyBean) {
                super.onNext(bodyBean);
                LogUtil.e("Post书籍详情收藏成功>>>>>");
                collectId = bodyBean.getId();
                isCollect = true;
                binding.ivCollect.setSelected(true);
                binding.tvCollect.setSelected(true);
                binding.tvCollect.setText(R.string.book_detail_10);
                ToastUtil.shortCenter(R.string.book_detail_1);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtil.e("Post书籍详情收藏失败>>>>>" + ex.getMessage());
                try {
                    ResponseBody errorBody;
                    if (ex instanceof HttpException && ((HttpException) ex).response() != null && ((HttpException) ex).response().errorBody() != null) {
                        errorBody = ((HttpException) ex).response().errorBody();
                        String errorJson = Objects.requireNonNull(errorBody).string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        // Unlike getBookCollect_, a code containing "13" here logs the user out
                        // instead of retrying.
                        if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Same guard and refresh pattern, sent when isCollect is true.
     */
    private void deleteBookCollect() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        //判断JWT是否刷新
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                //刷新后重新请求
                deleteBookCollect_();
            });
        } else {
            deleteBookCollect_();
        }
    }

    /**
     * Deletes by collectId, which must come from getBookCollect_ or postBookCollect_ first.
     */
    private void deleteBookCollect_() {
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("AUTHORIZATION", app.getJwt());
        RxUtil.rx(RetrofitManager.getServiceV2().deleteStudentBookCollect(String.valueOf(collectId), mapHeader), new CommonObserver<Response<Void>>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(Response<Void> responseBody) {
                super.onNext(responseBody);
                // A non-null error body marks failure, so the server message is shown and the
                // collect state stays as it was.
                if (responseBody.errorBody() != null) {
                    LogUtil.e("Post书籍详情取消收藏错误>>>>>");
                    try {
                        String errorJson = responseBody.errorBody().string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        if (errorBean != null) ToastUtil.longCenter(errorBean.getMessage());
                        if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.e("Post书籍详情取消收藏成功>>>>>");
                    // Only a successful delete switches the controls back to the uncollected look.
                    isCollect = false;
                    binding.ivCollect.setSelected(false);
                    binding.tvCollect.setSelected(false);
                    binding.tvCollect.setText(R.string.book_detail_3);
                    ToastUtil.shortCenter(R.string.book_detail_2);
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                LogUtil.e("Post书籍详情取消收藏失败>>>>>" + ex.getMessage());
                try {
                    ResponseBody errorBody;
                    if (ex instanceof HttpException && ((HttpException) ex).response() != null && ((HttpException) ex).response().errorBody() != null) {
                        errorBody = ((HttpException) ex).response().errorBody();
                        String errorJson = Objects.requireNonNull(errorBody).string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        // An error code containing "13" logs the user out, matching the post
                        // handler.
                        if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
    //endregion
}
