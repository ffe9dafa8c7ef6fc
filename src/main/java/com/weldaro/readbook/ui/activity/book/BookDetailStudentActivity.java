/*
 * Shows one book's detail page for a student and lets them read the book, listen to its audio
 * recordings and open linked web pages. On start the activity sends four independent requests:
 * book details, reader count, saved reading time and the first page of audio items. Each request
 * fills its own part of the screen when it returns. The audio adapter and the mediaSources list
 * are appended in the same order, so playIndex and currentSoundBean name the same recording in
 * both the list and the player. Reading either opens an HTML edition in a web page, or downloads
 * the ePub once into app storage and hands it to the Reader, whose result comes back through
 * onActivityResult and is posted to the server.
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
import android.os.Bundle;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.book.BookDetailRecommendNewAdapter;
import com.weldaro.readbook.adapter.book.BookDetailSoundAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.book.BookDetailBean;
import com.weldaro.readbook.bean.book.BookDetailReadingCountBean;
import com.weldaro.readbook.bean.book.BookDetailSoundBean;
import com.weldaro.readbook.bean.book.BookReadTimeBean;
import com.weldaro.readbook.bean.post.PostBean;
import com.weldaro.readbook.bean.task.TaskEndBean;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxSchedulers;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.ui.fragment.dialog.BookDetailQuestionDialog;
import com.weldaro.readbook.util.AudioControl;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.FileUtil;
import com.weldaro.readbook.util.GlideApp;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.list.CustomLinearLayoutManager;
import com.weldaro.readbook.util.list.NullUtil;
import com.weldaro.readbook.util.list.RecyclerViewUtil;
import com.weldaro.readbook.view.BaseQuickLoadMoreView;
import com.weldaro.readbook.view.DownloadProgressButton;
import com.weldaro.readbook.view.MarqueeTextView;
import com.weldaro.readbook.view.NewExpandableTextView;
import com.weldaro.reader.Reader;
import com.weldaro.reader.bean.Config;
import com.weldaro.reader.lacator.ReadLocator;
import com.weldaro.reader.listener.HighLightListener;
import com.weldaro.reader.listener.OnHighlightListener;
import com.weldaro.reader.listener.ReadLocatorListener;
import com.weldaro.reader.util.ReaderSPUtil;
import com.weldaro.reader.util.ReaderUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.MultipartBody;

import retrofit2.Response;

/**
 * Implements load-more for the audio list and the Reader's highlight, locator and close callbacks;
 * apart from load-more, these callbacks only log or do nothing here.
 */
public class BookDetailStudentActivity extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, OnHighlightListener, ReadLocatorListener, Reader.OnClosedListener {

    //region 变量
    public static final int PAGE_SIZE = 10;
    /**
     * The bound views below are filled by ButterKnife from activity_book_detail_student; initView
     * pads this top bar by the status bar height so its content sits below the system bar.
     */
    @BindView(R.id.top)
    ConstraintLayout top;
    @BindView(R.id.iv_top_left)
    AppCompatImageView ivLeft;
    @BindView(R.id.tv_top_center)
    AppCompatTextView tvCenter;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.iv_bg)
    AppCompatImageView ivBg;
    @BindView(R.id.iv_book)
    AppCompatImageView ivBook;
    @BindView(R.id.iv_mask)
    AppCompatImageView ivMask;
    @BindView(R.id.btn_read)
    DownloadProgressButton btnRead;
    @BindView(R.id.tv_recent_day)
    AppCompatTextView tvRecentDay;
    @BindView(R.id.tv_book)
    AppCompatTextView tvBook;
    @BindView(R.id.tv_author)
    AppCompatTextView tvAuthor;
    @BindView(R.id.tv_reading_count)
    AppCompatTextView tvReadingCount;
    @BindView(R.id.tv_desc)
    NewExpandableTextView etvDesc;
    @BindView(R.id.tv_question)
    AppCompatTextView tvQuestion;
    @BindView(R.id.cl_sound)
    ConstraintLayout clSound;
    @BindView(R.id.tv_sound_count)
    AppCompatTextView tvSoundCount;
    @BindView(R.id.tv_sound_position)
    AppCompatTextView tvSoundPosition;
    @BindView(R.id.rv_sound_list)
    RecyclerView rvSoundList;
    @BindView(R.id.tv_sound_list)
    AppCompatTextView tvSoundList;
    @BindView(R.id.iv_sound_playing)
    AppCompatImageView ivSoundPlaying;
    @BindView(R.id.iv_sound_play)
    AppCompatImageView ivSoundPlay;
    @BindView(R.id.iv_sound_menu)
    AppCompatImageView ivSoundMenu;
    @BindView(R.id.tv_sound)
    MarqueeTextView tvSound;
    @BindView(R.id.cl_sound_list)
    ConstraintLayout clSoundList;
    @BindView(R.id.v_sound_list_bg)
    View vSoundListBg;
    @BindView(R.id.tv_ai)
    AppCompatTextView tvAi;
    @BindView(R.id.tv_activity_ing)
    AppCompatTextView tvActivityIng;
    @BindView(R.id.cl_desc)
    ConstraintLayout clDesc;
    @BindView(R.id.cl_ai)
    ConstraintLayout clAi;
    @BindView(R.id.cl_activity)
    ConstraintLayout clActivity;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.cl_recommend)
    ConstraintLayout clRecommend;
    @BindView(R.id.layout_loading)
    ConstraintLayout clLoading;
    @BindView(R.id.iv_activity_play_count)
    AppCompatImageView ivActivityPlayCount;
    @BindView(R.id.tv_activity_count)
    AppCompatTextView tvActivityCount;
    @BindView(R.id.tv_activity_title)
    AppCompatTextView tvActivityTitle;
    @BindView(R.id.tv_activity_school_grade_class)
    AppCompatTextView tvActivitySchoolGradeClass;
    @BindView(R.id.tv_activity_play_count)
    AppCompatTextView tvActivityPlayCount;
    /**
     * Copied from the detail response and left null when their section is hidden; the click
     * handlers return early on an empty value, so a tap on an unset entry does nothing.
     */
    private String activityUrl, radioUrl, aiUrl;
    /**
     * bookId, taskId, isRead and recentDay come from the launch Intent and default to 0. isHtml
     * picks the reading path in read(): 1 is web and 0 is ePub. isTask is 1 only for a live,
     * unexpired task and is posted with the reading end. page is the audio page number. readTime
     * is the saved reading time passed to the Reader.
     */
    private int bookId, taskId, isRead, recentDay, isHtml, isTask, page, readTime;
    private Reader reader;
    /**
     * canOpenEPub is true when the ePub already exists at bookPath or a download has completed,
     * and it picks the button text; isExpired goes to the question dialog and hasTask to the
     * Reader.
     */
    private boolean canOpenEPub, isExpired, hasTask, isFirstStart;
    private BookDetailRecommendNewAdapter recommendAdapter;
    private BookDetailSoundAdapter soundAdapter;
    private BookDetailQuestionDialog questionDialog;
    /**
     * When isHtml is 1, ePub is passed to WebActivity as is; otherwise it is joined to the fixed
     * host prefix for downloading. bookPath is the local file chosen by initEPub and stays null
     * until the detail request succeeds.
     */
    private String ePub, bookName, bookImg, tagId, bookAuthor, bookPath;
    /**
     * Holds the FileDownloader task id of the ePub download, or 0 if none was started; onDestroy
     * pauses that task.
     */
    private int downloadId;
    private AudioControl audioControl;
    /**
     * Holds one media source per audio item, in the same order as soundAdapter's data, and
     * AudioControl plays from this list; adding to one list without the other would make playIndex
     * point at different recordings.
     */
    private List<MediaSource> mediaSources = new ArrayList<>();
    /**
     * The audio item and list index the player is on; each player state callback resets both from
     * the position it reports.
     */
    private BookDetailSoundBean.DataBean.AudiosBean currentSoundBean;
    /**
     * isChangePlayIndex lets getPlayIndex advance to the next recording. isChangeMarquee makes the
     * next isPlay callback restart the title marquee and post a play count instead of resuming.
     * isFirstPause stays true until the first isPlay callback; while it holds, a pause callback
     * only writes the title.
     */
    private boolean isChangePlayIndex = true;
    private int playIndex;
    private boolean isChangeMarquee = true;
    private boolean isFirstPause = true;
    //endregion

    /**
     * 插入参数并启动{@link BookDetailStudentActivity}的静态方法
     *
     * @param activity  需要启动{@link BookDetailStudentActivity}的活动
     * @param bookId    图书ID
     * @param tagId     标签ID
     * @param taskId    任务ID
     * @param isRead    为1时按钮显示R.string.book_detail_4，否则显示R.string.book_detail_22
     * @param recentDay 天数，大于0时显示
     */
    public static void startActivity(Activity activity, int bookId, String tagId, int taskId, int isRead, int recentDay) {
        // Checks connectivity before launching, so an offline tap shows a toast and the page is
        // never opened without data.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(activity.getString(R.string.no_net));
            return;
        }
        // These extra keys must match the ones initView reads back; a missing extra reads as 0 or
        // null there.
        Intent intent = new Intent(activity, BookDetailStudentActivity.class);
        intent.putExtra("intent_book_id", bookId);
        intent.putExtra("intent_tag_id", tagId);
        intent.putExtra("intent_task_id", taskId);
        intent.putExtra("intent_is_read", isRead);
        intent.putExtra("intent_recent_day", recentDay);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_book_detail_student;
    }

    //region 生命周期
    @Override
    protected void init() {
        // Dark status bar icons on a transparent bar; initView then pads the top bar by the status
        // bar height.
        ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .init();
        // Registers for connectivity changes so audio pauses when the network drops; onDestroy
        // unregisters this receiver inside a try block.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
        // Takes the shared Reader and points its highlight, locator and close callbacks at this
        // activity; onDestroy clears and stops it, then sets Reader.singleton to null.
        reader = Reader.get().setOnHighlightListener(this)
                .setReadLocatorListener(this)
                .setOnClosedListener(this);
    }

    @Override
    protected void initView() {
        // The loading overlay stays up until the detail request succeeds or fails, or until
        // getData returns early.
        ViewUtil.visible(clLoading);
        ViewUtil.setPadding(top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        top.setBackground(null);
        ivLeft.setImageResource(R.drawable.ic_back_white);
        ViewUtil.gone(vLine);
        // Scrolls the page to the top after layout; the runnable runs later, so it first checks
        // that the bound view is still set.
        sv.post(() -> {
            if (sv == null) {
                return;
            }
            sv.fullScroll(View.FOCUS_UP);
        });
        // Read from the reader's stored preferences, with true as the default.
        isFirstStart = ReaderSPUtil.getSP("is_first_start", Boolean.valueOf(true));
        // Reads the launch parameters written by startActivity; each int defaults to 0, so taskId
        // 0 means no task and recentDay 0 hides the days label.
        bookId = getIntent().getIntExtra("intent_book_id", 0);
        tagId = getIntent().getStringExtra("intent_tag_id");
        taskId = getIntent().getIntExtra("intent_task_id", 0);
        isRead = getIntent().getIntExtra("intent_is_read", 0);
        recentDay = getIntent().getIntExtra("intent_recent_day", 0);
        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), rvSoundList);
        // Change animations are turned off so that the notifyItemChanged calls for time strings
        // and play counts redraw a row in place, without a cross-fade.
        RecyclerView.ItemAnimator itemAnimator = rvSoundList.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) rvSoundList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The audio adapter starts empty; getSoundData fills it, and later pages are requested
        // through onLoadMoreRequested.
        soundAdapter = new BookDetailSoundAdapter(null);
        soundAdapter.bindToRecyclerView(rvSoundList);
        soundAdapter.setEnableLoadMore(true);
        soundAdapter.setLoadMoreView(new BaseQuickLoadMoreView(0));
        soundAdapter.setOnLoadMoreListener(this, rvSoundList);
        soundAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Row taps drive the player through three states: a playing item is paused, a paused item
        // resumes, and any other item starts from its position as new playback. The index and the
        // row's startX are stored first, so the later callbacks and the marquee use them.
        soundAdapter.setOnAudioClickListener((adapter, view, startX, position) -> {
            BookDetailSoundBean.DataBean.AudiosBean item = (BookDetailSoundBean.DataBean.AudiosBean) adapter.getData().get(position);
            if (item == null) {
                return;
            }
            if (audioControl == null) {
                return;
            }
            playIndex = position;
            currentSoundBean = item;
            item.setStartX(startX);
            // The position is set before every action, so pause, play or playNewList act on the
            // tapped row and not on the previous one.
            audioControl.setPosition(playIndex);
            if (currentSoundBean.isPlay()) {
                audioControl.pause();
            } else if (currentSoundBean.isPause()) {
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(getString(R.string.no_net));
                    return;
                }
                audioControl.play();
            } else {
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(getString(R.string.no_net));
                    return;
                }
                // Setting this flag makes the coming isPlay callback start the marquee from the
                // left and post one play count for this recording.
                audioControl.playNewList();
                isChangeMarquee = true;
            }
        });
        // Recommendations are set up only when there is no task; getData hides the section
        // whenever taskId is above 0, so recommendAdapter is not touched in that case.
        if (taskId <= 0) {
            RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL, false), rvRecommend);
            recommendAdapter = new BookDetailRecommendNewAdapter(null, activity, GlideApp.with(context).asDrawable());
            recommendAdapter.bindToRecyclerView(rvRecommend);
            recommendAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(getString(R.string.no_net));
                    return;
                }
                BookDetailBean.DataBean.RecommendBooksBean recommendBooksBean = (BookDetailBean.DataBean.RecommendBooksBean) adapter.getData().get(position);
                if (recommendBooksBean == null) {
                    return;
                }
                // Opens the recommended book as a fresh detail page with no tag or task, then
                // leaves this page through onBackPressed, which closes the audio list instead if
                // it is open.
                startActivity(activity, recommendBooksBean.getId(), null, 0, 0, 0);
                onBackPressed();
            });
        }
        // The read button starts selected, with pausing turned off; its text is set once the
        // detail response arrives.
        btnRead.setEnablePause(false);
        btnRead.setSelected(true);
        // Shows a count of 0 until the first audio page supplies the real total.
        tvSoundList.setText(getString(R.string.book_detail_25, 0));
    }

    @Override
    protected void initData() {
        // The four requests run independently and their results can arrive in any order. page is
        // set to 1 before the audio request because getSoundData sends it and treats page 1 as the
        // first load.
        getData();
        getBookReadingCount();
        getBookReadTime();
        page = 1;
        getSoundData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground pauses playback at the current index.
        pauseAudio();
    }

    @Override
    protected void onDestroy() {
        // Releases the player and pauses any running download before the receiver and the Reader
        // are torn down.
        releaseAudio();
        if (downloadId != 0) FileDownloader.getImpl().pause(downloadId);
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reader teardown runs in this order: cancel highlight delivery, clear, stop, then drop
        // the static instance.
        if (reader != null) reader.cancelReceivedHighLights();
        Reader.clear();
        Reader.stop();
        Reader.singleton = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 carries the reading result. A finished book posts the reading end.
        // Otherwise, a positive reading count posts the chapter, the count and the start and end
        // times. Either post is sent only when the user type is 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            if (data == null) {
                return;
            }
            if (data.getBooleanExtra("intent_is_read_end", false)) {
                if (app.getUserType() == 1) {
                    postTaskEnd();
                }
            } else {
                if (data.getIntExtra("intent_has_reading_count", 0) > 0) {
                    if (app.getUserType() == 1) {
                        postBookReadingTime(
                                data.getIntExtra("intent_chapter_index", 0),
                                data.getIntExtra("intent_has_reading_count", 0),
                                data.getStringExtra("intent_start_reading_time"),
                                data.getStringExtra("intent_end_reading_time"));
                    }
                }
            }
        }
    }
    //endregion

    //region OnClick
    @OnClick({R.id.btn_read, R.id.iv_book, R.id.iv_sound_menu, R.id.cl_ai, R.id.cl_activity,
            R.id.tv_activity_ing, R.id.tv_question, R.id.tv_sound_list, R.id.v_sound_list_bg,
            R.id.v_sound, R.id.v_top_left})
    public void onViewClicked(View view) {
        // Each web entry checks the network first; an empty URL makes the tap do nothing because
        // that section was never filled.
        switch (view.getId()) {
            case R.id.v_top_left:
                onBackPressed();
                break;
            case R.id.cl_ai:
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(getString(R.string.no_net));
                    return;
                }
                if (TextUtils.isEmpty(aiUrl)) {
                    return;
                }
                WebActivity.startActivity(activity, aiUrl, true, "", R.color.bg_ai, R.color.white, false, 0);
                break;
            case R.id.cl_activity:
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(getString(R.string.no_net));
                    return;
                }
                if (TextUtils.isEmpty(radioUrl)) {
                    return;
                }
                // Records an analytics event before opening the radio page.
                TCAgent.onEvent(context, "鲸语电台入口点击");
                WebActivity.startActivity(activity, radioUrl, true, "", R.color.white, R.color.app_green, false, 0);
                break;
            case R.id.tv_activity_ing:
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(getString(R.string.no_net));
                    return;
                }
                if (TextUtils.isEmpty(activityUrl)) {
                    return;
                }
                TCAgent.onEvent(context, "活动入口点击", "书籍详情");
                WebActivity.startActivity(activity, activityUrl, true, "", R.color.white, R.color.app_green, false, 0);
                break;
            case R.id.tv_question:
                showQuestionDialog();
                break;
            // The read button and the cover image share one path into read().
            case R.id.btn_read:
            case R.id.iv_book:
                read();
                break;
            case R.id.iv_sound_menu:
                // The menu button toggles the audio list; the list label and the dimmed background
                // can only close it.
                if (clSoundList.getVisibility() == View.VISIBLE) {
                    hideSoundList();
                } else {
                    showSoundList();
                }
                break;
            case R.id.tv_sound_list:
            case R.id.v_sound_list_bg:
                hideSoundList();
                break;
            // The bottom player button toggles on ivSoundPlay's selected state. The player
            // callbacks set it true on play, and false on pause, end, error and buffering.
            case R.id.v_sound:
                if (audioControl == null) {
                    return;
                }
                audioControl.setPosition(playIndex);
                if (ivSoundPlay.isSelected()) {
                    audioControl.pause();
                } else {
                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.longCenter(getString(R.string.no_net));
                        return;
                    }
                    audioControl.play();
                }
                break;
        }
    }
    //endregion

    //region 回调
    @Override
    public void onLoadMoreRequested() {
        // Requests the next audio page; getSoundData appends its items and media sources.
        page++;
        getSoundData();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open audio list, and leaves the page only when the list is not
        // visible.
        if (clSoundList.getVisibility() == View.VISIBLE) {
            hideSoundList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onReaderClosed() {
        LogUtil.e("阅读器关闭>>>>>");
    }

    @Override
    public void onHighlight(HighLightListener highLight, HighLightListener.HighLightAction type) {
        LogUtil.e("阅读器高亮>>>>>" + "highlight id = " + highLight.getUUID() + " type = " + type);
    }

    /**
     * Locator changes are not stored by this activity.
     */
    @Override
    public void saveReadLocator(ReadLocator readLocator) {

    }
    //endregion

    //region 获取书籍详情
    private void getData() {
        // Every early return hides the loading overlay so the page is not left covered.
        if (!NetworkUtil.isConnected()) {
            ViewUtil.gone(clLoading);
            ToastUtil.longCenter(getString(R.string.no_net));
            return;
        }
        if (TextUtils.isEmpty(app.getJwt())) {
            ViewUtil.gone(clLoading);
            ToastUtil.shortCenter(getString(R.string.net_error));
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());
        Map<String, String> params = new HashMap<>();
        // tagId is sent only when the launch supplied one.
        if (!TextUtils.isEmpty(tagId)) {
            params.put("tagId", tagId);
        }
        Observable<BookDetailBean> observable = RetrofitManager.getServiceV1().getBook(String.valueOf(bookId), headers, params);
        RxUtil.rxNew(activity, observable, new CommonObserver<BookDetailBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(BookDetailBean data) {
                super.onNext(data);
                ViewUtil.gone(clLoading);
                // A response counts only when it has a positive bookId; anything else is logged
                // and the page keeps its layout defaults.
                if (data != null && data.getData() != null && data.getData().getBookId() > 0) {
                    LogUtil.e("Get书籍详情成功>>>>>");
                    BookDetailBean.DataBean bean = data.getData();
                    // initEPub runs before the button text is chosen, so canOpenEPub already tells
                    // whether the file is on disk.
                    ePub = bean.getEpub();
                    initEPub();
                    // Images are requested only when isActivityExist() reports true. The same
                    // picture is loaded twice: blurred with radius 25 for the background, and
                    // plain with a placeholder for the cover.
                    if (isActivityExist()) {
                        GlideApp.with(context)
                                .load("https://cdn.example" + bean.getBookPicture())
                                .transform(new BlurTransformation(25))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(ivBg);
                        GlideApp.with(context)
                                .load("https://cdn.example" + bean.getBookPicture())
                                .placeholder(R.drawable.img_placeholder_book)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(ivBook);
                    }
                    // The days label shows only for a positive recentDay from the launch Intent.
                    if (recentDay > 0) {
                        ViewUtil.visible(tvRecentDay);
                        ViewUtil.setText(tvRecentDay, getString(R.string.book_detail_26, recentDay));
                    } else {
                        ViewUtil.gone(tvRecentDay);
                    }
                    if (bean.getBookName() != null) {
                        ViewUtil.visible(tvBook);
                        ViewUtil.setText(tvBook, bean.getBookName());
                    } else {
                        ViewUtil.gone(tvBook);
                    }
                    if (bean.getBookWriter() != null) {
                        ViewUtil.visible(tvAuthor);
                        ViewUtil.setText(tvAuthor, getString(R.string.book_detail_16, bean.getBookWriter()));
                    } else {
                        ViewUtil.gone(tvAuthor);
                    }
                    String description = bean.getDescription();
                    ViewUtil.visible(clDesc);
                    // An empty description shows a fallback string, so the section is never blank.
                    if (etvDesc != null) {
                        if (!TextUtils.isEmpty(description)) {
                            etvDesc.setText(description);
                        } else {
                            etvDesc.setText(getString(R.string.personal_info_8));
                        }
                    }
                    // The button reads book_detail_4 when the file is cached or isRead is 1, and
                    // book_detail_22 otherwise.
                    if (btnRead != null) {
                        if (canOpenEPub) {
                            btnRead.setCurrentText(getString(R.string.book_detail_4));
                        } else {
                            if (isRead == 1) {
                                btnRead.setCurrentText(getString(R.string.book_detail_4));
                            } else {
                                btnRead.setCurrentText(getString(R.string.book_detail_22));
                            }
                        }
                    }
                    // There are three task cases. With hasTask 0, the question button is hidden,
                    // the read button is wide and the task counts as expired. With hasTask 1 and
                    // expire 0, the question button shows, the read button is narrower and isTask
                    // is 1. Anything else, including a missing task or a nonzero expire, takes the
                    // first case's settings.
                    if (bean.getTask() != null && bean.getTask().getHasTask() == 0) {
                        ViewUtil.gone(tvQuestion);
                        ViewUtil.setWidthAndHeight(btnRead, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x564), ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x84));
                        isExpired = true;
                        hasTask = false;
                        isTask = 0;
                    } else if (bean.getTask() != null && bean.getTask().getHasTask() == 1 && bean.getTask().getExpire() == 0) {
                        ViewUtil.visible(tvQuestion);
                        ViewUtil.setWidthAndHeight(btnRead, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x422), ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x84));
                        isExpired = false;
                        hasTask = true;
                        isTask = 1;
                    } else {
                        ViewUtil.gone(tvQuestion);
                        ViewUtil.setWidthAndHeight(btnRead, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x564), ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x84));
                        isExpired = true;
                        hasTask = false;
                        isTask = 0;
                    }
                    ViewUtil.visible(btnRead);
                    // The AI entry shows only when there is a URL. Similarity is a fraction shown
                    // as a percent with two decimals. For example, 0.8567 gives "85.67%". A value
                    // of 0.85 gives "85.00%", and removing ".00" leaves "85%". A similarity of 0
                    // or less keeps the label's existing text.
                    if (bean.getAiBook() != null && !TextUtils.isEmpty(bean.getAiBook().getUrl())) {
                        aiUrl = bean.getAiBook().getUrl();
                        ViewUtil.visible(clAi);
                        if (bean.getAiBook().getSimilarity() > 0) {
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                            String p = decimalFormat.format(bean.getAiBook().getSimilarity() * 100) + "%";//format 返回的是字符串
                            if (p.contains(".00")) {
                                p = p.replace(".00", "");
                            }
                            ViewUtil.setText(tvAi, p);
                        }
                    } else {
                        ViewUtil.gone(clAi);
                    }
                    // The radio card appears only when there is a link. The subtitle is "school ·
                    // class" when both are set, just the school when only the school is set, and
                    // otherwise the class name, which may be empty.
                    if (bean.getRadio() != null && !TextUtils.isEmpty(bean.getRadio().getLink())) {
                        ViewUtil.visible(clActivity);
                        ViewUtil.setText(tvActivityCount, "共" + bean.getRadio().getAmt() + "篇");
                        radioUrl = bean.getRadio().getLink();
                        if (!TextUtils.isEmpty(bean.getRadio().getName())) {
                            ViewUtil.setText(tvActivityTitle, "《" + bean.getRadio().getName() + "》");
                        }
                        String schoolGradeClass = "";
                        if (!TextUtils.isEmpty(bean.getRadio().getSchoolName()) && !TextUtils.isEmpty(bean.getRadio().getClassName())) {
                            schoolGradeClass = bean.getRadio().getSchoolName() + " · " + bean.getRadio().getClassName();
                        } else {
                            if (!TextUtils.isEmpty(bean.getRadio().getSchoolName()) && TextUtils.isEmpty(bean.getRadio().getClassName())) {
                                schoolGradeClass = bean.getRadio().getSchoolName();
                            } else {
                                schoolGradeClass = bean.getRadio().getClassName();
                            }
                        }
                        ViewUtil.setText(tvActivitySchoolGradeClass, schoolGradeClass);
                        // The play count icon and number show only for a count above 0.
                        if (bean.getRadio().getPlayAmt() > 0) {
                            ViewUtil.visible(ivActivityPlayCount);
                            ViewUtil.visible(tvActivityPlayCount);
                            ViewUtil.setText(tvActivityPlayCount, String.valueOf(bean.getRadio().getPlayAmt()));
                        } else {
                            ViewUtil.gone(ivActivityPlayCount);
                            ViewUtil.gone(tvActivityPlayCount);
                        }
                    } else {
                        ViewUtil.gone(clActivity);
                    }
                    // The ongoing-activity entry shows only when a link is present, and stores
                    // that link for its click.
                    if (bean.getActivity() != null && !TextUtils.isEmpty(bean.getActivity().getLink())) {
                        activityUrl = bean.getActivity().getLink();
                        ViewUtil.visible(tvActivityIng);
                    } else {
                        ViewUtil.gone(tvActivityIng);
                    }
                    // recommendAdapter exists only when taskId is 0 or less, which is exactly the
                    // case this check allows.
                    if (taskId <= 0) {
                        if (NullUtil.isListNotNull(bean.getRecommendBooks())) {
                            ViewUtil.visible(clRecommend);
                            recommendAdapter.setNewData(bean.getRecommendBooks());
                        } else {
                            ViewUtil.gone(clRecommend);
                        }
                    } else {
                        ViewUtil.gone(clRecommend);
                    }
                    // Kept for read() and openBook(); the two statuses are stored on the
                    // application object.
                    isHtml = bean.getIsHtml();
                    bookImg = bean.getBookPicture();
                    bookName = bean.getBookName();
                    bookAuthor = bean.getBookWriter();
                    app.setSubjectStatus(bean.getSubStatus());
                    app.setObjectStatus(bean.getObjStatus());
                } else {
                    LogUtil.e("Get书籍详情错误>>>>>");
                }
            }

            // A failed request only hides the overlay and logs; the sections keep their layout
            // defaults.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ViewUtil.gone(clLoading);
                LogUtil.e("Get书籍详情失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
    //endregion

    //region 获取在读人数
    private void getBookReadingCount() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.no_net));
            return;
        }
        if (TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.net_error));
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());
        Observable<BookDetailReadingCountBean> observable;
        // With a task, the count is requested for the task; otherwise it is requested for the
        // book.
        if (taskId > 0) {
            observable = RetrofitManager.getServiceV2().getBookTaskReadingCount(String.valueOf(taskId), headers);
        } else {
            observable = RetrofitManager.getServiceV2().getBookReadingCount(String.valueOf(bookId), headers);
        }
        RxUtil.rx(observable, new CommonObserver<BookDetailReadingCountBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(BookDetailReadingCountBean data) {
                super.onNext(data);
                // A negative amount is treated as an error and shown as 0.
                if (data.getAmt() < 0) {
                    LogUtil.e("Get书籍详情在读人数错误>>>>>");
                    ViewUtil.setText(tvReadingCount, getString(R.string.book_detail_15, 0));
                } else {
                    LogUtil.e("Get书籍详情在读人数成功>>>>>");
                    ViewUtil.setText(tvReadingCount, getString(R.string.book_detail_15, data.getAmt()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get书籍详情在读人数失败>>>>>" + e.getMessage());
                // The error body is parsed only to be logged, and the label falls back to 0 either
                // way. An IOException while reading the body is printed and ignored.
                try {
                    if (e instanceof HttpException) {
                        if (((HttpException) e).response().errorBody() != null) {
                            String string = Objects.requireNonNull(((HttpException) e).response().errorBody()).string();
                            Gson gson = new Gson();
                            V2ErrorBean errorBean = gson.fromJson(string, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                        }
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                ViewUtil.setText(tvReadingCount, getString(R.string.book_detail_15, 0));
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
    //endregion

    //region 获取阅读时间
    private void getBookReadTime() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.no_net));
            return;
        }
        if (TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.net_error));
            return;
        }
        // Skips the request when there is no book id, which leaves readTime at 0.
        if (bookId <= 0) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());
        Map<String, String> queries = new HashMap<>();
        queries.put("bid", String.valueOf(bookId));
        Observable<BookReadTimeBean> observable = RetrofitManager.getServiceV1().getBookReadTime(headers, queries);
        RxUtil.rxNew(activity, observable, new CommonObserver<BookReadTimeBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(BookReadTimeBean data) {
                super.onNext(data);
                // readTime keeps 0 unless a non-negative value arrives; openBook passes it to the
                // Reader.
                if (data == null || data.getData() == null || data.getData().getReadTime() < 0) {
                    LogUtil.e("获取阅读时间错误>>>>>");
                } else {
                    LogUtil.e("获取阅读时间成功>>>>>");
                    readTime = data.getData().getReadTime();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("获取阅读时间失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

        });
    }
    //endregion

    //region 获取书籍详情声音列表
    private void getSoundData() {
        // Unlike the other requests, this one checks only the token and not connectivity.
        if (TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.net_error));
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());
        Map<String, String> queries = new HashMap<>();
        // Sends the current page number with num set to PAGE_SIZE.
        queries.put("page", String.valueOf(page));
        queries.put("num", String.valueOf(PAGE_SIZE));
        Observable<BookDetailSoundBean> observable = RetrofitManager.getServiceV1().getBookDetailSound(String.valueOf(bookId), headers, queries);
        RxUtil.rxNew(activity, observable, new CommonObserver<BookDetailSoundBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(BookDetailSoundBean data) {
                super.onNext(data);
                // An empty or failed first page sets page to 0 and hides the whole audio section.
                // On any page, loadMoreEnd marks the list as having no more pages.
                if (data == null || data.getData() == null || !NullUtil.isListNotNull(data.getData().getAudios())) {
                    LogUtil.e("获取书籍详情声音列表错误>>>>>");
                    if (page == 1) {
                        page = 0;
                        ViewUtil.gone(clSound);
                    }
                    soundAdapter.loadMoreEnd();
                    return;
                }
                LogUtil.e("获取书籍详情声音列表成功>>>>>");
                // On the first page: fill both counts, show position 1, load the adapter and build
                // the player.
                if (page == 1) {
                    ViewUtil.visible(clSound);
                    if (data.getMeta() != null) {
                        ViewUtil.setText(tvSoundCount, getString(R.string.book_detail_18, data.getMeta().getAmt()));
                        ViewUtil.setText(tvSoundList, getString(R.string.book_detail_25, data.getMeta().getAmt()));
                    } else {
                        ViewUtil.setText(tvSoundCount, getString(R.string.book_detail_18, 0));
                    }
                    ViewUtil.setText(tvSoundPosition, "1");
                    soundAdapter.setNewData(data.getData().getAudios());
                    // The first item becomes current so the time and name callbacks have a target
                    // before any tap.
                    currentSoundBean = soundAdapter.getData().get(0);
                    DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, getString(R.string.app_name)), null);
                    // Builds one media source per item, in adapter order, from the item's audio
                    // path joined to the host prefix, so source n plays adapter row n.
                    for (BookDetailSoundBean.DataBean.AudiosBean item : soundAdapter.getData()) {
                        Uri mediaUri = Uri.parse("https://cdn.example" + item.getAudio());
                        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(mediaUri);
                        mediaSources.add(mediaSource);
                    }
                    // The player is created once, on the first page, over the shared mediaSources
                    // list.
                    audioControl = new AudioControl(context, mediaSources);
                    audioControl.setOnAudioControlListener(new AudioControl.AudioControlListener() {
                        // When the player asks for the next track, playIndex moves forward by one;
                        // past the last loaded item nothing else happens. Otherwise playback is
                        // prepared at the new index and the item is marked playing. The row states
                        // are then refreshed, the marquee restarts or stops depending on whether
                        // the item has a name, and one play count is posted.
                        @Override
                        public void getPlayIndex() {
                            if (audioControl == null) {
                                return;
                            }
                            if (isChangePlayIndex) {
                                playIndex++;
                                if (playIndex >= soundAdapter.getData().size()) {
                                    return;
                                }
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
                                uploadSoundPlayCount();
                            }
                        }

                        // Stores the reported time on the current item only while its start time
                        // is still "00:00"; once any other value is written, later reports are
                        // ignored and the row is not redrawn again.
                        @Override
                        public void setCurTimeString(int position, String timeString) {
                            if (currentSoundBean.getStartTime().equals("00:00")) {
                                currentSoundBean.setStartTime(timeString);
                                soundAdapter.notifyItemChanged(playIndex);
                            }
                        }

                        @Override
                        public void setCurPositionTime(int position, long curPositionTime) {

                        }

                        // The same rule applies to duration: the end time is filled only while it
                        // still reads "00:00".
                        @Override
                        public void setDurationTimeString(int position, String timeString) {
                            if (currentSoundBean.getEndTime().equals("00:00")) {
                                currentSoundBean.setEndTime(timeString);
                                soundAdapter.notifyItemChanged(playIndex);
                            }
                        }

                        @Override
                        public void setDurationTime(int position, long durationTime) {

                        }

                        @Override
                        public void setBufferedPositionTime(int position, long bufferedPositionTime) {

                        }

                        // Each state callback first moves playIndex and currentSoundBean to the
                        // reported position, and ignores positions beyond the loaded list. On
                        // error, the row returns to its not-started state, the position number
                        // replaces the playing icon, the marquee stops and a toast is shown.
                        @Override
                        public void isError(int position, boolean error) {
                            playIndex = position;
                            if (playIndex >= soundAdapter.getData().size()) {
                                return;
                            }
                            currentSoundBean = soundAdapter.getData().get(playIndex);
                            if (error) {
                                ViewUtil.invisible(ivSoundPlaying);
                                ViewUtil.visible(tvSoundPosition);
                                tvSoundPosition.setText(String.valueOf(playIndex + 1));
                                ivSoundPlay.setSelected(false);
                                currentSoundBean.setFirst(true);
                                currentSoundBean.setPlay(false);
                                currentSoundBean.setPause(false);
                                soundAdapter.clearPlayState(playIndex);
                                stopScroll();
                                ToastUtil.shortCenter(R.string.audio_error);
                            }
                        }

                        // Buffering shows the position number instead of the playing icon and
                        // clears the play button's selected state, without changing the item's
                        // flags.
                        @Override
                        public void isBuffer(int position, boolean buffer) {
                            if (buffer) {
                                ViewUtil.invisible(ivSoundPlaying);
                                ViewUtil.visible(tvSoundPosition);
                                ivSoundPlay.setSelected(false);
                                tvSoundPosition.setText(String.valueOf(playIndex + 1));
                            }
                        }

                        // Marks the item as playing and shows the playing icon. The first play
                        // after isChangeMarquee was set restarts the marquee and posts a play
                        // count, then clears the flag so a later resume only continues the scroll.
                        // An item without a name stops the marquee.
                        @Override
                        public void isPlay(int position, boolean play) {
                            playIndex = position;
                            if (playIndex >= soundAdapter.getData().size()) {
                                return;
                            }
                            // The first play ends the isFirstPause phase; nothing in this activity
                            // sets the flag back to true.
                            isFirstPause = false;
                            currentSoundBean = soundAdapter.getData().get(playIndex);
                            if (play) {
                                ivSoundPlay.setSelected(true);
                                ViewUtil.visible(ivSoundPlaying);
                                ViewUtil.invisible(tvSoundPosition);
                                currentSoundBean.setPlay(true);
                                currentSoundBean.setPause(false);
                                soundAdapter.clearPlayState(playIndex);
                                if (!TextUtils.isEmpty(currentSoundBean.getName())) {
                                    if (isChangeMarquee) {
                                        startScroll();
                                        isChangeMarquee = false;
                                        uploadSoundPlayCount();
                                    } else {
                                        resumeScroll();
                                    }
                                } else {
                                    stopScroll();
                                }
                            }
                        }

                        // Before any play callback, a pause only puts the title into the marquee.
                        // After that, a pause marks the item as paused, which the row tap handler
                        // reads to resume rather than restart, and it freezes the marquee at its
                        // current offset.
                        @Override
                        public void isPause(int position, boolean pause) {
                            playIndex = position;
                            if (playIndex >= soundAdapter.getData().size()) {
                                return;
                            }
                            currentSoundBean = soundAdapter.getData().get(playIndex);
                            if (isFirstPause) {
                                tvSound.setText(currentSoundBean.getName());
                                return;
                            }
                            if (pause) {
                                ViewUtil.invisible(ivSoundPlaying);
                                ViewUtil.visible(tvSoundPosition);
                                tvSoundPosition.setText(String.valueOf(playIndex + 1));
                                ivSoundPlay.setSelected(false);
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

                        // When a recording ends, its item returns to the not-started state, so
                        // tapping it again starts new playback.
                        @Override
                        public void isEnd(int position, boolean end) {
                            playIndex = position;
                            if (playIndex >= soundAdapter.getData().size()) {
                                return;
                            }
                            currentSoundBean = soundAdapter.getData().get(playIndex);
                            if (end) {
                                ViewUtil.invisible(ivSoundPlaying);
                                ViewUtil.visible(tvSoundPosition);
                                tvSoundPosition.setText(String.valueOf(playIndex + 1));
                                ivSoundPlay.setSelected(false);
                                currentSoundBean.setFirst(true);
                                currentSoundBean.setPlay(false);
                                currentSoundBean.setPause(false);
                                soundAdapter.clearPlayState(playIndex);
                                stopScroll();
                            }
                        }
                    });
                    // Points the player at the first recording without starting it.
                    audioControl.setPosition(0);
                } else {
                    // Later pages need the player built by page 1; if it is missing, the page is
                    // dropped and loadMoreComplete is not called.
                    if (audioControl == null) {
                        return;
                    }
                    // Appends only this page's items and their sources, which keeps both lists in
                    // step, then hands the whole list to the player again.
                    soundAdapter.addData(data.getData().getAudios());
                    DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, getString(R.string.app_name)), null);
                    // 只追加本页新增的音频，保持与列表数据一一对应
                    for (BookDetailSoundBean.DataBean.AudiosBean item : data.getData().getAudios()) {
                        Uri mediaUri = Uri.parse("https://cdn.example" + item.getAudio());
                        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(mediaUri);
                        mediaSources.add(mediaSource);
                    }
                    audioControl.setSources(mediaSources);
                }
                // Lets the adapter request the next page when the list is scrolled to its end.
                soundAdapter.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("获取书籍详情声音列表失败>>>>>" + e.getMessage());
                // A failed first page hides the audio section; a failed later page keeps what is
                // already loaded and ends load-more.
                if (page == 1) {
                    page = 0;
                    ViewUtil.gone(clSound);
                }
                soundAdapter.loadMoreEnd();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
    //endregion

    //region POST书籍详情声音列表播放次数
    private void uploadSoundPlayCount() {
        if (TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.net_error));
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());
        Observable<PostBean> observable = RetrofitManager.getServiceV1().uploadBookDetailSoundPlayCount(String.valueOf(currentSoundBean.getId()), headers);
        // The request uses the current item's id, and the item and index are captured now because
        // the player can move to another recording before the response arrives; the increment then
        // lands on the recording that was counted.
        final BookDetailSoundBean.DataBean.AudiosBean postedBean = currentSoundBean;
        final int postedIndex = playIndex;
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean data) {
                super.onNext(data);
                if (data == null) {
                    LogUtil.e("Post书籍详情声音列表播放次数错误>>>>>");
                } else {
                    LogUtil.e("Post书籍详情声音列表播放次数成功>>>>>");
                    // Adds one to the local count and redraws that row without fetching the list
                    // again.
                    postedBean.setPlayAmt(postedBean.getPlayAmt() + 1);
                    soundAdapter.notifyItemChanged(postedIndex);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Post书籍详情声音列表播放次数失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
    //endregion

    //region 广播
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        // Pauses audio when a connectivity change leaves the device offline; getting the
        // connection back does not resume playback.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // 获取响应的广播action
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                        boolean isConnected = NetworkUtil.isConnected();
                        if (!isConnected) {
                            pauseAudio();
                        }
                    }
                }
            }
        }
    };
    //endregion

    //region 动画
    private void showSoundList() {
        // Two animator sets start together on clSoundList. This first one fades the list in and
        // shows the dimmed background when it starts.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(clSoundList, "alpha", new float[]{0, 1});
        AnimatorSet animation = new AnimatorSet();
        animation.play(objectAnimator);
        animation.setDuration(500);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ViewUtil.visible(vSoundListBg);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animation.start();
        // The second set slides the list up from the screen height to 0 while fading it in over
        // 500 ms, and makes it visible when it starts.
        objectAnimator = ObjectAnimator.ofFloat(clSoundList, "translationY", new float[]{DimenUtil.getHeightInPx(), 0});
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(clSoundList, "alpha", new float[]{0, 1});
        animation = new AnimatorSet();
        animation.play(objectAnimator).with(objectAnimator1);
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ViewUtil.visible(clSoundList);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animation.start();
    }

    private void hideSoundList() {
        // Hiding mirrors showing, over 300 ms; this first set fades the list out and removes the
        // background when it ends.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(clSoundList, "alpha", new float[]{1, 0});
        AnimatorSet animation = new AnimatorSet();
        animation.play(objectAnimator);
        animation.setDuration(300);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewUtil.gone(vSoundListBg);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animation.start();
        // The second set slides the list down by the screen height and removes it when it ends.
        // The list therefore stays VISIBLE while animating, and a back press during that time
        // calls hideSoundList again.
        objectAnimator = ObjectAnimator.ofFloat(clSoundList, "translationY", new float[]{0, DimenUtil.getHeightInPx()});
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(clSoundList, "alpha", new float[]{1, 0});
        animation = new AnimatorSet();
        animation.play(objectAnimator).with(objectAnimator1);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(300);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewUtil.gone(clSoundList);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animation.start();
    }
    //endregion

    //region 滚动
    private void startScroll() {
        // Starts the marquee from offset 0, with a scroll duration of audioTime times 1000; an
        // audioTime of 90 gives 90000.
        tvSound.setText(currentSoundBean.getName());
        tvSound.setScrollDuration(currentSoundBean.getAudioTime() * 1000);
        tvSound.setFirst(true);
        tvSound.setPause(false);
        tvSound.setStartX(0);
        tvSound.startScroll();
    }

    private void pauseScroll() {
        // Pause and resume keep the current startX, so the title continues from where it stopped.
        tvSound.setFirst(false);
        tvSound.setPause(true);
        tvSound.setStartX(tvSound.getStartX());
        tvSound.pauseOrResumeScroll();
    }

    private void resumeScroll() {
        tvSound.setFirst(false);
        tvSound.setPause(false);
        tvSound.setStartX(tvSound.getStartX());
        tvSound.pauseOrResumeScroll();
    }

    private void stopScroll() {
        tvSound.setFirst(false);
        tvSound.setPause(false);
        // Stopping resets the offset to 0, so the next start begins at the left edge.
        tvSound.setStartX(0);
        tvSound.stopScroll();
    }
    //endregion

    //region 音频控制器
    public void pauseAudio() {
        // Sets the position before pausing, so the pause applies to the recording at playIndex.
        if (audioControl != null) {
            audioControl.setPosition(playIndex);
            audioControl.pause();
        }
    }

    public void releaseAudio() {
        if (audioControl != null) {
            audioControl.release();
        }
    }
    //endregion

    //region 问答弹窗
    private void showQuestionDialog() {
        // One dialog instance is reused; before each show, its arguments are replaced with the
        // book id and whether the task is expired.
        if (questionDialog == null) {
            questionDialog = new BookDetailQuestionDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_book_id", bookId);
        bundle.putBoolean("bundle_is_expired", isExpired);
        questionDialog.setArguments(bundle);
        questionDialog.show(getSupportFragmentManager(), BookDetailQuestionDialog.TAG);
    }
    //endregion

    //region 阅读方法
    private void read() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.no_net));
            return;
        }
        // When isHtml is 1, the ePub value opens directly in the web page and the task reading
        // time is posted. When it is 0, the storage permission is checked first. Any other value
        // does nothing.
        if (isHtml == 1) {
            if (TextUtils.isEmpty(ePub)) {
                return;
            }
            WebActivity.startActivity(activity, ePub, true, "", R.color.white, R.color.app_green, false, 0);
            postBookTaskReadingTime();
        } else if (isHtml == 0) {
            checkPermission();
        }
    }

    private void checkPermission() {
        // Below API 23, storage access needs no runtime grant, so the book is opened or downloaded
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions = new RxPermissions(this);
            permissionsDisposable = rxPermissions.requestEachCombined(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        // Granted means download or open. A plain refusal shows a hint. A permanent
                        // refusal sends the user to the app's system settings page.
                        if (permission.granted) {
                            downloadOrOpenBook();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtil.longCenter(R.string.permission_sd);
                        } else { // 勾选了【不再提醒】
                            ToastUtil.longCenter(R.string.permission_sd);
                            // Opens this app's system settings page. The result for request code
                            // 999 is not acted on, because onActivityResult only reads code 1000.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 999);
                        }
                    });
        } else {
            downloadOrOpenBook();
        }
    }

    private void initEPub() {
        // The file lives under the app's files directory as hyreader/<bookId>.ePub; for example,
        // bookId 42 gives ".../hyreader/42.ePub". canOpenEPub records whether the file is already
        // there.
        String fileFolder = getFilesDir().getAbsolutePath() + "/hyreader";
        FileUtil.createFolder(fileFolder);
        bookPath = fileFolder + "/" + bookId + ".ePub";
        canOpenEPub = FileUtil.isFileExist(bookPath);
    }

    private void downloadOrOpenBook() {
        // bookPath is set only after a successful detail response; before that, the tap does
        // nothing.
        if (TextUtils.isEmpty(bookPath)) {
            return;
        }
        TCAgent.onEvent(context, "「开始阅读」点击");
        // A file already at bookPath is opened without downloading.
        if (FileUtil.isFileExist(bookPath)) {
            openBook(bookPath, String.valueOf(bookId), "https://cdn.example" + bookImg, bookName, bookAuthor, readTime, aiUrl, hasTask);
        } else {
            // Shows progress 1 right away and disables the button until the download completes or
            // fails.
            btnRead.setProgress(1);
            btnRead.setEnabled(false);
            downloadId = FileDownloader.getImpl().create("https://cdn.example" + ePub)
                    .setPath(bookPath)
                    .setListener(new FileDownloadSampleListener() {
                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            super.progress(task, soFarBytes, totalBytes);
                            // The percent of bytes received, truncated; 512000 of 2048000 bytes
                            // gives 25.
                            int progress = (int) (soFarBytes * 100.0 / totalBytes);
                            LogUtil.e("书籍下载进度>>>>>" + progress);
                            canOpenEPub = false;
                            if (btnRead != null) btnRead.setProgress(progress);
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            super.completed(task);
                            LogUtil.e("书籍下载成功>>>>>");
                            // On success, the button is re-enabled at 99 and one second later its
                            // text changes to book_detail_4; the book opens at once, without
                            // waiting for that timer.
                            canOpenEPub = true;
                            if (btnRead != null) {
                                btnRead.setEnabled(true);
                                btnRead.setProgress(99);
                                Observable.timer(1000, TimeUnit.MILLISECONDS)
                                        .compose(RxSchedulers.normalSchedulers())
                                        .subscribe(new CommonObserver<Long>(activity) {
                                            @Override
                                            public void onNext(Long aLong) {
                                                btnRead.setCurrentText(getString(R.string.book_detail_4));
                                            }
                                        });
                            }
                            openBook(bookPath, String.valueOf(bookId), "https://cdn.example" + bookImg, bookName, bookAuthor, readTime, aiUrl, hasTask);
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            // A failure shows a toast and re-enables the button so the download
                            // can be started again.
                            super.error(task, e);
                            LogUtil.e("书籍下载失败>>>>>%s", e.getMessage());
                            ToastUtil.shortCenter("书籍下载失败");
                            canOpenEPub = false;
                            // Deletes only this book's file. A partial file left behind would
                            // otherwise pass the isFileExist check and be opened as finished.
                            FileUtil.deleteFile(new File(bookPath));
                            if (btnRead != null) btnRead.setEnabled(true);
                        }
                    }).start();
        }
    }

    /**
     * 整本书任务POST阅读结束
     */
    private void postTaskEnd() {
        // Marks the whole book as read on the server with the book id and isTask, then stores the
        // two returned statuses on the application object.
        if (TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.net_error));
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());
        List<MultipartBody.Part> bodyPart = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("bid", String.valueOf(bookId))
                .addFormDataPart("isTask", String.valueOf(isTask))
                .build().parts();
        Observable<TaskEndBean> observable = RetrofitManager.getServiceV1().postReadingEnd(headers, bodyPart);
        RxUtil.rxNew(activity, observable, new CommonObserver<TaskEndBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(TaskEndBean data) {
                super.onNext(data);
                if (data == null || data.getData() == null) {
                    LogUtil.e("Post书籍阅读完成错误>>>>>");
                } else {
                    LogUtil.e("Post书籍阅读完成成功>>>>>");
                    app.setSubjectStatus(data.getData().getSubjectStatus());
                    app.setObjectStatus(data.getData().getObjectStatus());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Post书籍阅读完成失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * POST书籍阅读时间
     *
     * @param position    章节位置
     * @param readingTime 已阅读字数
     */
    private void postBookReadingTime(int position, int readingTime, String startTime, String endTime) {
        // Posts the chapter index and the count from the Reader result; readingTime is sent as
        // wordNum, and null times are sent as empty strings.
        if (TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.net_error));
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());
        List<MultipartBody.Part> bodyPart = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("bid", String.valueOf(bookId))
                .addFormDataPart("chapters", String.valueOf(position))
                .addFormDataPart("wordNum", String.valueOf(readingTime))
                .addFormDataPart("startTime", startTime == null ? "" : startTime)
                .addFormDataPart("endTime", endTime == null ? "" : endTime)
                .build().parts();
        Observable<PostBean> observable = RetrofitManager.getServiceV1().postBookReadTime(headers, bodyPart);
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean data) {
                super.onNext(data);
                if (data == null || data.getData() == null) {
                    LogUtil.e("Post书籍阅读时间错误>>>>>");
                } else {
                    LogUtil.e("Post书籍阅读时间成功>>>>>");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Post书籍阅读时间失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 整本书上传任务阅读时间
     */
    private void postBookTaskReadingTime() {
        // Posts only when the page was opened for a task. onNext logs success for every response
        // it receives, while onError parses an HttpException body only to log it.
        if (TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.net_error));
            return;
        }
        if (taskId <= 0) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());
        Observable<Response<Void>> observable = RetrofitManager.getServiceV2().postBookTaskReadingTime(String.valueOf(taskId), headers);
        RxUtil.rx(observable, new CommonObserver<Response<Void>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(Response<Void> data) {
                super.onNext(data);
                LogUtil.e("Post整本书任务阅读时间成功>>>>>");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Post整本书任务阅读时间失败>>>>>" + e.getMessage());
                try {
                    if (e instanceof HttpException) {
                        if (((HttpException) e).response().errorBody() != null) {
                            String string = Objects.requireNonNull(((HttpException) e).response().errorBody()).string();
                            Gson gson = new Gson();
                            V2ErrorBean errorBean = gson.fromJson(string, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                        }
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
    //endregion

    //region 阅读器
    public void openBook(String ePub, String bookId, String bookImgUrl, String bookName, String bookAuthor, int readTime, String aiUrl, boolean hasTask) {
        // Returns early when there is no reader, activity or application, or when
        // ClickUtil.isFastDoubleClick reports a repeat tap, so a quick second tap does not open
        // the book again.
        if (reader == null || activity == null || app == null || ClickUtil.isFastDoubleClick(9999, 2000)) {
            return;
        }
        // Starts from the saved reader config, or a new one, then allows both directions and makes
        // horizontal the default.
        Config config = ReaderUtil.getSavedConfig(getApplicationContext());
        if (config == null) config = new Config();
        config.setAllowedDirection(Config.AllowedDirection.VERTICAL_AND_HORIZONTAL);
        config.setDirection(Config.Direction.HORIZONTAL);
        // setConfig is called once to check for null and again to open the book; a null result
        // stops here.
        if (reader.setConfig(config, true) == null) {
            return;
        }
        reader.setConfig(config, true).openBook(activity, ePub, app.getJwt(), bookId, bookImgUrl, bookName, bookAuthor, readTime, aiUrl, hasTask);
        // Opening the ePub also posts task reading time, as the web path in read() does.
        postBookTaskReadingTime();
    }
    //endregion

}
