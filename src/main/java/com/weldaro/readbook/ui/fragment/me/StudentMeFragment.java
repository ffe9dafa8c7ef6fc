/*
 * Builds the student profile page: a swipe-refreshable list whose single header shows the user's
 * details, counters and three shelves of up to three books each, followed by a paged list of the
 * user's shares with inline audio playback. Loading starts in getData, which checks the network
 * and JWT, then fetches the homepage record and stores userId and userRole. From that record it
 * builds the header, which fires the collected and online shelf requests, and then requests the
 * first share page. Paging state lives in from, and playback state lives in audioControl,
 * currentBean and playIndex, which the adapter callbacks, the player listener and the lifecycle
 * hooks all share. onPause releases the player and onResume rebuilds it. A camera scan opens a web
 * page whose return can restart scanning, and a later onStart then reloads the whole page.
 */
package com.weldaro.readbook.ui.fragment.me;

import android.Manifest;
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
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.client.android.CaptureActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.share.ShareAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.me.HomepageCollectBookBean;
import com.weldaro.readbook.bean.me.HomepageOfflineBookBean;
import com.weldaro.readbook.bean.me.HomepageOnlineBookBean;
import com.weldaro.readbook.bean.me.StudentHomepageBean;
import com.weldaro.readbook.bean.share.ShareBean;
import com.weldaro.readbook.databinding.FragmentStudentMeBinding;
import com.weldaro.readbook.manager.AudioControl;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.me.PersonalInfoActivity;
import com.weldaro.readbook.ui.activity.settings.SettingsActivity;
import com.weldaro.readbook.ui.activity.task.TaskAnswerListActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.util.AppUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DataPointUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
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
import com.lihang.ShadowLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * Header views are held in fields rather than in the binding because getHeader inflates the header
 * in code, and the shelf loaders, onActivityResult and the like listener write into those views
 * after getHeader has run.
 */
public class StudentMeFragment extends BaseFragment {
    /**
     * Sent as the limit query on every shelf request. It matches the three fixed slots each shelf
     * has, so rows beyond the third are never drawn even if the server returns them.
     */
    public static final int BOOK_NUM_NATIVE = 3;
    /**
     * Sent as num on every share request. A returned page is not checked against this size: paging
     * ends only on an empty page, a failed request, or from falling back to 1.
     */
    public static final int NUM = 10;

    /**
     * Assigned in getLayoutView. Every later access to binding.srl, binding.rv and the empty
     * layout depends on it.
     */
    private FragmentStudentMeBinding binding;

    /**
     * Created in initView with an empty list. getHeader adds its header here, so initView must run
     * before the first homepage response arrives.
     */
    private ShareAdapter adapter;

    /**
     * Null until initAudio runs with a non-null currentBean, and replaced by a fresh instance on
     * each initAudio call. The null checks in pauseAudio, releaseAudio and the audio click rely on
     * this.
     */
    private AudioControl audioControl;

    /**
     * Data of the share row chosen for playback. The player listener writes start, end and
     * countdown times into it. It stays null until a share page holds a playable item or the user
     * taps an audio button, and initAudio does nothing while it is null.
     */
    private ShareBean.DataBeanX.SharesBean.DataBean currentBean;

    /**
     * Set true right after a scan result opens the scan web page. onStart uses it together with
     * refreshOfflineReadingMark to reload the page once, and resets it afterwards.
     */
    private boolean isScan;

    /**
     * Avatar and name views, reassigned on each getHeader call. onActivityResult writes into them
     * when the personal info screen returns 1005, and would fail if that happened before any
     * header was built.
     */
    private ShapeImageView ivUser;
    private AppCompatTextView tvUser;
    /**
     * Collected-shelf views. The title is first set to a count of 0 in getHeader and later set to
     * the pagination total from the collect response. The three slot groups are shown or hidden
     * together by getCollectBooks_.
     */
    private AppCompatTextView tvCollect;
    private ConstraintLayout clCollectBooks;
    private ShadowLayout slCollectBook1;
    private ShadowLayout slCollectBook2;
    private ShadowLayout slCollectBook3;
    private ShapeImageView ivCollectBook1;
    private ShapeImageView ivCollectBook2;
    private ShapeImageView ivCollectBook3;
    private AppCompatTextView tvCollectBookPlaceholder1;
    private AppCompatTextView tvCollectBookPlaceholder2;
    private AppCompatTextView tvCollectBookPlaceholder3;
    private AppCompatTextView tvCollectBookName1;
    private AppCompatTextView tvCollectBookName2;
    private AppCompatTextView tvCollectBookName3;
    private AppCompatTextView tvCollectBookAuthor1;
    private AppCompatTextView tvCollectBookAuthor2;
    private AppCompatTextView tvCollectBookAuthor3;
    /**
     * Shows the praised count. The like listener parses this text as an integer and adds one, so
     * it must hold a plain integer, which getHeader writes from getPraisedAmt.
     */
    private AppCompatTextView tvLikeCount;
    private ConstraintLayout clOnlineBooks;
    private ShadowLayout slOnlineBook1;
    private ShadowLayout slOnlineBook2;
    private ShadowLayout slOnlineBook3;
    private ShapeImageView ivOnlineBook1;
    private ShapeImageView ivOnlineBook2;
    private ShapeImageView ivOnlineBook3;
    private AppCompatTextView tvOnlineBookPlaceholder1;
    private AppCompatTextView tvOnlineBookPlaceholder2;
    private AppCompatTextView tvOnlineBookPlaceholder3;
    private AppCompatTextView tvOnlineBookName1;
    private AppCompatTextView tvOnlineBookName2;
    private AppCompatTextView tvOnlineBookName3;
    private AppCompatTextView tvOnlineBookAuthor1;
    private AppCompatTextView tvOnlineBookAuthor2;
    private AppCompatTextView tvOnlineBookAuthor3;
    private ConstraintLayout clOfflineBooks;
    private ShadowLayout slOfflineBook1;
    private ShadowLayout slOfflineBook2;
    private ShadowLayout slOfflineBook3;
    private ShapeImageView ivOfflineBook1;
    private ShapeImageView ivOfflineBook2;
    private ShapeImageView ivOfflineBook3;
    private AppCompatTextView tvOfflineBookPlaceholder1;
    private AppCompatTextView tvOfflineBookPlaceholder2;
    private AppCompatTextView tvOfflineBookPlaceholder3;
    private AppCompatTextView tvOfflineBookName1;
    private AppCompatTextView tvOfflineBookName2;
    private AppCompatTextView tvOfflineBookName3;
    private AppCompatTextView tvOfflineBookAuthor1;
    private AppCompatTextView tvOfflineBookAuthor2;
    private AppCompatTextView tvOfflineBookAuthor3;
    /**
     * Scan button in the header. Request code 1012 makes onActivityResult call performClick on it,
     * so it must be bound by getHeader before that result can be handled.
     */
    private ShapeConstraintLayout clScan;

    /**
     * Both come from the homepage response and stay 0 until it arrives. userId is sent as
     * studentId and userId in shelf and share queries and in data points. userRole is sent only
     * with share queries.
     */
    private int userId;
    private int userRole;

    /**
     * Share paging cursor. A value of 1 means the first page, requested with op first. After each
     * non-empty page it holds the id of that page's last share, and the next request uses op
     * before. Refresh, an empty page and any error set it back to 1.
     */
    private int from = 1;

    /**
     * Index into adapter.getData(), not an adapter position. Any notifyItemChanged call must add
     * getHeaderLayoutCount() to it. For example, playIndex 0 with one header becomes adapter
     * position 1.
     */
    private int playIndex;

    /**
     * Counts onStart calls while isScan is set. It starts at 0, and a reload happens when it is 1
     * at the start of an onStart.
     */
    private int refreshOfflineReadingMark;

    /**
     * True after each fresh prepare from the audio click. The next isPlay callback uploads the
     * play count once and clears it, so resuming after a pause does not count another play.
     */
    private boolean isChangeMarquee = true;
    /**
     * Starts true and is cleared at the first isPlay callback for the fragment's whole lifetime.
     * Until then, isPause callbacks only update playIndex and currentBean and never mark a row
     * paused.
     */
    private boolean isFirstPause = true;

    public static StudentMeFragment newInstance() {
        return new StudentMeFragment();
    }

    /**
     * Acts only on RESULT_OK, and only for three request codes. 1005 comes from the avatar tap in
     * getHeader, 1011 from the camera launch in startToScan, and 1012 from the scan web page
     * opened below. Other codes used here, such as 1013 and 999, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1005:
                    // Name and avatar are applied independently. A result carrying only a new name
                    // leaves the avatar as it was, and an empty extra never blanks a view.
                    if (intent == null) return;
                    if (!TextUtils.isEmpty(intent.getStringExtra("intent_name")))
                        tvUser.setText(intent.getStringExtra("intent_name"));
                    if (!TextUtils.isEmpty(intent.getStringExtra("intent_avatar")))
                        ivUser.showAvatar(activity, context, intent.getStringExtra("intent_avatar"), R.drawable.img_placeholder_avatar_s);
                    break;
                case 1011:
                    // The network is checked before the intent. When offline, the scan content is
                    // dropped with a toast even if it is present.
                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.longCenter(R.string.toast_no_net);
                        return;
                    }
                    if (intent == null) return;
                    String code = intent.getStringExtra("intent_scan_content");
                    // An empty scan result becomes "0". Non-numeric content is also sent as "0"
                    // through the isNumber check below. For example, "12345" is passed through,
                    // while "abc" yields "0".
                    code = TextUtils.isEmpty(code) ? "0" : code;
                    // Uses web_scan when the app name equals the literal compared here or contains
                    // "stg", and web_scan_dev otherwise. If getAppName returns null, equals is
                    // false and Objects.requireNonNull then throws a NullPointerException.
                    if ("弘衍阅读".equals(AppUtil.getAppName()) || Objects.requireNonNull(AppUtil.getAppName()).contains("stg")) {
                        // The page is opened for result with request code 1012, which the last
                        // case turns back into a new scan. This lets the user chain scans.
                        WebActivity.startActivityForResult(activity, this, getString(R.string.web_scan, AppUtil.isNumber(code) ? code : "0"), true, getString(R.string.scan_2), R.color.white, R.color.app_green, 0, false, false, 10005, 1012);
                    } else {
                        WebActivity.startActivityForResult(activity, this, getString(R.string.web_scan_dev, AppUtil.isNumber(code) ? code : "0"), true, getString(R.string.scan_2), R.color.white, R.color.app_green, 0, false, false, 10005, 1012);
                    }
                    // Arms the reload in onStart. The counter below makes the reload happen on a
                    // later onStart, not the first one after this point.
                    isScan = true;
                    break;
                case 1012:
                    // Goes through the header's click listener, which calls scan(). Scanning
                    // therefore restarts with the same permission checks as a tap.
                    clScan.performClick();
                    break;
            }
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // The binding is kept for the fragment's life. Its root becomes the fragment view that
        // BaseFragment displays.
        binding = FragmentStudentMeBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // Sets dark status bar icons. It also registers receiver on the activity for the scan
        // timeout action and for connectivity changes. onDestroy unregisters it through context
        // inside a try block.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.weldaro.readbook.no_scan");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(receiver, filter);
    }

    @Override
    protected void initView() {
        binding.srl.setColorSchemeResources(R.color.app_green);
        // Resets the cursor and removes the header and all rows before getData. This matters
        // because getHeader adds a new header each time it runs, and without the removal a refresh
        // would stack headers. The spinner is stopped at once, not when loading finishes.
        binding.srl.setOnRefreshListener(() -> {
            from = 1;
            adapter.removeAllHeaderView();
            adapter.setList(null);
            binding.srl.setRefreshing(false);
            getData();
        });
        // Vertical list with the project's custom linear layout manager. RecyclerViewUtil applies
        // the shared list configuration.
        RecyclerViewUtil.config(new CustomLinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false), binding.rv);
        // Change animations are turned off because the player listener calls notifyItemChanged on
        // the playing row repeatedly as times update. With them on, each update would cross-fade
        // the row.
        if (binding.rv.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }
        // Created with no data. Rows arrive from getShareData_ through setList or addData, and the
        // header from getHeader.
        adapter = new ShareAdapter(null, activity, this, 1);
        binding.rv.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Uses the project's load-more footer. Paging is driven entirely by the listener below and
        // the loadMoreComplete and loadMoreEnd calls in getShareData_.
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(0));
        // If from is 1, either no page has loaded yet or paging has ended, so load-more ends
        // instead of requesting again. Otherwise getShareData fetches shares before the id stored
        // in from.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (from <= 1) {
                from = 1;
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                getShareData();
            }
        });
        // Fast double taps are ignored. Only shares whose shrType is 1 open the answer list, with
        // request code 1013; other types do nothing on a row tap.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastDoubleClick()) return;
            ShareBean.DataBeanX.SharesBean bean = (ShareBean.DataBeanX.SharesBean) adapter.getData().get(position);
            if (bean == null) return;
            if (bean.getShrType() == 1) {
                TaskAnswerListActivity.startActivityForResult(activity, bean, null, 1, 0, 1013);
            }
        });
        // Rows with no data, and taps before any player exists, are ignored. Because audioControl
        // is built only once currentBean is set, the very first tap can do nothing until a share
        // page has provided a playable item.
        adapter.setOnAudioClickListener((adapter, view, position) -> {
            ShareBean.DataBeanX.SharesBean bean = (ShareBean.DataBeanX.SharesBean) adapter.getData().get(position);
            if (bean == null || bean.getData() == null) return;
            if (audioControl == null) return;
            // playIndex and currentBean are updated before dispatch so the player listener's
            // callbacks update this row. setPosition tells the player which row it now serves.
            playIndex = position;
            currentBean = bean.getData();
            audioControl.setPosition(playIndex);
            // Three-way dispatch on the row's own state: a playing row is paused, and a paused row
            // resumes. Any other row is prepared from scratch and then played. Both start paths
            // require a network connection.
            if (currentBean.isPlay()) {
                audioControl.pause();
            } else if (currentBean.isPause()) {
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(R.string.toast_no_net);
                    return;
                }
                audioControl.play();
            } else {
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(R.string.toast_no_net);
                    return;
                }
                // The row state is set through setPlayState with only the fifth flag true before
                // the source is prepared. The URL is app.getResFront() plus the share's path:
                // shrType 2 and 3 use getUrl, and 1 uses getAnsUrl. Any other type prepares
                // nothing and still calls play.
                this.adapter.setPlayState(currentBean, false, false, false, true, playIndex);
                switch (bean.getShrType()) {
                    case 2:
                    case 3:
                        audioControl.prepare(app.getResFront() + currentBean.getUrl());
                        break;
                    case 1:
                        audioControl.prepare(app.getResFront() + currentBean.getAnsUrl());
                        break;
                }
                audioControl.play();
                // Re-arms the one-time play count upload, which the next isPlay callback performs
                // for this row.
                isChangeMarquee = true;
            }
        });
        // The count is raised by one in the label only; no new value is read from the server. The
        // label must contain an integer, as set by getHeader, or parseInt throws.
        adapter.setOnClickLikeListener(() -> tvLikeCount.setText(String.valueOf(Integer.parseInt(tvLikeCount.getText().toString()) + 1)));
    }

    @Override
    protected void initData() {
        // Starts the load chain. Header and shares appear only after the homepage request
        // succeeds.
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Trace with isScan true. The first onStart sees the counter at 0 and raises it to 1. The
        // second sees 1, reloads, sets it to -1, clears isScan, and the trailing increment brings
        // it back to 0, ready for the next scan.
        if (isScan) {
            if (refreshOfflineReadingMark == 1) {
                refreshData();
                refreshOfflineReadingMark = -1;
                isScan = false;
            }
            refreshOfflineReadingMark += 1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the player that onPause released. This is a no-op while currentBean is null,
        // such as before the first share page loads.
        initAudio();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the page leaves the foreground; onResume rebuilds the player via
        // initAudio.
        releaseAudio();
    }

    @Override
    public void onDestroy() {
        // Releases the player and clears row play states before unregistering. Any exception from
        // unregistering is printed and swallowed so that super.onDestroy still runs.
        releaseAudio();
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires each time the page is shown again. userId is 0 if the homepage has not loaded yet.
        if (!hidden) {
            DataPointUtil.post(activity, "app", "page_mine", String.valueOf(userId), "");
        }
    }

    /**
     * The adapter is detached while the cursor, rows and header are cleared, and reattached before
     * getData. getHeader then adds exactly one new header.
     */
    private void refreshData() {
        binding.rv.setAdapter(null);
        from = 1;
        adapter.setList(null);
        adapter.removeAllHeaderView();
        binding.rv.setAdapter(adapter);
        getData();
    }

    /**
     * Shared guard used by every loader here. With no network, or with no app or JWT, it shows a
     * toast, hides the list and shows the empty layout, then stops. When JwtUtil reports that a
     * refresh is needed, getData_ is handed to JwtUtil.refresh as the continuation; otherwise
     * getData_ runs directly.
     */
    private void getData() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            ViewUtil.gone(binding.rv);
            ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(R.string.no_jwt);
            ViewUtil.gone(binding.rv);
            ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getData_);
        } else {
            getData_();
        }
    }

    /**
     * Requests the homepage record for app.getUserId_2() with the JWT in the AUTHORIZATION header,
     * through the V1 service.
     */
    private void getData_() {
        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());
        Observable<StudentHomepageBean> homepage = RetrofitManager.getServiceV1().
                getStudentHomepage(app.getUserId_2(), header);
        RxUtil.rxNew(activity, homepage, new CommonObserver<StudentHomepageBean>(activity) {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull StudentHomepageBean bean) {
                super.onNext(bean);
                // Success requires both data and its space record. Anything else, including a
                // response with data but no space, falls back to the empty layout.
                if (bean.getData() != null && bean.getData().getSpace() != null) {
                    LogUtil.e("Get个人主页成功>>>>>");
                    ViewUtil.visible(binding.rv);
                    ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
                    StudentHomepageBean.DataBean.SpaceBean data = bean.getData().getSpace();
                    // userId and userRole must be stored before getHeader and getShareData. The
                    // shelf queries and the share query read them, and would otherwise send 0.
                    userId = data.getId();
                    userRole = data.getRole();
                    // Builds and adds the header, which also starts the collected and online shelf
                    // requests, before the first share page is requested.
                    getHeader(data);
                    getShareData();
                    DataPointUtil.post(activity, "app", "page_mine", String.valueOf(userId), "");
                } else {
                    LogUtil.e("Get个人主页错误>>>>>");
                    ViewUtil.gone(binding.rv);
                    ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                super.onError(e);
                LogUtil.e("Get个人主页失败>>>>>" + e.getMessage());
                ViewUtil.gone(binding.rv);
                ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Same network and JWT guard as getData, but failures only show a toast. The shelf keeps
     * whatever it showed before.
     */
    private void getCollectBooks() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(R.string.no_jwt);
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getCollectBooks_);
        } else {
            getCollectBooks_();
        }
    }

    /**
     * Always uses the student endpoint, whatever app.getUserType() is, with studentId set to
     * userId and limit set to BOOK_NUM_NATIVE.
     */
    private void getCollectBooks_() {
        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());
        Map<String, String> query = new HashMap<>();
        query.put("studentId", String.valueOf(userId));
        query.put("limit", String.valueOf(BOOK_NUM_NATIVE));
        Observable<HomepageCollectBookBean> single = RetrofitManager.getServiceV2().getStudentHomepageCollectBooks(header, query);
        // A null Observable from the service means no request is made and the shelf is left
        // untouched.
        if (single != null) {
            RxUtil.rx(single, new CommonObserver<HomepageCollectBookBean>(activity) {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull HomepageCollectBookBean bean) {
                    super.onNext(bean);
                    // An empty or missing collection list only logs; the shelf's previous contents
                    // and visibility stay as they were.
                    if (NullUtil.isListNotNull(bean.getCollections())) {
                        LogUtil.e("Get个人主页收藏书籍列表成功>>>>>");
                        // The title count uses the pagination total, not the list size. For
                        // example, 12 collected books still show 12 even though only three covers
                        // are drawn.
                        if (bean.getMeta() != null && bean.getMeta().getPagination() != null) {
                            tvCollect.setText(getString(R.string.homepage_9, bean.getMeta().getPagination().getTotal()));
                        }
                        List<HomepageCollectBookBean.CollectionsBean> collectionsBeans = bean.getCollections();
                        if (NullUtil.isListNotNull(collectionsBeans)) {
                            ViewUtil.visible(clCollectBooks);
                            // The three click listeners are bound to indexes 0, 1 and 2 of this
                            // response's list. Each opens the book detail with the offline flag
                            // false and request code 1013, after checking for fast double taps, a
                            // null book and the network.
                            ivCollectBook1.setOnClickListener(v -> {
                                if (ClickUtil.isFastDoubleClick()) return;
                                if (collectionsBeans.get(0).getBook() == null) return;
                                if (!NetworkUtil.isConnected()) {
                                    ToastUtil.longCenter(R.string.toast_no_net);
                                    return;
                                }
                                BookDetailActivity.startActivityForResult(activity, false, collectionsBeans.get(0).getBook().getId(), null, 0, 0, 0, 1013);
                            });
                            ivCollectBook2.setOnClickListener(v -> {
                                if (ClickUtil.isFastDoubleClick()) return;
                                if (collectionsBeans.get(1).getBook() == null) return;
                                if (!NetworkUtil.isConnected()) {
                                    ToastUtil.longCenter(R.string.toast_no_net);
                                    return;
                                }
                                BookDetailActivity.startActivityForResult(activity, false, collectionsBeans.get(1).getBook().getId(), null, 0, 0, 0, 1013);
                            });
                            ivCollectBook3.setOnClickListener(v -> {
                                if (ClickUtil.isFastDoubleClick()) return;
                                if (collectionsBeans.get(2).getBook() == null) return;
                                if (!NetworkUtil.isConnected()) {
                                    ToastUtil.longCenter(R.string.toast_no_net);
                                    return;
                                }
                                BookDetailActivity.startActivityForResult(activity, false, collectionsBeans.get(2).getBook().getId(), null, 0, 0, 0, 1013);
                            });
                            // Chooses how many slots to fill: size 1 fills slot 1, size 2 fills
                            // slots 1 and 2, and 3 or more fills all three. Slots beyond the list
                            // size are hidden, and any other size hides every slot.
                            if (collectionsBeans.size() == 1) {
                                if (collectionsBeans.get(0).getBook() != null) {
                                    // With no cover, the placeholder drawable is drawn and the
                                    // book name is written onto the placeholder label. With a
                                    // cover, the image is loaded from the cover path with rounded
                                    // corners and the label is hidden.
                                    if (TextUtils.isEmpty(collectionsBeans.get(0).getBook().getCover())) {
                                        ivCollectBook1.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvCollectBookPlaceholder1);
                                        tvCollectBookPlaceholder1.setText(collectionsBeans.get(0).getBook().getName());
                                    } else {
                                        ivCollectBook1.showRoundCorner(activity, context, collectionsBeans.get(0).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvCollectBookPlaceholder1);
                                    }
                                    tvCollectBookName1.setText(collectionsBeans.get(0).getBook().getName());
                                    tvCollectBookAuthor1.setText(collectionsBeans.get(0).getBook().getWriter());
                                }
                                ViewUtil.visible(slCollectBook1);
                                ViewUtil.visible(ivCollectBook1);
                                ViewUtil.visible(tvCollectBookPlaceholder1);
                                ViewUtil.visible(tvCollectBookName1);
                                ViewUtil.visible(tvCollectBookAuthor1);
                                ViewUtil.gone(slCollectBook2);
                                ViewUtil.gone(ivCollectBook2);
                                ViewUtil.gone(tvCollectBookPlaceholder2);
                                ViewUtil.gone(tvCollectBookName2);
                                ViewUtil.gone(tvCollectBookAuthor2);
                                ViewUtil.gone(slCollectBook3);
                                ViewUtil.gone(ivCollectBook3);
                                ViewUtil.gone(tvCollectBookPlaceholder3);
                                ViewUtil.gone(tvCollectBookName3);
                                ViewUtil.gone(tvCollectBookAuthor3);
                            } else if (collectionsBeans.size() == 2) {
                                if (collectionsBeans.get(0).getBook() != null) {
                                    if (TextUtils.isEmpty(collectionsBeans.get(0).getBook().getCover())) {
                                        ivCollectBook1.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvCollectBookPlaceholder1);
                                        tvCollectBookPlaceholder1.setText(collectionsBeans.get(0).getBook().getName());
                                    } else {
                                        ivCollectBook1.showRoundCorner(activity, context, collectionsBeans.get(0).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvCollectBookPlaceholder1);
                                    }
                                    tvCollectBookName1.setText(collectionsBeans.get(0).getBook().getName());
                                    tvCollectBookAuthor1.setText(collectionsBeans.get(0).getBook().getWriter());
                                }
                                if (collectionsBeans.get(1).getBook() != null) {
                                    if (TextUtils.isEmpty(collectionsBeans.get(1).getBook().getCover())) {
                                        ivCollectBook2.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvCollectBookPlaceholder2);
                                        tvCollectBookPlaceholder2.setText(collectionsBeans.get(1).getBook().getName());
                                    } else {
                                        ivCollectBook2.showRoundCorner(activity, context, collectionsBeans.get(1).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvCollectBookPlaceholder2);
                                    }
                                    tvCollectBookName2.setText(collectionsBeans.get(1).getBook().getName());
                                    tvCollectBookAuthor2.setText(collectionsBeans.get(1).getBook().getWriter());
                                }
                                ViewUtil.visible(slCollectBook1);
                                ViewUtil.visible(ivCollectBook1);
                                ViewUtil.visible(tvCollectBookPlaceholder1);
                                ViewUtil.visible(tvCollectBookName1);
                                ViewUtil.visible(tvCollectBookAuthor1);
                                ViewUtil.visible(slCollectBook2);
                                ViewUtil.visible(ivCollectBook2);
                                ViewUtil.visible(tvCollectBookPlaceholder2);
                                ViewUtil.visible(tvCollectBookName2);
                                ViewUtil.visible(tvCollectBookAuthor2);
                                ViewUtil.gone(slCollectBook3);
                                ViewUtil.gone(ivCollectBook3);
                                ViewUtil.gone(tvCollectBookPlaceholder3);
                                ViewUtil.gone(tvCollectBookName3);
                                ViewUtil.gone(tvCollectBookAuthor3);
                            } else if (collectionsBeans.size() >= 3) {
                                if (collectionsBeans.get(0).getBook() != null) {
                                    if (TextUtils.isEmpty(collectionsBeans.get(0).getBook().getCover())) {
                                        ivCollectBook1.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvCollectBookPlaceholder1);
                                        tvCollectBookPlaceholder1.setText(collectionsBeans.get(0).getBook().getName());
                                    } else {
                                        ivCollectBook1.showRoundCorner(activity, context, collectionsBeans.get(0).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvCollectBookPlaceholder1);
                                    }
                                    tvCollectBookName1.setText(collectionsBeans.get(0).getBook().getName());
                                    tvCollectBookAuthor1.setText(collectionsBeans.get(0).getBook().getWriter());
                                }
                                if (collectionsBeans.get(1).getBook() != null) {
                                    if (TextUtils.isEmpty(collectionsBeans.get(1).getBook().getCover())) {
                                        ivCollectBook2.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvCollectBookPlaceholder2);
                                        tvCollectBookPlaceholder2.setText(collectionsBeans.get(1).getBook().getName());
                                    } else {
                                        ivCollectBook2.showRoundCorner(activity, context, collectionsBeans.get(1).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvCollectBookPlaceholder2);
                                    }
                                    tvCollectBookName2.setText(collectionsBeans.get(1).getBook().getName());
                                    tvCollectBookAuthor2.setText(collectionsBeans.get(1).getBook().getWriter());
                                }
                                if (collectionsBeans.get(2).getBook() != null) {
                                    if (TextUtils.isEmpty(collectionsBeans.get(2).getBook().getCover())) {
                                        ivCollectBook3.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvCollectBookPlaceholder3);
                                        tvCollectBookPlaceholder3.setText(collectionsBeans.get(2).getBook().getName());
                                    } else {
                                        ivCollectBook3.showRoundCorner(activity, context, collectionsBeans.get(2).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvCollectBookPlaceholder3);
                                    }
                                    tvCollectBookName3.setText(collectionsBeans.get(2).getBook().getName());
                                    tvCollectBookAuthor3.setText(collectionsBeans.get(2).getBook().getWriter());
                                }
                                ViewUtil.visible(slCollectBook1);
                                ViewUtil.visible(ivCollectBook1);
                                ViewUtil.visible(tvCollectBookPlaceholder1);
                                ViewUtil.visible(tvCollectBookName1);
                                ViewUtil.visible(tvCollectBookAuthor1);
                                ViewUtil.visible(slCollectBook2);
                                ViewUtil.visible(ivCollectBook2);
                                ViewUtil.visible(tvCollectBookPlaceholder2);
                                ViewUtil.visible(tvCollectBookName2);
                                ViewUtil.visible(tvCollectBookAuthor2);
                                ViewUtil.visible(slCollectBook3);
                                ViewUtil.visible(ivCollectBook3);
                                ViewUtil.visible(tvCollectBookPlaceholder3);
                                ViewUtil.visible(tvCollectBookName3);
                                ViewUtil.visible(tvCollectBookAuthor3);
                            } else {
                                ViewUtil.gone(slCollectBook1);
                                ViewUtil.gone(ivCollectBook1);
                                ViewUtil.gone(tvCollectBookPlaceholder1);
                                ViewUtil.gone(tvCollectBookName1);
                                ViewUtil.gone(tvCollectBookAuthor1);
                                ViewUtil.gone(slCollectBook2);
                                ViewUtil.gone(ivCollectBook2);
                                ViewUtil.gone(tvCollectBookPlaceholder2);
                                ViewUtil.gone(tvCollectBookName2);
                                ViewUtil.gone(tvCollectBookAuthor2);
                                ViewUtil.gone(slCollectBook3);
                                ViewUtil.gone(ivCollectBook3);
                                ViewUtil.gone(tvCollectBookPlaceholder3);
                                ViewUtil.gone(tvCollectBookName3);
                                ViewUtil.gone(tvCollectBookAuthor3);
                            }
                        } else {
                            // Reached only when the list check above passes but the second check
                            // fails; the whole collected shelf container is then hidden.
                            ViewUtil.gone(clCollectBooks);
                        }
                    } else {
                        LogUtil.e("Get个人主页收藏书籍列表错误>>>>>");
                    }
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    super.onError(e);
                    LogUtil.e("Get个人主页收藏书籍列表失败>>>>>" + e.getMessage());
                    try {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response() != null &&
                                    ((HttpException) e).response().errorBody() != null) {
                                String errorJson = ((HttpException) e).response().errorBody().string();
                                V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                                LogUtil.e("ErrorBean>>>>>" + errorBean);
                                if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                    activity.exitLogin();
                                }
                            }
                        }
                    } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        }
    }

    /**
     * Same guard and JWT-refresh pattern as getCollectBooks, continuing into getOnlineBooks_.
     */
    private void getOnlineBooks() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(R.string.no_jwt);
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getOnlineBooks_);
        } else {
            getOnlineBooks_();
        }
    }

    private void getOnlineBooks_() {
        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());
        Map<String, String> query = new HashMap<>();
        query.put("studentId", String.valueOf(userId));
        query.put("limit", String.valueOf(BOOK_NUM_NATIVE));
        Observable<HomepageOnlineBookBean> single = null;
        // User type 1 uses the student endpoint and 2 the teacher endpoint. Any other type leaves
        // single null, so no request is made and the online shelf keeps its state.
        if (app.getUserType() == 1) {
            single = RetrofitManager.getServiceV2().getStudentHomepageOnlineBooks(header, query);
        } else if (app.getUserType() == 2) {
            single = RetrofitManager.getServiceV2().getTeacherHomepageOnlineBooks(header, query);
        }
        if (single != null) {
            RxUtil.rx(single, new CommonObserver<HomepageOnlineBookBean>(activity) {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull HomepageOnlineBookBean bean) {
                    super.onNext(bean);
                    // The online shelf gets no total count; only covers, names and authors come
                    // from this response.
                    if (NullUtil.isListNotNull(bean.getRecords())) {
                        LogUtil.e("Get个人主页线上书籍列表成功>>>>>");
                        List<HomepageOnlineBookBean.RecordsBean> recordsBeans = bean.getRecords();
                        if (NullUtil.isListNotNull(recordsBeans)) {
                            ViewUtil.visible(clOnlineBooks);
                            // Opens the book detail with the offline flag false and request code
                            // 1013, using index 0, 1 or 2 of this response's records.
                            ivOnlineBook1.setOnClickListener(v -> {
                                if (ClickUtil.isFastDoubleClick()) return;
                                if (recordsBeans.get(0).getBook() == null) return;
                                if (!NetworkUtil.isConnected()) {
                                    ToastUtil.longCenter(R.string.toast_no_net);
                                    return;
                                }
                                BookDetailActivity.startActivityForResult(activity, false, recordsBeans.get(0).getBook().getId(), null, 0, 0, 0, 1013);
                            });
                            ivOnlineBook2.setOnClickListener(v -> {
                                if (ClickUtil.isFastDoubleClick()) return;
                                if (recordsBeans.get(1).getBook() == null) return;
                                if (!NetworkUtil.isConnected()) {
                                    ToastUtil.longCenter(R.string.toast_no_net);
                                    return;
                                }
                                BookDetailActivity.startActivityForResult(activity, false, recordsBeans.get(1).getBook().getId(), null, 0, 0, 0, 1013);
                            });
                            ivOnlineBook3.setOnClickListener(v -> {
                                if (ClickUtil.isFastDoubleClick()) return;
                                if (recordsBeans.get(2).getBook() == null) return;
                                if (!NetworkUtil.isConnected()) {
                                    ToastUtil.longCenter(R.string.toast_no_net);
                                    return;
                                }
                                BookDetailActivity.startActivityForResult(activity, false, recordsBeans.get(2).getBook().getId(), null, 0, 0, 0, 1013);
                            });
                            // Same slot rules as the collected shelf: size 1, 2, or 3 or more
                            // fills that many slots and hides the rest, and any other size hides
                            // all three.
                            if (recordsBeans.size() == 1) {
                                if (recordsBeans.get(0).getBook() != null) {
                                    if (TextUtils.isEmpty(recordsBeans.get(0).getBook().getCover())) {
                                        ivOnlineBook1.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvOnlineBookPlaceholder1);
                                        tvOnlineBookPlaceholder1.setText(recordsBeans.get(0).getBook().getName());
                                    } else {
                                        ivOnlineBook1.showRoundCorner(activity, context, recordsBeans.get(0).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvOnlineBookPlaceholder1);
                                    }
                                    tvOnlineBookName1.setText(recordsBeans.get(0).getBook().getName());
                                    tvOnlineBookAuthor1.setText(recordsBeans.get(0).getBook().getWriter());
                                }
                                ViewUtil.visible(slOnlineBook1);
                                ViewUtil.visible(ivOnlineBook1);
                                ViewUtil.visible(tvOnlineBookPlaceholder1);
                                ViewUtil.visible(tvOnlineBookName1);
                                ViewUtil.visible(tvOnlineBookAuthor1);
                                ViewUtil.gone(slOnlineBook2);
                                ViewUtil.gone(ivOnlineBook2);
                                ViewUtil.gone(tvOnlineBookPlaceholder2);
                                ViewUtil.gone(tvOnlineBookName2);
                                ViewUtil.gone(tvOnlineBookAuthor2);
                                ViewUtil.gone(slOnlineBook3);
                                ViewUtil.gone(ivOnlineBook3);
                                ViewUtil.gone(tvOnlineBookPlaceholder3);
                                ViewUtil.gone(tvOnlineBookName3);
                                ViewUtil.gone(tvOnlineBookAuthor3);
                            } else if (recordsBeans.size() == 2) {
                                if (recordsBeans.get(0).getBook() != null) {
                                    if (TextUtils.isEmpty(recordsBeans.get(0).getBook().getCover())) {
                                        ivOnlineBook1.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvOnlineBookPlaceholder1);
                                        tvOnlineBookPlaceholder1.setText(recordsBeans.get(0).getBook().getName());
                                    } else {
                                        ivOnlineBook1.showRoundCorner(activity, context, recordsBeans.get(0).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvOnlineBookPlaceholder1);
                                    }
                                    tvOnlineBookName1.setText(recordsBeans.get(0).getBook().getName());
                                    tvOnlineBookAuthor1.setText(recordsBeans.get(0).getBook().getWriter());
                                }
                                if (recordsBeans.get(1).getBook() != null) {
                                    if (TextUtils.isEmpty(recordsBeans.get(1).getBook().getCover())) {
                                        ivOnlineBook2.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvOnlineBookPlaceholder2);
                                        tvOnlineBookPlaceholder2.setText(recordsBeans.get(1).getBook().getName());
                                    } else {
                                        ivOnlineBook2.showRoundCorner(activity, context, recordsBeans.get(1).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvOnlineBookPlaceholder2);
                                    }
                                    tvOnlineBookName2.setText(recordsBeans.get(1).getBook().getName());
                                    tvOnlineBookAuthor2.setText(recordsBeans.get(1).getBook().getWriter());
                                }
                                ViewUtil.visible(slOnlineBook1);
                                ViewUtil.visible(ivOnlineBook1);
                                ViewUtil.visible(tvOnlineBookPlaceholder1);
                                ViewUtil.visible(tvOnlineBookName1);
                                ViewUtil.visible(tvOnlineBookAuthor1);
                                ViewUtil.visible(slOnlineBook2);
                                ViewUtil.visible(ivOnlineBook2);
                                ViewUtil.visible(tvOnlineBookPlaceholder2);
                                ViewUtil.visible(tvOnlineBookName2);
                                ViewUtil.visible(tvOnlineBookAuthor2);
                                ViewUtil.gone(slOnlineBook3);
                                ViewUtil.gone(ivOnlineBook3);
                                ViewUtil.gone(tvOnlineBookPlaceholder3);
                                ViewUtil.gone(tvOnlineBookName3);
                                ViewUtil.gone(tvOnlineBookAuthor3);
                            } else if (recordsBeans.size() >= 3) {
                                if (recordsBeans.get(0).getBook() != null) {
                                    if (TextUtils.isEmpty(recordsBeans.get(0).getBook().getCover())) {
                                        ivOnlineBook1.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvOnlineBookPlaceholder1);
                                        tvOnlineBookPlaceholder1.setText(recordsBeans.get(0).getBook().getName());
                                    } else {
                                        ivOnlineBook1.showRoundCorner(activity, context, recordsBeans.get(0).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvOnlineBookPlaceholder1);
                                    }
                                    tvOnlineBookName1.setText(recordsBeans.get(0).getBook().getName());
                                    tvOnlineBookAuthor1.setText(recordsBeans.get(0).getBook().getWriter());
                                }
                                if (recordsBeans.get(1).getBook() != null) {
                                    if (TextUtils.isEmpty(recordsBeans.get(1).getBook().getCover())) {
                                        ivOnlineBook2.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvOnlineBookPlaceholder2);
                                        tvOnlineBookPlaceholder2.setText(recordsBeans.get(1).getBook().getName());
                                    } else {
                                        ivOnlineBook2.showRoundCorner(activity, context, recordsBeans.get(1).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvOnlineBookPlaceholder2);
                                    }
                                    tvOnlineBookName2.setText(recordsBeans.get(1).getBook().getName());
                                    tvOnlineBookAuthor2.setText(recordsBeans.get(1).getBook().getWriter());
                                }
                                if (recordsBeans.get(2).getBook() != null) {
                                    if (TextUtils.isEmpty(recordsBeans.get(2).getBook().getCover())) {
                                        ivOnlineBook3.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvOnlineBookPlaceholder3);
                                        tvOnlineBookPlaceholder3.setText(recordsBeans.get(2).getBook().getName());
                                    } else {
                                        ivOnlineBook3.showRoundCorner(activity, context, recordsBeans.get(2).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvOnlineBookPlaceholder3);
                                    }
                                    tvOnlineBookName3.setText(recordsBeans.get(2).getBook().getName());
                                    tvOnlineBookAuthor3.setText(recordsBeans.get(2).getBook().getWriter());
                                }
                                ViewUtil.visible(slOnlineBook1);
                                ViewUtil.visible(ivOnlineBook1);
                                ViewUtil.visible(tvOnlineBookPlaceholder1);
                                ViewUtil.visible(tvOnlineBookName1);
                                ViewUtil.visible(tvOnlineBookAuthor1);
                                ViewUtil.visible(slOnlineBook2);
                                ViewUtil.visible(ivOnlineBook2);
                                ViewUtil.visible(tvOnlineBookPlaceholder2);
                                ViewUtil.visible(tvOnlineBookName2);
                                ViewUtil.visible(tvOnlineBookAuthor2);
                                ViewUtil.visible(slOnlineBook3);
                                ViewUtil.visible(ivOnlineBook3);
                                ViewUtil.visible(tvOnlineBookPlaceholder3);
                                ViewUtil.visible(tvOnlineBookName3);
                                ViewUtil.visible(tvOnlineBookAuthor3);
                            } else {
                                // All online slots are hidden here while the container was made
                                // visible above.
                                ViewUtil.gone(slOnlineBook1);
                                ViewUtil.gone(ivOnlineBook1);
                                ViewUtil.gone(tvOnlineBookPlaceholder1);
                                ViewUtil.gone(tvOnlineBookName1);
                                ViewUtil.gone(tvOnlineBookAuthor1);
                                ViewUtil.gone(slOnlineBook2);
                                ViewUtil.gone(ivOnlineBook2);
                                ViewUtil.gone(tvOnlineBookPlaceholder2);
                                ViewUtil.gone(tvOnlineBookName2);
                                ViewUtil.gone(tvOnlineBookAuthor2);
                                ViewUtil.gone(slOnlineBook3);
                                ViewUtil.gone(ivOnlineBook3);
                                ViewUtil.gone(tvOnlineBookPlaceholder3);
                                ViewUtil.gone(tvOnlineBookName3);
                                ViewUtil.gone(tvOnlineBookAuthor3);
                            }
                        } else {
                            ViewUtil.gone(clOnlineBooks);
                        }
                    } else {
                        LogUtil.e("Get个人主页线上书籍列表错误>>>>>");
                    }
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    super.onError(e);
                    LogUtil.e("Get个人主页线上书籍列表失败>>>>>" + e.getMessage());
                    try {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response() != null &&
                                    ((HttpException) e).response().errorBody() != null) {
                                String errorJson = ((HttpException) e).response().errorBody().string();
                                V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                                LogUtil.e("ErrorBean>>>>>" + errorBean);
                                if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                    activity.exitLogin();
                                }
                            }
                        }
                    } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        }
    }

    /**
     * Same guard and JWT-refresh pattern, continuing into getOfflineBooks_.
     */
    private void getOfflineBooks() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(R.string.no_jwt);
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getOfflineBooks_);
        } else {
            getOfflineBooks_();
        }
    }

    private void getOfflineBooks_() {
        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());
        Map<String, String> query = new HashMap<>();
        query.put("studentId", String.valueOf(userId));
        query.put("limit", String.valueOf(BOOK_NUM_NATIVE));
        Observable<HomepageOfflineBookBean> single = null;
        // Chooses the student or teacher offline endpoint by user type 1 or 2. Any other value
        // sends nothing.
        if (app.getUserType() == 1) {
            single = RetrofitManager.getServiceV2().getStudentHomepageOfflineBooks(header, query);
        } else if (app.getUserType() == 2) {
            single = RetrofitManager.getServiceV2().getTeacherHomepageOfflineBooks(header, query);
        }
        if (single != null) {
            RxUtil.rx(single, new CommonObserver<HomepageOfflineBookBean>(activity) {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull HomepageOfflineBookBean bean) {
                    super.onNext(bean);
                    if (NullUtil.isListNotNull(bean.getRecords())) {
                        LogUtil.e("Get个人主页线下书籍列表成功>>>>>");
                        List<HomepageOfflineBookBean.RecordsBean> recordsBeans = bean.getRecords();
                        if (NullUtil.isListNotNull(recordsBeans)) {
                            ViewUtil.visible(clOfflineBooks);
                            // Offline slots open the book detail with the offline flag true. This
                            // is the only difference from the other shelves' click handling.
                            ivOfflineBook1.setOnClickListener(v -> {
                                if (ClickUtil.isFastDoubleClick()) return;
                                if (recordsBeans.get(0).getBook() == null) return;
                                if (!NetworkUtil.isConnected()) {
                                    ToastUtil.longCenter(R.string.toast_no_net);
                                    return;
                                }
                                BookDetailActivity.startActivityForResult(activity, true, recordsBeans.get(0).getBook().getId(), null, 0, 0, 0, 1013);
                            });
                            ivOfflineBook2.setOnClickListener(v -> {
                                if (ClickUtil.isFastDoubleClick()) return;
                                if (recordsBeans.get(1).getBook() == null) return;
                                if (!NetworkUtil.isConnected()) {
                                    ToastUtil.longCenter(R.string.toast_no_net);
                                    return;
                                }
                                BookDetailActivity.startActivityForResult(activity, true, recordsBeans.get(1).getBook().getId(), null, 0, 0, 0, 1013);
                            });
                            ivOfflineBook3.setOnClickListener(v -> {
                                if (ClickUtil.isFastDoubleClick()) return;
                                if (recordsBeans.get(2).getBook() == null) return;
                                if (!NetworkUtil.isConnected()) {
                                    ToastUtil.longCenter(R.string.toast_no_net);
                                    return;
                                }
                                BookDetailActivity.startActivityForResult(activity, true, recordsBeans.get(2).getBook().getId(), null, 0, 0, 0, 1013);
                            });
                            if (recordsBeans.size() == 1) {
                                if (recordsBeans.get(0).getBook() != null) {
                                    if (TextUtils.isEmpty(recordsBeans.get(0).getBook().getCover())) {
                                        ivOfflineBook1.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvOfflineBookPlaceholder1);
                                        // The offline book record has a title instead of a name,
                                        // so the placeholder label shows getTitle.
                                        tvOfflineBookPlaceholder1.setText(recordsBeans.get(0).getBook().getTitle());
                                    } else {
                                        ivOfflineBook1.showRoundCorner(activity, context, recordsBeans.get(0).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvOfflineBookPlaceholder1);
                                    }
                                    // The label is title and fascicle joined by "-" when both are
                                    // present, for example "Title" and "Vol 2" give "Title-Vol 2".
                                    // When only one is present, that one is used. When both are
                                    // empty, the label keeps its previous text.
                                    if (!TextUtils.isEmpty(recordsBeans.get(0).getBook().getTitle()) && !TextUtils.isEmpty(recordsBeans.get(0).getBook().getFascicleName())) {
                                        String name = recordsBeans.get(0).getBook().getTitle() + "-" + recordsBeans.get(0).getBook().getFascicleName();
                                        tvOfflineBookName1.setText(name);
                                    } else if (!TextUtils.isEmpty(recordsBeans.get(0).getBook().getTitle()) && TextUtils.isEmpty(recordsBeans.get(0).getBook().getFascicleName())) {
                                        tvOfflineBookName1.setText(recordsBeans.get(0).getBook().getTitle());
                                    } else if (TextUtils.isEmpty(recordsBeans.get(0).getBook().getTitle()) && !TextUtils.isEmpty(recordsBeans.get(0).getBook().getFascicleName())) {
                                        tvOfflineBookName1.setText(recordsBeans.get(0).getBook().getFascicleName());
                                    }
                                    tvOfflineBookAuthor1.setText(recordsBeans.get(0).getBook().getWriter());
                                }
                                ViewUtil.visible(slOfflineBook1);
                                ViewUtil.visible(ivOfflineBook1);
                                ViewUtil.visible(tvOfflineBookPlaceholder1);
                                ViewUtil.visible(tvOfflineBookName1);
                                ViewUtil.visible(tvOfflineBookAuthor1);
                                ViewUtil.gone(slOfflineBook2);
                                ViewUtil.gone(ivOfflineBook2);
                                ViewUtil.gone(tvOfflineBookPlaceholder2);
                                ViewUtil.gone(tvOfflineBookName2);
                                ViewUtil.gone(tvOfflineBookAuthor2);
                                ViewUtil.gone(slOfflineBook3);
                                ViewUtil.gone(ivOfflineBook3);
                                ViewUtil.gone(tvOfflineBookPlaceholder3);
                                ViewUtil.gone(tvOfflineBookName3);
                                ViewUtil.gone(tvOfflineBookAuthor3);
                            } else if (recordsBeans.size() == 2) {
                                if (recordsBeans.get(0).getBook() != null) {
                                    if (TextUtils.isEmpty(recordsBeans.get(0).getBook().getCover())) {
                                        ivOfflineBook1.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvOfflineBookPlaceholder1);
                                        tvOfflineBookPlaceholder1.setText(recordsBeans.get(0).getBook().getTitle());
                                    } else {
                                        ivOfflineBook1.showRoundCorner(activity, context, recordsBeans.get(0).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvOfflineBookPlaceholder1);
                                    }
                                    if (!TextUtils.isEmpty(recordsBeans.get(0).getBook().getTitle()) && !TextUtils.isEmpty(recordsBeans.get(0).getBook().getFascicleName())) {
                                        String name = recordsBeans.get(0).getBook().getTitle() + "-" + recordsBeans.get(0).getBook().getFascicleName();
                                        tvOfflineBookName1.setText(name);
                                    } else if (!TextUtils.isEmpty(recordsBeans.get(0).getBook().getTitle()) && TextUtils.isEmpty(recordsBeans.get(0).getBook().getFascicleName())) {
                                        tvOfflineBookName1.setText(recordsBeans.get(0).getBook().getTitle());
                                    } else if (TextUtils.isEmpty(recordsBeans.get(0).getBook().getTitle()) && !TextUtils.isEmpty(recordsBeans.get(0).getBook().getFascicleName())) {
                                        tvOfflineBookName1.setText(recordsBeans.get(0).getBook().getFascicleName());
                                    }
                                    tvOfflineBookAuthor1.setText(recordsBeans.get(0).getBook().getWriter());
                                }
                                if (recordsBeans.get(1).getBook() != null) {
                                    if (TextUtils.isEmpty(recordsBeans.get(1).getBook().getCover())) {
                                        ivOfflineBook2.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvOfflineBookPlaceholder2);
                                        tvOfflineBookPlaceholder2.setText(recordsBeans.get(1).getBook().getTitle());
                                    } else {
                                        ivOfflineBook2.showRoundCorner(activity, context, recordsBeans.get(1).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvOfflineBookPlaceholder2);
                                    }
                                    if (!TextUtils.isEmpty(recordsBeans.get(1).getBook().getTitle()) && !TextUtils.isEmpty(recordsBeans.get(1).getBook().getFascicleName())) {
                                        String name = recordsBeans.get(1).getBook().getTitle() + "-" + recordsBeans.get(1).getBook().getFascicleName();
                                        tvOfflineBookName2.setText(name);
                                    } else if (!TextUtils.isEmpty(recordsBeans.get(1).getBook().getTitle()) && TextUtils.isEmpty(recordsBeans.get(1).getBook().getFascicleName())) {
                                        tvOfflineBookName2.setText(recordsBeans.get(1).getBook().getTitle());
                                    } else if (TextUtils.isEmpty(recordsBeans.get(1).getBook().getTitle()) && !TextUtils.isEmpty(recordsBeans.get(1).getBook().getFascicleName())) {
                                        tvOfflineBookName2.setText(recordsBeans.get(1).getBook().getFascicleName());
                                    }
                                    tvOfflineBookAuthor2.setText(recordsBeans.get(1).getBook().getWriter());
                                }
                                ViewUtil.visible(slOfflineBook1);
                                ViewUtil.visible(ivOfflineBook1);
                                ViewUtil.visible(tvOfflineBookPlaceholder1);
                                ViewUtil.visible(tvOfflineBookName1);
                                ViewUtil.visible(tvOfflineBookAuthor1);
                                ViewUtil.visible(slOfflineBook2);
                                ViewUtil.visible(ivOfflineBook2);
                                ViewUtil.visible(tvOfflineBookPlaceholder2);
                                ViewUtil.visible(tvOfflineBookName2);
                                ViewUtil.visible(tvOfflineBookAuthor2);
                                ViewUtil.gone(slOfflineBook3);
                                ViewUtil.gone(ivOfflineBook3);
                                ViewUtil.gone(tvOfflineBookPlaceholder3);
                                ViewUtil.gone(tvOfflineBookName3);
                                ViewUtil.gone(tvOfflineBookAuthor3);
                            } else if (recordsBeans.size() >= 3) {
                                if (recordsBeans.get(0).getBook() != null) {
                                    if (TextUtils.isEmpty(recordsBeans.get(0).getBook().getCover())) {
                                        ivOfflineBook1.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvOfflineBookPlaceholder1);
                                        tvOfflineBookPlaceholder1.setText(recordsBeans.get(0).getBook().getTitle());
                                    } else {
                                        ivOfflineBook1.showRoundCorner(activity, context, recordsBeans.get(0).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvOfflineBookPlaceholder1);
                                    }
                                    if (!TextUtils.isEmpty(recordsBeans.get(0).getBook().getTitle()) && !TextUtils.isEmpty(recordsBeans.get(0).getBook().getFascicleName())) {
                                        String name = recordsBeans.get(0).getBook().getTitle() + "-" + recordsBeans.get(0).getBook().getFascicleName();
                                        tvOfflineBookName1.setText(name);
                                    } else if (!TextUtils.isEmpty(recordsBeans.get(0).getBook().getTitle()) && TextUtils.isEmpty(recordsBeans.get(0).getBook().getFascicleName())) {
                                        tvOfflineBookName1.setText(recordsBeans.get(0).getBook().getTitle());
                                    } else if (TextUtils.isEmpty(recordsBeans.get(0).getBook().getTitle()) && !TextUtils.isEmpty(recordsBeans.get(0).getBook().getFascicleName())) {
                                        tvOfflineBookName1.setText(recordsBeans.get(0).getBook().getFascicleName());
                                    }
                                    tvOfflineBookAuthor1.setText(recordsBeans.get(0).getBook().getWriter());
                                }
                                if (recordsBeans.get(1).getBook() != null) {
                                    if (TextUtils.isEmpty(recordsBeans.get(1).getBook().getCover())) {
                                        ivOfflineBook2.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvOfflineBookPlaceholder2);
                                        tvOfflineBookPlaceholder2.setText(recordsBeans.get(1).getBook().getTitle());
                                    } else {
                                        ivOfflineBook2.showRoundCorner(activity, context, recordsBeans.get(1).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvOfflineBookPlaceholder2);
                                    }
                                    if (!TextUtils.isEmpty(recordsBeans.get(1).getBook().getTitle()) && !TextUtils.isEmpty(recordsBeans.get(1).getBook().getFascicleName())) {
                                        String name = recordsBeans.get(1).getBook().getTitle() + "-" + recordsBeans.get(1).getBook().getFascicleName();
                                        tvOfflineBookName2.setText(name);
                                    } else if (!TextUtils.isEmpty(recordsBeans.get(1).getBook().getTitle()) && TextUtils.isEmpty(recordsBeans.get(1).getBook().getFascicleName())) {
                                        tvOfflineBookName2.setText(recordsBeans.get(1).getBook().getTitle());
                                    } else if (TextUtils.isEmpty(recordsBeans.get(1).getBook().getTitle()) && !TextUtils.isEmpty(recordsBeans.get(1).getBook().getFascicleName())) {
                                        tvOfflineBookName2.setText(recordsBeans.get(1).getBook().getFascicleName());
                                    }
                                    tvOfflineBookAuthor2.setText(recordsBeans.get(1).getBook().getWriter());
                                }
                                if (recordsBeans.get(2).getBook() != null) {
                                    if (TextUtils.isEmpty(recordsBeans.get(2).getBook().getCover())) {
                                        ivOfflineBook3.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                        ViewUtil.visible(tvOfflineBookPlaceholder3);
                                        tvOfflineBookPlaceholder3.setText(recordsBeans.get(2).getBook().getTitle());
                                    } else {
                                        ivOfflineBook3.showRoundCorner(activity, context, recordsBeans.get(2).getBook().getCover(), R.dimen.x12);
                                        ViewUtil.gone(tvOfflineBookPlaceholder3);
                                    }
                                    if (!TextUtils.isEmpty(recordsBeans.get(2).getBook().getTitle()) && !TextUtils.isEmpty(recordsBeans.get(2).getBook().getFascicleName())) {
                                        String name = recordsBeans.get(2).getBook().getTitle() + "-" + recordsBeans.get(2).getBook().getFascicleName();
                                        tvOfflineBookName3.setText(name);
                                    } else if (!TextUtils.isEmpty(recordsBeans.get(2).getBook().getTitle()) && TextUtils.isEmpty(recordsBeans.get(2).getBook().getFascicleName())) {
                                        tvOfflineBookName3.setText(recordsBeans.get(2).getBook().getTitle());
                                    } else if (TextUtils.isEmpty(recordsBeans.get(2).getBook().getTitle()) && !TextUtils.isEmpty(recordsBeans.get(2).getBook().getFascicleName())) {
                                        tvOfflineBookName3.setText(recordsBeans.get(2).getBook().getFascicleName());
                                    }
                                    tvOfflineBookAuthor3.setText(recordsBeans.get(2).getBook().getWriter());
                                }
                                ViewUtil.visible(slOfflineBook1);
                                ViewUtil.visible(ivOfflineBook1);
                                ViewUtil.visible(tvOfflineBookPlaceholder1);
                                ViewUtil.visible(tvOfflineBookName1);
                                ViewUtil.visible(tvOfflineBookAuthor1);
                                ViewUtil.visible(slOfflineBook2);
                                ViewUtil.visible(ivOfflineBook2);
                                ViewUtil.visible(tvOfflineBookPlaceholder2);
                                ViewUtil.visible(tvOfflineBookName2);
                                ViewUtil.visible(tvOfflineBookAuthor2);
                                ViewUtil.visible(slOfflineBook3);
                                ViewUtil.visible(ivOfflineBook3);
                                ViewUtil.visible(tvOfflineBookPlaceholder3);
                                ViewUtil.visible(tvOfflineBookName3);
                                ViewUtil.visible(tvOfflineBookAuthor3);
                            } else {
                                // All offline slots are hidden here while the container stays
                                // visible.
                                ViewUtil.gone(slOfflineBook1);
                                ViewUtil.gone(ivOfflineBook1);
                                ViewUtil.gone(tvOfflineBookPlaceholder1);
                                ViewUtil.gone(tvOfflineBookName1);
                                ViewUtil.gone(tvOfflineBookAuthor1);
                                ViewUtil.gone(slOfflineBook2);
                                ViewUtil.gone(ivOfflineBook2);
                                ViewUtil.gone(tvOfflineBookPlaceholder2);
                                ViewUtil.gone(tvOfflineBookName2);
                                ViewUtil.gone(tvOfflineBookAuthor2);
                                ViewUtil.gone(slOfflineBook3);
                                ViewUtil.gone(ivOfflineBook3);
                                ViewUtil.gone(tvOfflineBookPlaceholder3);
                                ViewUtil.gone(tvOfflineBookName3);
                                ViewUtil.gone(tvOfflineBookAuthor3);
                            }
                        } else {
                            ViewUtil.gone(clOfflineBooks);
                        }
                    } else {
                        LogUtil.e("Get个人主页线下书籍列表错误>>>>>");
                    }
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    // Same error-body handling as the other shelves, including logout on codes
                    // containing "13".
                    super.onError(e);
                    LogUtil.e("Get个人主页线下书籍列表失败>>>>>" + e.getMessage());
                    try {
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response() != null &&
                                    ((HttpException) e).response().errorBody() != null) {
                                String errorJson = ((HttpException) e).response().errorBody().string();
                                V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                                LogUtil.e("ErrorBean>>>>>" + errorBean);
                                if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                    activity.exitLogin();
                                }
                            }
                        }
                    } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        }
    }

    /**
     * Inflates a fresh header from item_header_me and rebinds every header field to it. It fills
     * the user and counter views, wires the navigation taps, starts the collected and online shelf
     * requests, and finally adds the header to the adapter. Callers clear the old header first,
     * because each call adds one more.
     */
    private void getHeader(StudentHomepageBean.DataBean.SpaceBean data) {
        // header
        View header = View.inflate(context, R.layout.item_header_me, null);
        View vBg = header.findViewById(R.id.v_bg);
        LinearLayout ll = header.findViewById(R.id.ll);
        View vSettings = header.findViewById(R.id.v_settings);
        AppCompatImageView ivSettings = header.findViewById(R.id.iv_settings);
        ConstraintLayout cl = header.findViewById(R.id.cl_user);
        ivUser = header.findViewById(R.id.iv_user);
        tvUser = header.findViewById(R.id.tv_user);
        AppCompatTextView tvSchoolGradeClass = header.findViewById(R.id.tv_school_grade_class);
        AppCompatTextView tvTips = header.findViewById(R.id.tv_tips);
        View vDuration = header.findViewById(R.id.v_duration);
        AppCompatTextView tvDuration = header.findViewById(R.id.tv_duration);
        AppCompatTextView tvDurationS = header.findViewById(R.id.tv_duration_s);
        AppCompatTextView tvVisitCount = header.findViewById(R.id.tv_visit_count);
        View vCollect = header.findViewById(R.id.v_collect);
        tvCollect = header.findViewById(R.id.tv_collect);
        clCollectBooks = header.findViewById(R.id.cl_collect_books);
        slCollectBook1 = header.findViewById(R.id.sl_collect_book_1);
        ivCollectBook1 = header.findViewById(R.id.iv_collect_book_1);
        tvCollectBookPlaceholder1 = header.findViewById(R.id.tv_collect_book_place_holder_1);
        tvCollectBookName1 = header.findViewById(R.id.tv_collect_book_name_1);
        tvCollectBookAuthor1 = header.findViewById(R.id.tv_collect_book_author_1);
        slCollectBook2 = header.findViewById(R.id.sl_collect_book_2);
        ivCollectBook2 = header.findViewById(R.id.iv_collect_book_2);
        tvCollectBookPlaceholder2 = header.findViewById(R.id.tv_collect_book_place_holder_2);
        tvCollectBookName2 = header.findViewById(R.id.tv_collect_book_name_2);
        tvCollectBookAuthor2 = header.findViewById(R.id.tv_collect_book_author_2);
        slCollectBook3 = header.findViewById(R.id.sl_collect_book_3);
        ivCollectBook3 = header.findViewById(R.id.iv_collect_book_3);
        tvCollectBookPlaceholder3 = header.findViewById(R.id.tv_collect_book_place_holder_3);
        tvCollectBookName3 = header.findViewById(R.id.tv_collect_book_name_3);
        tvCollectBookAuthor3 = header.findViewById(R.id.tv_collect_book_author_3);
        View vOnline = header.findViewById(R.id.v_online);
        AppCompatTextView tvOnline = header.findViewById(R.id.tv_online);
        clOnlineBooks = header.findViewById(R.id.cl_online_books);
        slOnlineBook1 = header.findViewById(R.id.sl_online_book_1);
        ivOnlineBook1 = header.findViewById(R.id.iv_online_book_1);
        tvOnlineBookPlaceholder1 = header.findViewById(R.id.tv_online_book_place_holder_1);
        tvOnlineBookName1 = header.findViewById(R.id.tv_online_book_name_1);
        tvOnlineBookAuthor1 = header.findViewById(R.id.tv_online_book_author_1);
        slOnlineBook2 = header.findViewById(R.id.sl_online_book_2);
        ivOnlineBook2 = header.findViewById(R.id.iv_online_book_2);
        tvOnlineBookPlaceholder2 = header.findViewById(R.id.tv_online_book_place_holder_2);
        tvOnlineBookName2 = header.findViewById(R.id.tv_online_book_name_2);
        tvOnlineBookAuthor2 = header.findViewById(R.id.tv_online_book_author_2);
        slOnlineBook3 = header.findViewById(R.id.sl_online_book_3);
        ivOnlineBook3 = header.findViewById(R.id.iv_online_book_3);
        tvOnlineBookPlaceholder3 = header.findViewById(R.id.tv_online_book_place_holder_3);
        tvOnlineBookName3 = header.findViewById(R.id.tv_online_book_name_3);
        tvOnlineBookAuthor3 = header.findViewById(R.id.tv_online_book_author_3);
        View vOffline = header.findViewById(R.id.v_offline);
        AppCompatTextView tvOffline = header.findViewById(R.id.tv_offline);
        clScan = header.findViewById(R.id.cl_scan);
        clOfflineBooks = header.findViewById(R.id.cl_offline_books);
        slOfflineBook1 = header.findViewById(R.id.sl_offline_book_1);
        ivOfflineBook1 = header.findViewById(R.id.iv_offline_book_1);
        tvOfflineBookPlaceholder1 = header.findViewById(R.id.tv_offline_book_place_holder_1);
        tvOfflineBookName1 = header.findViewById(R.id.tv_offline_book_name_1);
        tvOfflineBookAuthor1 = header.findViewById(R.id.tv_offline_book_author_1);
        slOfflineBook2 = header.findViewById(R.id.sl_offline_book_2);
        ivOfflineBook2 = header.findViewById(R.id.iv_offline_book_2);
        tvOfflineBookPlaceholder2 = header.findViewById(R.id.tv_offline_book_place_holder_2);
        tvOfflineBookName2 = header.findViewById(R.id.tv_offline_book_name_2);
        tvOfflineBookAuthor2 = header.findViewById(R.id.tv_offline_book_author_2);
        slOfflineBook3 = header.findViewById(R.id.sl_offline_book_3);
        ivOfflineBook3 = header.findViewById(R.id.iv_offline_book_3);
        tvOfflineBookPlaceholder3 = header.findViewById(R.id.tv_offline_book_place_holder_3);
        tvOfflineBookName3 = header.findViewById(R.id.tv_offline_book_name_3);
        tvOfflineBookAuthor3 = header.findViewById(R.id.tv_offline_book_author_3);
        AppCompatTextView tvRelease = header.findViewById(R.id.tv_release);
        tvLikeCount = header.findViewById(R.id.tv_like_count);

        // The background is the screen width wide and the status bar height plus the x378
        // dimension tall. The content is pushed down by the status bar height so it is not drawn
        // under the status bar.
        ViewUtil.setWidthAndHeight(vBg, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x378));
        ViewUtil.setMargins(ll, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        ViewUtil.visible(vSettings);
        ViewUtil.visible(ivSettings);
        vSettings.setOnClickListener(v -> SettingsActivity.startActivity(activity));
        // An empty head image path uses the placeholder. Otherwise the full URL is
        // app.getResFront() plus the path.
        if (TextUtils.isEmpty(data.getHeadImg())) {
            ivUser.setImageResource(R.drawable.img_placeholder_avatar_s);
        } else {
            ivUser.showAvatar(activity, context, app.getResFront() + data.getHeadImg(), R.drawable.img_placeholder_avatar_s);
        }
        // Opens personal info for result 1005. onActivityResult then updates the name and avatar
        // from the returned extras.
        ivUser.setOnClickListener(v -> PersonalInfoActivity.startActivityForResult(activity, this, 1005));
        tvUser.setText(data.getName());
        String gradeAndClass;
        // Builds the school line. With a school and a grade or class, the result is school, "/",
        // then grade and class with no separator between them. A school alone gives just the
        // school. With none of these, the result is empty. Grade or class without a school gives
        // just those two joined. For example, school "S", grade "G3" and class "C2" give "S/G3C2".
        if (!TextUtils.isEmpty(data.getSchool())
                && (!TextUtils.isEmpty(data.getGradeName()) || !TextUtils.isEmpty(data.getClassName()))) {
            gradeAndClass = data.getSchool() + "/" + Objects.toString(data.getGradeName(), "") + Objects.toString(data.getClassName(), "");
        } else if (!TextUtils.isEmpty(data.getSchool()) && TextUtils.isEmpty(data.getGradeName()) && TextUtils.isEmpty(data.getClassName())) {
            gradeAndClass = data.getSchool();
        } else if (TextUtils.isEmpty(data.getGradeName()) && TextUtils.isEmpty(data.getClassName())) {
            gradeAndClass = "";
        } else {
            gradeAndClass = Objects.toString(data.getGradeName(), "") + Objects.toString(data.getClassName(), "");
        }
        tvSchoolGradeClass.setText(gradeAndClass);
        // The tips label is shown only when the online read time converts to 0 hours.
        if (TimeUtil.numberToHours(data.getOnlineReadTime()) == 0) {
            ViewUtil.visible(tvTips);
        } else {
            ViewUtil.gone(tvTips);
        }
        // Under one hour the duration block is hidden and the visit count moves left to the x58
        // margin. Otherwise the hour count is shown and the visit count sits at the x226 margin.
        if (TimeUtil.numberToHours(data.getOnlineReadTime()) < 1) {
            ViewUtil.gone(vDuration);
            ViewUtil.gone(tvDuration);
            ViewUtil.gone(tvDurationS);
            ViewUtil.setMargins(context, tvVisitCount, R.dimen.x58, R.dimen.x38, 0, 0);
        } else {
            ViewUtil.visible(vDuration);
            ViewUtil.visible(tvDuration);
            ViewUtil.visible(tvDurationS);
            tvDuration.setText(String.valueOf(TimeUtil.numberToHours(data.getOnlineReadTime())));
            ViewUtil.setMargins(context, tvVisitCount, R.dimen.x226, R.dimen.x38, 0, 0);
        }
        tvVisitCount.setText(String.valueOf(data.getVisitAmt()));
        // The two shelf requests use the userId stored just before getHeader ran. Their responses
        // fill the shelf views bound above.
        getCollectBooks();
        getOnlineBooks();
        vCollect.setOnClickListener(v -> {
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(R.string.toast_no_net);
                return;
            }
            // The same app-name test as the scan page picks between the collect page and its dev
            // variant. userId is formatted into the URL, and request code 1013 is used.
            if ("弘衍阅读".equals(AppUtil.getAppName()) || Objects.requireNonNull(AppUtil.getAppName()).contains("stg")) {
                WebActivity.startActivityForResult(activity, getString(R.string.web_reading_collect, userId), true, getString(R.string.title_collect), R.color.white, R.color.app_green, 0, false, false, 10008, 1013);
            } else {
                WebActivity.startActivityForResult(activity, getString(R.string.web_reading_collect_dev, userId), true, getString(R.string.title_collect), R.color.white, R.color.app_green, 0, false, false, 10008, 1013);
            }
        });
        // Long presses are consumed so they do not fall through to other handlers; this is the
        // same for the online and offline entries.
        vCollect.setOnLongClickListener(v -> true);
        // Starts the count at 0. The collect response overwrites it with the pagination total when
        // that total is present.
        tvCollect.setText(getString(R.string.homepage_9, 0));
        vOnline.setOnClickListener(v -> {
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(R.string.toast_no_net);
                return;
            }
            // Reports the tap through DataPointUtil before opening the online reading page. The
            // app-name test again chooses between the normal and dev URL.
            DataPointUtil.post(activity, "page_mine", "click_online_read_page", String.valueOf(userId), "");
            if ("弘衍阅读".equals(AppUtil.getAppName()) || Objects.requireNonNull(AppUtil.getAppName()).contains("stg")) {
                WebActivity.startActivityForResult(activity, getString(R.string.web_reading_online, userId), true, getString(R.string.scan_3), R.color.white, R.color.app_green, 0, false, false, 10006, 1013);
            } else {
                WebActivity.startActivityForResult(activity, getString(R.string.web_reading_online_dev, userId), true, getString(R.string.scan_3), R.color.white, R.color.app_green, 0, false, false, 10006, 1013);
            }
        });
        vOnline.setOnLongClickListener(v -> true);
        tvOnline.setText(getString(R.string.homepage_4, data.getReadAmt()));
        vOffline.setOnClickListener(v -> {
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(R.string.toast_no_net);
                return;
            }
            // Reports the tap, then opens the offline reading page with the same app-name choice
            // and request code 1013.
            DataPointUtil.post(activity, "page_mine", "click_offline_read_page", String.valueOf(userId), "");
            if ("弘衍阅读".equals(AppUtil.getAppName()) || Objects.requireNonNull(AppUtil.getAppName()).contains("stg")) {
                WebActivity.startActivityForResult(activity, getString(R.string.web_reading_offline, userId), true, getString(R.string.scan_4), R.color.white, R.color.app_green, 0, false, false, 10007, 1013);
            } else {
                WebActivity.startActivityForResult(activity, getString(R.string.web_reading_offline_dev, userId), true, getString(R.string.scan_4), R.color.white, R.color.app_green, 0, false, false, 10007, 1013);
            }
        });
        vOffline.setOnLongClickListener(v -> true);
        tvOffline.setText(getString(R.string.homepage_5, data.getOfflineReadAmt()));
        // The scan button is always shown. A tap goes through scan(), which handles the camera
        // permission first.
        ViewUtil.visible(clScan);
        clScan.setOnClickListener(v -> scan());
        tvRelease.setText(getString(R.string.homepage_6, data.getShareAmt()));
        // Seeds the value that the like listener later increments.
        tvLikeCount.setText(String.valueOf(data.getPraisedAmt()));

        // The header is added only after all views are filled. Without a prior
        // removeAllHeaderView, this call stacks another header above the old one.
        adapter.addHeaderView(header);
    }

    /**
     * Reacts to two actions, which init registers. The scan timeout action posts a scan failure
     * data point. A connectivity change with no connection pauses playback.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) return;
            if ("com.weldaro.readbook.no_scan".equals(intent.getAction())) {
                DataPointUtil.post(activity, "offline_book", "isbn_scan_fail", "time_out", getString(R.string.data_point_2, ""));
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (!NetworkUtil.isConnected()) {
                    // pauseAudio is a no-op until a player exists.
                    pauseAudio();
                }
            }
        }
    };

    /**
     * Same network and JWT guard as the other loaders, continuing into getShareData_.
     */
    private void getShareData() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(R.string.no_jwt);
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getShareData_);
        } else {
            getShareData_();
        }
    }

    /**
     * Builds one page request from the current cursor. It reads userId and userRole from the
     * homepage response, and from and NUM for paging.
     */
    private void getShareData_() {
        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());
        Map<String, String> query = new HashMap<>();
        query.put("userId", String.valueOf(userId));
        query.put("userRole", String.valueOf(userRole));
        // The first page uses op first with from 1. Later pages use op before with the last id.
        // For example, after a page whose last share has id 532, the next request sends op before,
        // from 532, num 10.
        query.put("op", from == 1 ? "first" : "before");
        query.put("from", String.valueOf(from));
        query.put("num", String.valueOf(NUM));
        Observable<ShareBean> single = RetrofitManager.getServiceV1().getShare(header, query);
        RxUtil.rxNew(activity, single, new CommonObserver<ShareBean>(activity) {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull ShareBean bean) {
                super.onNext(bean);
                if (bean.getData() != null && NullUtil.isListNotNull(bean.getData().getShares())) {
                    LogUtil.e("Get个人主页发布成功>>>>>");
                    int num = bean.getData().getShares().size();
                    // A first page replaces the rows and later pages are appended. A refresh must
                    // reset from to 1 so the old rows are replaced.
                    if (from == 1) {
                        adapter.setList(bean.getData().getShares());
                    } else {
                        adapter.addData(bean.getData().getShares());
                    }
                    // Picks a default playback row only once. It skips null rows, and rows of
                    // shrType 1 whose ansType is not 1, and takes the first row of shrType 1, 2 or
                    // 3. For example, a list of a type 1 with ansType 2 followed by a type 3 picks
                    // the type 3 row and builds the player.
                    if (currentBean == null) {
                        for (ShareBean.DataBeanX.SharesBean temp : adapter.getData()) {
                            if (temp == null || temp.getData() == null) continue;
                            if (temp.getShrType() == 1 && temp.getData().getAnsType() != 1) continue;
                            if (temp.getShrType() == 1 || temp.getShrType() == 2 || temp.getShrType() == 3) {
                                currentBean = temp.getData();
                                initAudio();
                                break;
                            }
                        }
                    }
                    adapter.getLoadMoreModule().loadMoreComplete();
                    // The cursor becomes the id of the last share on this page. num is the page's
                    // own size, not NUM, so a short page still yields the right id.
                    from = bean.getData().getShares().get(num - 1).getId();
                } else {
                    LogUtil.e("Get个人主页发布错误>>>>>");
                    // An empty page or missing data ends paging. Resetting the cursor to 1 makes
                    // later load-more triggers end at once.
                    from = 1;
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                super.onError(e);
                LogUtil.e("Get个人主页发布失败>>>>>" + e.getMessage());
                from = 1;
                adapter.getLoadMoreModule().loadMoreEnd();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Does nothing while currentBean is null. Otherwise it builds a new AudioControl and attaches
     * a listener that keeps playIndex, currentBean and the row play states in step with the
     * player. The player position starts at 0.
     */
    private void initAudio() {
        if (currentBean == null) return;
        // A new AudioControl is built on every call: from onResume after onPause released the old
        // one, and from the first share page that holds a playable item.
        audioControl = new AudioControl(context, null);
        audioControl.setOnAudioControlListener(new AudioControl.AudioControlListener() {
            @Override
            public void isPlay(int playIndex, boolean isPlay) {
                StudentMeFragment.this.playIndex = playIndex;
                // The player reports its own index. Any index at or past the current row count is
                // ignored, which covers rows removed by a refresh.
                if (StudentMeFragment.this.playIndex >= adapter.getData().size())
                    return;
                // The first play clears isFirstPause for good, which lets later isPause callbacks
                // mark rows paused.
                isFirstPause = false;
                currentBean = adapter.getData().get(StudentMeFragment.this.playIndex).getData();
                if (isPlay) {
                    adapter.setPlayState(currentBean, false, true, false, false, StudentMeFragment.this.playIndex);
                    // Uploads the play count only on the first play after a fresh prepare, and
                    // clears the flag so later resumes do not count again.
                    if (isChangeMarquee) {
                        isChangeMarquee = false;
                        adapter.uploadPlayCount(adapter.getData().get(StudentMeFragment.this.playIndex), StudentMeFragment.this.playIndex);
                    }
                }
            }

            @Override
            public void isError(int playIndex, boolean isError) {
                StudentMeFragment.this.playIndex = playIndex;
                if (StudentMeFragment.this.playIndex >= adapter.getData().size())
                    return;
                currentBean = adapter.getData().get(StudentMeFragment.this.playIndex).getData();
                if (isError) {
                    // An error resets the row through setPlayState with the first flag, the same
                    // call isEnd uses, and shows a toast.
                    adapter.setPlayState(currentBean, true, false, false, false, StudentMeFragment.this.playIndex);
                    ToastUtil.shortCenter(R.string.audio_error);
                }
            }

            @Override
            public void isPause(int playIndex, boolean isPause) {
                StudentMeFragment.this.playIndex = playIndex;
                if (StudentMeFragment.this.playIndex >= adapter.getData().size())
                    return;
                currentBean = adapter.getData().get(StudentMeFragment.this.playIndex).getData();
                // Before any play has been reported, pause callbacks stop here and leave the row's
                // state alone.
                if (isFirstPause) return;
                if (isPause) {
                    adapter.setPlayState(currentBean, false, false, true, false, StudentMeFragment.this.playIndex);
                }
            }

            @Override
            public void isBuffer(int playIndex, boolean isBuffer) {
            }

            @Override
            public void isEnd(int playIndex, boolean isEnd) {
                StudentMeFragment.this.playIndex = playIndex;
                if (StudentMeFragment.this.playIndex >= adapter.getData().size())
                    return;
                currentBean = adapter.getData().get(StudentMeFragment.this.playIndex).getData();
                if (isEnd) {
                    // A finished track gets the same state as an error, with only the first flag
                    // set and no toast.
                    adapter.setPlayState(currentBean, true, false, false, false, StudentMeFragment.this.playIndex);
                }
            }

            @Override
            public void setDurationTime(int position, long duration) {
            }

            @Override
            public void setBufferedPositionTime(int position, long bufferedPosition) {
            }

            @Override
            public void setCurPositionTime(int position, long curPosition) {
            }

            // Both times are "mm:ss"-style strings with "00:00" meaning unset. The first tick
            // fills an unset start time. When an end time is known and both strings split into
            // exactly two parts, the countdown is the end time minus the current time, converted
            // with TimeUtil.timeToNumber and formatted back with numberToTime.
            @Override
            public void setCurTimeString(int position, String curTime) {
                if (currentBean.getStartTime().equals("00:00")) {
                    currentBean.setStartTime(curTime);
                    adapter.notifyItemChanged(playIndex + adapter.getHeaderLayoutCount());
                }
                if (!currentBean.getEndTime().equals("00:00")) {
                    String[] endTime = currentBean.getEndTime().split(":");
                    String[] curTimes = curTime.split(":");
                    if (endTime.length == curTimes.length && endTime.length == 2) {
                        String time = TimeUtil.numberToTime(TimeUtil.timeToNumber(currentBean.getEndTime()) - TimeUtil.timeToNumber(curTime));
                        // The row is refreshed only when the countdown changed. Once the countdown
                        // reads "00:00" it is no longer updated.
                        if (!currentBean.getCountdownTime().equals("00:00")
                                && !currentBean.getCountdownTime().equals(time)) {
                            currentBean.setCountdownTime(time);
                            adapter.notifyItemChanged(playIndex + adapter.getHeaderLayoutCount());
                        }
                    }
                }
            }

            @Override
            public void setDurationTimeString(int position, String totalTime) {
                // The duration is written only once: when the end time is still unset and the
                // player reports a non-zero total. The countdown starts at the full total, and the
                // row at playIndex plus the header count is refreshed.
                if (currentBean.getEndTime().equals("00:00")) {
                    if (!totalTime.equals("00:00")) {
                        currentBean.setEndTime(totalTime);
                        currentBean.setCountdownTime(totalTime);
                        adapter.notifyItemChanged(playIndex + adapter.getHeaderLayoutCount());
                    }
                }
            }

            @Override
            public void getPlayIndex() {
            }
        });
        // Every new player starts at position 0. The audio click and pauseAudio move it to
        // playIndex before acting.
        audioControl.setPosition(0);
    }

    /**
     * Public so other code can stop playback; the receiver calls it when the connection drops. It
     * points the player at playIndex before pausing.
     */
    public void pauseAudio() {
        if (audioControl != null) {
            audioControl.setPosition(playIndex);
            audioControl.pause();
        }
    }

    /**
     * Releases the player and clears every row's play state. audioControl keeps its reference, so
     * only initAudio gives the fragment a working player again.
     */
    public void releaseAudio() {
        if (audioControl != null) {
            audioControl.release();
            adapter.clearAllPlayState();
        }
    }

    /**
     * On Android M and later, the camera permission is requested through RxPermissions and the
     * subscription is kept in permissionsDisposable. Before M, scanning starts at once.
     */
    private void scan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions = new RxPermissions(activity);
            permissionsDisposable = rxPermissions.requestEachCombined(Manifest.permission.CAMERA).subscribe(permission -> {
                if (permission.granted) {
                    startToScan();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // When a rationale may be shown, the request is simply asked again by calling
                    // scan() anew.
                    scan();
                } else {
                    ToastUtil.longCenter(R.string.permission_camera);
                    // With the permission denied and no rationale, it shows a toast, opens this
                    // app's system details page for result 999, which onActivityResult does not
                    // handle, and shows a second literal toast.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 999);
                    ToastUtil.shortCenter("请给予相机权限");
                }
            });
        } else {
            startToScan();
        }
    }

    /**
     * Posts a scan-click data point, then opens the capture screen for result 1011.
     * onActivityResult reads intent_scan_content from that result.
     */
    private void startToScan() {
        DataPointUtil.post(activity, "offline_book", "click_isbn_scan", "", getString(R.string.data_point_1, "page_mine"));
        Intent intent = new Intent(activity, CaptureActivity.class);
        IntentUtil.startForResult(activity, this, intent, 1011);
    }
}
