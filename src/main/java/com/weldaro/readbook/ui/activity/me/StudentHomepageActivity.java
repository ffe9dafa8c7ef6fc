/*
 * Shows one user's homepage: a header with profile figures and up to three books from each of two
 * book lists, then a paged list of that user's shares, some of which play audio inside their row.
 * initData reads the user id and calls getData. On success getData builds the header, which starts
 * both book requests, and then loads the first page of shares. Every request first checks for a
 * network and a JWT, then goes through a pair of methods: the plain one refreshes the token if
 * needed, and the underscore one sends the request. The paging cursor `from` and the audio state
 * (audioControl, currentBean, playIndex) are shared by the list listeners, the AudioControl
 * callbacks and the lifecycle methods. A connectivity receiver registered in init pauses playback
 * when the network drops.
 */
package com.weldaro.readbook.ui.activity.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.share.ShareAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.me.HomepageOfflineBookBean;
import com.weldaro.readbook.bean.me.HomepageOnlineBookBean;
import com.weldaro.readbook.bean.me.StudentHomepageBean;
import com.weldaro.readbook.bean.share.ShareBean;
import com.weldaro.readbook.databinding.ActivityStudentHomepageBinding;
import com.weldaro.readbook.listener.DoubleClickListener;
import com.weldaro.readbook.manager.AudioControl;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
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
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.lihang.ShadowLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * 我的模块->学生/老师主页
 */
public class StudentHomepageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Inflated in getLayoutView, and every other method reads views through it, so it must exist
     * before initView runs.
     */
    private ActivityStudentHomepageBinding binding;

    /**
     * Created in initView and given the header view in getHeader. Its data list holds only shares,
     * so its positions do not count the header, and row refreshes add getHeaderLayoutCount() to
     * reach the right view.
     */
    private ShareAdapter adapter;
    /**
     * Assigned only when getHeader inflates the header. It is first set from the server's praise
     * count and then raised by one on each like callback.
     */
    private AppCompatTextView tvLikeCount;

    //优质发布
    private ShadowLayout slOnlineBook1, slOnlineBook2, slOnlineBook3;
    /**
     * Slot views 1, 2 and 3 are looked up in getHeader and filled by getOnlineBooks_ from list
     * entries 0, 1 and 2.
     */
    private ShapeImageView ivOnlineBook1, ivOnlineBook2, ivOnlineBook3;
    private AppCompatTextView tvOnlineBookName1, tvOnlineBookName2, tvOnlineBookName3,
            tvOnlineBookAuthor1, tvOnlineBookAuthor2, tvOnlineBookAuthor3;
    private AppCompatTextView tvOnlineBookPlaceholder1, tvOnlineBookPlaceholder2, tvOnlineBookPlaceholder3;

    //认读发布
    private ShadowLayout slOfflineBook1, slOfflineBook2, slOfflineBook3;
    /**
     * Offline counterparts of the slots above, filled by getOfflineBooks_ in the same index order.
     */
    private ShapeImageView ivOfflineBook1, ivOfflineBook2, ivOfflineBook3;
    private AppCompatTextView tvOfflineBookName1, tvOfflineBookName2, tvOfflineBookName3,
            tvOfflineBookAuthor1, tvOfflineBookAuthor2, tvOfflineBookAuthor3;
    private AppCompatTextView tvOfflineBookPlaceholder1, tvOfflineBookPlaceholder2, tvOfflineBookPlaceholder3;

    /**
     * Containers for the two book groups. Each is made visible when its request returns a
     * non-empty list.
     */
    private ConstraintLayout clOnlineBooks, clOfflineBooks;

    /**
     * Data of the share whose audio is current. It is set by an audio click, by the first playable
     * share after a page loads, and by every AudioControl callback. initAudio builds nothing while
     * this is null.
     */
    private ShareBean.DataBeanX.SharesBean.DataBean currentBean;
    /**
     * Position of the current audio item in adapter.getData(), header excluded. It is handed to
     * audioControl.setPosition and to adapter.setPlayState, and callbacks overwrite it with the
     * index they report.
     */
    private int playIndex;
    private AudioControl audioControl;
    /**
     * Set to true when a fresh play starts from a click. The first isPlay callback after that
     * uploads one play count and clears the flag, so resuming a paused item does not count again.
     */
    private boolean isChangeMarquee = true;
    private boolean isFirstPause = true; //首次播放前不更新暂停状态

    //用户ID
    private int userId;
    //用户角色
    private int userRole;
    //上次查询对应的最后一条的ID
    private int from;
    /**
     * Page size sent as "num" with every share request.
     */
    public static final int NUM = 10;

    /**
     * Limit sent with both book requests. It matches the three slots in each book group.
     */
    public static final int BOOK_NUM_NATIVE = 3;

    /**
     * A null activity is ignored. The id travels under the key that initData reads, and -1 is used
     * there when the extra is missing.
     */
    public static void startActivity(Activity activity, int userId) {
        if (activity == null) return;

        Intent intent = new Intent(activity, StudentHomepageActivity.class);
        intent.putExtra("intent_user_id", userId);
        IntentUtil.start(activity, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从其他页面返回时上报埋点
        if (resultCode == RESULT_OK && requestCode == 1013) {
            DataPointUtil.post(activity, "app", "page_my_space", String.valueOf(userId),
                    getString(R.string.data_point_1, app.getLastPage()));
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityStudentHomepageBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        //设置沉浸式状态栏
        ImmersionBar.with(activity).statusBarDarkFont(true).init();

        // The receiver is unregistered in onDestroy. It only reacts to CONNECTIVITY_ACTION, which
        // is checked again inside onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    protected void initView() {
        // Pads the top bar by the status bar height, because the immersive bar lets content draw
        // under the status bar.
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        binding.top.top.setBackgroundResource(R.drawable.bg_homepage_top);
        binding.top.top.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                //回到顶部
                binding.rv.smoothScrollToPosition(0);
            }
        });
        binding.top.tvTopCenter.setText(R.string.title_student_homepage);
        ViewUtil.gone(binding.top.vLine);
        RecyclerViewUtil.config(new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false), binding.rv);
        // Turning off change animations lets the frequent notifyItemChanged calls from the time
        // callbacks redraw a row without a cross-fade.
        if (binding.rv.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new ShareAdapter(null, activity, 1);
        binding.rv.setAdapter(adapter);
        //item动画
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        //自定义加载更多
        LoadMoreView loadMoreView = new LoadMoreView(0);
        adapter.getLoadMoreModule().setLoadMoreView(loadMoreView);
        //上拉加载监听
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (from <= 1) {
                // Resets the cursor to 1, which also catches the initial 0 when load-more fires
                // before getData_ has succeeded.
                from = 1;
                adapter.getLoadMoreModule().loadMoreEnd();
                return;
            }
            getShareData();
        });
        //文字答案跳转查看结果
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastDoubleClick()) return;
            ShareBean.DataBeanX.SharesBean item = (ShareBean.DataBeanX.SharesBean) adapter.getData().get(position);
            if (item == null) return;
            if (item.getShrType() == 1) {
                //跳转查看结果页
                TaskAnswerListActivity.startActivityForResult(activity, item, null, 1, 0, 1013);
            }
        });

        //播放音频
        adapter.setOnAudioClickListener((adapter, view, playIndex) -> {
            ShareBean.DataBeanX.SharesBean item = (ShareBean.DataBeanX.SharesBean) adapter.getData().get(playIndex);
            if (item == null) return;
            if (item.getData() == null) return;
            if (audioControl == null) return;

            // The index and the bean are stored before setPosition so that the later callbacks and
            // pauseAudio refer to this item.
            StudentHomepageActivity.this.playIndex = playIndex;
            currentBean = item.getData();

            audioControl.setPosition(StudentHomepageActivity.this.playIndex);
            if (currentBean.isPlay()) {
                //暂停播放
                audioControl.pause();
            } else if (currentBean.isPause()) {
                //继续播放
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(R.string.toast_no_net);
                    return;
                }
                audioControl.play();
            } else {
                //播放
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(R.string.toast_no_net);
                    return;
                }
                // Marks the row with the fifth state flag before preparing. The callbacks in
                // initAudio later set the end, play or pause flags for the same index.
                StudentHomepageActivity.this.adapter.setPlayState(currentBean, false, false, false, true,
                        StudentHomepageActivity.this.playIndex);
                // Type 1 plays its answer URL, and types 2 and 3 play their plain URL, both
                // prefixed with app.getResFront(). For any other type nothing is prepared before
                // play() is called.
                switch (item.getShrType()) {
                    case 1:
                        audioControl.prepare(app.getResFront() + currentBean.getAnsUrl());
                        break;
                    case 2:
                    case 3:
                        audioControl.prepare(app.getResFront() + currentBean.getUrl());
                        break;
                }

                audioControl.play();
                // Arms the one-time play-count upload done by the next isPlay callback.
                isChangeMarquee = true;
            }
        });

        //点赞（发布）
        adapter.setOnClickLikeListener(() -> {
            tvLikeCount.setText(String.valueOf(Integer.parseInt(tvLikeCount.getText().toString()) + 1));
        });

        binding.top.vTopLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null) return;
        // -1 stands for a missing extra, and that value is still used for the data point and the
        // homepage request.
        userId = intent.getIntExtra("intent_user_id", -1);

        // Posts the page-view data point once on entry. onActivityResult posts the same event
        // after returning from a screen.
        DataPointUtil.post(activity, "app", "page_my_space", String.valueOf(userId),
                getString(R.string.data_point_1, app.getLastPage()));

        getData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Builds a fresh control on each start, as long as a current item exists.
        initAudio();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check stops a second build right after onStart, which has already created a
        // control when currentBean was set.
        if (audioControl == null) initAudio();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio is released on every pause. onResume rebuilds it through initAudio, but only if
        // currentBean was already set.
        releaseAudio();
    }

    @Override
    protected void onDestroy() {
        releaseAudio();
        // unregisterReceiver throws if the receiver is not registered, so the exception is caught
        // and logged and destroy still reaches super.
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the top-left back view uses this activity as its click listener.
        switch (v.getId()) {
            case R.id.v_top_left:
                //返回
                onBackPressed();
                break;
        }
    }

    private void getData() {
        // With no network or no JWT the list is hidden and the empty layout is shown, and no
        // request is sent.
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

        // When the token needs a refresh, getData_ is passed as the callback to run after the
        // refresh. Otherwise it runs at once with the current JWT.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getData_);
        } else {
            //直接查询
            getData_();
        }
    }

    private void getData_() {
        Map<String, String> map = new HashMap<>();
        // The JWT is sent as the AUTHORIZATION header. getData_ runs only after getData has
        // checked that the JWT is not empty.
        map.put("AUTHORIZATION", app.getJwt());

        Observable<StudentHomepageBean> observable = RetrofitManager.getServiceV1().getStudentHomepage(String.valueOf(userId), map);
        RxUtil.rxNew(activity, observable, new CommonObserver<StudentHomepageBean>(activity) {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(@NonNull StudentHomepageBean result) {
                super.onNext(result);
                // Counts as a success only when both data and its space object are present.
                // Anything else shows the empty layout, the same as a network error does.
                if (result.getData() != null && result.getData().getSpace() != null) {
                    LogUtil.e("Get个人主页成功>>>>>");
                    ViewUtil.visible(binding.rv);
                    ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
                    StudentHomepageBean.DataBean.SpaceBean spaceBean = result.getData().getSpace();
                    // Replaces the intent's id with the id the server returned, and keeps the role
                    // for the share query. `from` is reset to 1 so the first share request asks
                    // for op "first".
                    userId = spaceBean.getId();
                    userRole = spaceBean.getRole();
                    from = 1;
                    // The header is built before the first share page, so getHeader sets
                    // tvLikeCount and starts the two book requests before any rows arrive.
                    getHeader(spaceBean);
                    getShareData();
                } else {
                    LogUtil.e("Get个人主页错误>>>>>");
                    ViewUtil.gone(binding.rv);
                    ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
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

    //学生:线上
    private void getOnlineBooks() {
        // Same guards as getData, but a failure here only shows a toast and leaves the layout as
        // it is.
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
            //直接查询
            getOnlineBooks_();
        }
    }

    private void getOnlineBooks_() {
        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());

        Map<String, String> params = new HashMap<>();
        // Sends the profile's id as studentId and asks for at most BOOK_NUM_NATIVE books.
        params.put("studentId", String.valueOf(userId));
        params.put("limit", String.valueOf(BOOK_NUM_NATIVE));

        Observable<HomepageOnlineBookBean> observable = null;
        // The endpoint is chosen by the signed-in app user's type, not the viewed profile's role:
        // 1 picks the student call and 2 the teacher call. For any other type no request is sent
        // and the slots keep their inflated state.
        if (app.getUserType() == 1) {
            //学生
            observable = RetrofitManager.getServiceV2().getStudentHomepageOnlineBooks(header, params);
        } else if (app.getUserType() == 2) {
            //老师
            observable = RetrofitManager.getServiceV2().getTeacherHomepageOnlineBooks(header, params);
        }
        if (observable != null) {
            RxUtil.rx(observable, new CommonObserver<HomepageOnlineBookBean>(activity) {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onNext(@NonNull HomepageOnlineBookBean result) {
                    super.onNext(result);
                    // A null or empty record list returns here, which leaves clOnlineBooks as it
                    // was inflated.
                    if (!NullUtil.isListNotNull(result.getRecords())) {
                        LogUtil.e("Get个人主页线上书籍列表错误>>>>>");
                        return;
                    }
                    LogUtil.e("Get个人主页线上书籍列表成功>>>>>");
                    List<HomepageOnlineBookBean.RecordsBean> list = result.getRecords();
                    if (NullUtil.isListNotNull(list)) {
                        ViewUtil.visible(clOnlineBooks);
                        // Each slot opens the book at its fixed list index. Slots past the list
                        // size are set to GONE further down, and a view that is GONE cannot be
                        // tapped.
                        slOnlineBook1.setOnClickListener(v -> {
                            if (ClickUtil.isFastDoubleClick()) return;

                            // A record without a book makes its slot's tap do nothing.
                            if (list.get(0).getBook() == null) {
                                return;
                            }

                            if (!NetworkUtil.isConnected()) {
                                ToastUtil.longCenter(R.string.toast_no_net);
                                return;
                            }

                            // Opens the book detail with request code 1013, so returning posts the
                            // page-view data point again.
                            BookDetailActivity.startActivityForResult(activity,
                                    false,
                                    list.get(0).getBook().getId(),
                                    null,
                                    0,
                                    0,
                                    0,
                                    1013);
                        });

                        slOnlineBook2.setOnClickListener(v -> {
                            if (ClickUtil.isFastDoubleClick()) return;

                            if (list.get(1).getBook() == null) {
                                return;
                            }

                            if (!NetworkUtil.isConnected()) {
                                ToastUtil.longCenter(R.string.toast_no_net);
                                return;
                            }

                            BookDetailActivity.startActivityForResult(activity,
                                    false,
                                    list.get(1).getBook().getId(),
                                    null,
                                    0,
                                    0,
                                    0,
                                    1013);
                        });

                        slOnlineBook3.setOnClickListener(v -> {
                            if (ClickUtil.isFastDoubleClick()) return;

                            if (list.get(2).getBook() == null) {
                                return;
                            }

                            if (!NetworkUtil.isConnected()) {
                                ToastUtil.longCenter(R.string.toast_no_net);
                                return;
                            }

                            BookDetailActivity.startActivityForResult(activity,
                                    false,
                                    list.get(2).getBook().getId(),
                                    null,
                                    0,
                                    0,
                                    0,
                                    1013);
                        });

                        // The size picks how many slots are filled. For example, 2 records fill
                        // slots 1 and 2 and hide every view of slot 3, and 3 or more fill all
                        // three and ignore the rest. Any slot past the size is hidden.
                        if (list.size() == 1) {
                            //显示书1
                            if (list.get(0).getBook() != null) {
                                // With no cover, the slot shows the placeholder image with the
                                // book name laid over it. With a cover, the image is loaded and
                                // the overlay text is hidden. The cover string is used as given,
                                // unlike the avatar, which gets the resource prefix.
                                if (TextUtils.isEmpty(list.get(0).getBook().getCover())) {
                                    ivOnlineBook1.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                    ViewUtil.visible(tvOnlineBookPlaceholder1);
                                    tvOnlineBookPlaceholder1.setText(list.get(0).getBook().getName());
                                } else {
                                    ivOnlineBook1.showRoundCorner(activity, context, list.get(0).getBook().getCover(), R.dimen.x12);
                                    ViewUtil.gone(tvOnlineBookPlaceholder1);
                                }
                                // The name and writer are set below the image in both cover cases.
                                // A null book leaves that slot's inflated content in place and
                                // still visible.
                                tvOnlineBookName1.setText(list.get(0).getBook().getName());
                                tvOnlineBookAuthor1.setText(list.get(0).getBook().getWriter());
                            }
                            //隐藏书2
                            ViewUtil.gone(slOnlineBook2);
                            ViewUtil.gone(tvOnlineBookPlaceholder2);
                            ViewUtil.gone(tvOnlineBookName2);
                            ViewUtil.gone(tvOnlineBookAuthor2);
                            //隐藏书3
                            ViewUtil.gone(slOnlineBook3);
                            ViewUtil.gone(tvOnlineBookPlaceholder3);
                            ViewUtil.gone(tvOnlineBookName3);
                            ViewUtil.gone(tvOnlineBookAuthor3);
                        } else if (list.size() == 2) {
                            //显示书1
                            if (list.get(0).getBook() != null) {
                                if (TextUtils.isEmpty(list.get(0).getBook().getCover())) {
                                    ivOnlineBook1.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                    ViewUtil.visible(tvOnlineBookPlaceholder1);
                                    tvOnlineBookPlaceholder1.setText(list.get(0).getBook().getName());
                                } else {
                                    ivOnlineBook1.showRoundCorner(activity, context, list.get(0).getBook().getCover(), R.dimen.x12);
                                    ViewUtil.gone(tvOnlineBookPlaceholder1);
                                }
                                tvOnlineBookName1.setText(list.get(0).getBook().getName());
                                tvOnlineBookAuthor1.setText(list.get(0).getBook().getWriter());
                            }

                            //显示书2
                            if (list.get(1).getBook() != null) {
                                if (TextUtils.isEmpty(list.get(1).getBook().getCover())) {
                                    ivOnlineBook2.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                    ViewUtil.visible(tvOnlineBookPlaceholder2);
                                    tvOnlineBookPlaceholder2.setText(list.get(1).getBook().getName());
                                } else {
                                    ivOnlineBook2.showRoundCorner(activity, context, list.get(1).getBook().getCover(), R.dimen.x12);
                                    ViewUtil.gone(tvOnlineBookPlaceholder2);
                                }
                                tvOnlineBookName2.setText(list.get(1).getBook().getName());
                                tvOnlineBookAuthor2.setText(list.get(1).getBook().getWriter());
                            }

                            //隐藏书3
                            ViewUtil.gone(slOnlineBook3);
                            ViewUtil.gone(tvOnlineBookPlaceholder3);
                            ViewUtil.gone(tvOnlineBookName3);
                            ViewUtil.gone(tvOnlineBookAuthor3);
                        } else if (list.size() >= 3) {
                            //显示书1
                            if (list.get(0).getBook() != null) {
                                if (TextUtils.isEmpty(list.get(0).getBook().getCover())) {
                                    ivOnlineBook1.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                    ViewUtil.visible(tvOnlineBookPlaceholder1);
                                    tvOnlineBookPlaceholder1.setText(list.get(0).getBook().getName());
                                } else {
                                    ivOnlineBook1.showRoundCorner(activity, context, list.get(0).getBook().getCover(), R.dimen.x12);
                                    ViewUtil.gone(tvOnlineBookPlaceholder1);
                                }
                                tvOnlineBookName1.setText(list.get(0).getBook().getName());
                                tvOnlineBookAuthor1.setText(list.get(0).getBook().getWriter());
                            }

                            //显示书2
                            if (list.get(1).getBook() != null) {
                                if (TextUtils.isEmpty(list.get(1).getBook().getCover())) {
                                    ivOnlineBook2.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                    ViewUtil.visible(tvOnlineBookPlaceholder2);
                                    tvOnlineBookPlaceholder2.setText(list.get(1).getBook().getName());
                                } else {
                                    ivOnlineBook2.showRoundCorner(activity, context, list.get(1).getBook().getCover(), R.dimen.x12);
                                    ViewUtil.gone(tvOnlineBookPlaceholder2);
                                }
                                tvOnlineBookName2.setText(list.get(1).getBook().getName());
                                tvOnlineBookAuthor2.setText(list.get(1).getBook().getWriter());
                            }

                            //显示书3
                            if (list.get(2).getBook() != null) {
                                if (TextUtils.isEmpty(list.get(2).getBook().getCover())) {
                                    ivOnlineBook3.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                    ViewUtil.visible(tvOnlineBookPlaceholder3);
                                    tvOnlineBookPlaceholder3.setText(list.get(2).getBook().getName());
                                } else {
                                    ivOnlineBook3.showRoundCorner(activity, context, list.get(2).getBook().getCover(), R.dimen.x12);
                                    ViewUtil.gone(tvOnlineBookPlaceholder3);
                                }
                                tvOnlineBookName3.setText(list.get(2).getBook().getName());
                                tvOnlineBookAuthor3.setText(list.get(2).getBook().getWriter());
                            }
                        } else {
                            ViewUtil.gone(slOnlineBook1);
                            ViewUtil.gone(tvOnlineBookPlaceholder1);
                            ViewUtil.gone(tvOnlineBookName1);
                            ViewUtil.gone(tvOnlineBookAuthor1);
                            ViewUtil.gone(slOnlineBook2);
                            ViewUtil.gone(tvOnlineBookPlaceholder2);
                            ViewUtil.gone(tvOnlineBookName2);
                            ViewUtil.gone(tvOnlineBookAuthor2);
                            ViewUtil.gone(slOnlineBook3);
                            ViewUtil.gone(tvOnlineBookPlaceholder3);
                            ViewUtil.gone(tvOnlineBookName3);
                            ViewUtil.gone(tvOnlineBookAuthor3);
                        }
                    } else {
                        ViewUtil.gone(clOnlineBooks);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // Errors other than the token check below only get logged; the book slots stay
                    // as they are.
                    super.onError(e);
                    LogUtil.e("Get个人主页线上书籍列表失败>>>>>" + e.getMessage());
                    try {
                        //登录过期或非法jwt
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                                String json = ((HttpException) e).response().errorBody().string();
                                Gson gson = new Gson();
                                V2ErrorBean bean = gson.fromJson(json, V2ErrorBean.class);
                                LogUtil.e("ErrorBean>>>>>" + bean);
                                if (bean != null && String.valueOf(bean.getCode()).contains("13")) {
                                    //重新登录
                                    activity.exitLogin();
                                    return;
                                }
                            }
                        }
                    } catch (IOException | IllegalStateException | JsonSyntaxException e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        }
    }

    //学生:线下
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
            //直接查询
            getOfflineBooks_();
        }
    }

    /**
     * Same flow as getOnlineBooks_, but against the offline endpoints. Book text comes from
     * getTitle instead of getName, and no click listeners are set on the offline slots.
     */
    private void getOfflineBooks_() {
        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());

        Map<String, String> params = new HashMap<>();
        params.put("studentId", String.valueOf(userId));
        params.put("limit", String.valueOf(BOOK_NUM_NATIVE));

        Observable<HomepageOfflineBookBean> observable = null;
        // As with the online list, the signed-in user's type picks the endpoint, and no request is
        // sent for types other than 1 and 2.
        if (app.getUserType() == 1) {
            //学生
            observable = RetrofitManager.getServiceV2().getStudentHomepageOfflineBooks(header, params);
        } else if (app.getUserType() == 2) {
            //老师
            observable = RetrofitManager.getServiceV2().getTeacherHomepageOfflineBooks(header, params);
        }
        if (observable != null) {
            RxUtil.rx(observable, new CommonObserver<HomepageOfflineBookBean>(activity) {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onNext(@NonNull HomepageOfflineBookBean result) {
                    super.onNext(result);
                    // An empty or missing record list returns early and leaves clOfflineBooks as
                    // inflated.
                    if (!NullUtil.isListNotNull(result.getRecords())) {
                        LogUtil.e("Get个人主页线下书籍列表错误>>>>>");
                        return;
                    }
                    LogUtil.e("Get个人主页线下书籍列表成功>>>>>");
                    List<HomepageOfflineBookBean.RecordsBean> list = result.getRecords();
                    if (NullUtil.isListNotNull(list)) {
                        ViewUtil.visible(clOfflineBooks);
                        // Slot filling follows the same size cases as the online list. For
                        // example, a single record fills slot 1 and hides all views of slots 2 and
                        // 3.
                        if (list.size() == 1) {
                            //显示书1
                            if (list.get(0).getBook() != null) {
                                // With no cover, the placeholder image shows the title as overlay
                                // text. Otherwise the cover is loaded and the overlay is hidden.
                                if (TextUtils.isEmpty(list.get(0).getBook().getCover())) {
                                    ivOfflineBook1.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                    ViewUtil.visible(tvOfflineBookPlaceholder1);
                                    tvOfflineBookPlaceholder1.setText(list.get(0).getBook().getTitle());
                                } else {
                                    ivOfflineBook1.showRoundCorner(activity, context, list.get(0).getBook().getCover(), R.dimen.x12);
                                    ViewUtil.gone(tvOfflineBookPlaceholder1);
                                }
                                tvOfflineBookName1.setText(list.get(0).getBook().getTitle());
                                tvOfflineBookAuthor1.setText(list.get(0).getBook().getWriter());
                            }
                            //隐藏书2
                            ViewUtil.gone(slOfflineBook2);
                            ViewUtil.gone(tvOfflineBookPlaceholder2);
                            ViewUtil.gone(tvOfflineBookName2);
                            ViewUtil.gone(tvOfflineBookAuthor2);
                            //隐藏书3
                            ViewUtil.gone(slOfflineBook3);
                            ViewUtil.gone(tvOfflineBookPlaceholder3);
                            ViewUtil.gone(tvOfflineBookName3);
                            ViewUtil.gone(tvOfflineBookAuthor3);
                        } else if (list.size() == 2) {
                            //显示书1
                            if (list.get(0).getBook() != null) {
                                if (TextUtils.isEmpty(list.get(0).getBook().getCover())) {
                                    ivOfflineBook1.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                    ViewUtil.visible(tvOfflineBookPlaceholder1);
                                    tvOfflineBookPlaceholder1.setText(list.get(0).getBook().getTitle());
                                } else {
                                    ivOfflineBook1.showRoundCorner(activity, context, list.get(0).getBook().getCover(), R.dimen.x12);
                                    ViewUtil.gone(tvOfflineBookPlaceholder1);
                                }
                                tvOfflineBookName1.setText(list.get(0).getBook().getTitle());
                                tvOfflineBookAuthor1.setText(list.get(0).getBook().getWriter());
                            }

                            //显示书2
                            if (list.get(1).getBook() != null) {
                                if (TextUtils.isEmpty(list.get(1).getBook().getCover())) {
                                    ivOfflineBook2.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                    ViewUtil.visible(tvOfflineBookPlaceholder2);
                                    tvOfflineBookPlaceholder2.setText(list.get(1).getBook().getTitle());
                                } else {
                                    ivOfflineBook2.showRoundCorner(activity, context, list.get(1).getBook().getCover(), R.dimen.x12);
                                    ViewUtil.gone(tvOfflineBookPlaceholder2);
                                }
                                tvOfflineBookName2.setText(list.get(1).getBook().getTitle());
                                tvOfflineBookAuthor2.setText(list.get(1).getBook().getWriter());
                            }

                            //隐藏书3
                            ViewUtil.gone(slOfflineBook3);
                            ViewUtil.gone(tvOfflineBookPlaceholder3);
                            ViewUtil.gone(tvOfflineBookName3);
                            ViewUtil.gone(tvOfflineBookAuthor3);
                        } else if (list.size() >= 3) {
                            //显示书1
                            if (list.get(0).getBook() != null) {
                                if (TextUtils.isEmpty(list.get(0).getBook().getCover())) {
                                    ivOfflineBook1.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                    ViewUtil.visible(tvOfflineBookPlaceholder1);
                                    tvOfflineBookPlaceholder1.setText(list.get(0).getBook().getTitle());
                                } else {
                                    ivOfflineBook1.showRoundCorner(activity, context, list.get(0).getBook().getCover(), R.dimen.x12);
                                    ViewUtil.gone(tvOfflineBookPlaceholder1);
                                }
                                tvOfflineBookName1.setText(list.get(0).getBook().getTitle());
                                tvOfflineBookAuthor1.setText(list.get(0).getBook().getWriter());
                            }

                            //显示书2
                            if (list.get(1).getBook() != null) {
                                if (TextUtils.isEmpty(list.get(1).getBook().getCover())) {
                                    ivOfflineBook2.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                    ViewUtil.visible(tvOfflineBookPlaceholder2);
                                    tvOfflineBookPlaceholder2.setText(list.get(1).getBook().getTitle());
                                } else {
                                    ivOfflineBook2.showRoundCorner(activity, context, list.get(1).getBook().getCover(), R.dimen.x12);
                                    ViewUtil.gone(tvOfflineBookPlaceholder2);
                                }
                                tvOfflineBookName2.setText(list.get(1).getBook().getTitle());
                                tvOfflineBookAuthor2.setText(list.get(1).getBook().getWriter());
                            }

                            //显示书3
                            if (list.get(2).getBook() != null) {
                                if (TextUtils.isEmpty(list.get(2).getBook().getCover())) {
                                    ivOfflineBook3.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                                    ViewUtil.visible(tvOfflineBookPlaceholder3);
                                    tvOfflineBookPlaceholder3.setText(list.get(2).getBook().getTitle());
                                } else {
                                    ivOfflineBook3.showRoundCorner(activity, context, list.get(2).getBook().getCover(), R.dimen.x12);
                                    ViewUtil.gone(tvOfflineBookPlaceholder3);
                                }
                                tvOfflineBookName3.setText(list.get(2).getBook().getTitle());
                                tvOfflineBookAuthor3.setText(list.get(2).getBook().getWriter());
                            }
                        } else {
                            ViewUtil.gone(slOfflineBook1);
                            ViewUtil.gone(tvOfflineBookPlaceholder1);
                            ViewUtil.gone(tvOfflineBookName1);
                            ViewUtil.gone(tvOfflineBookAuthor1);
                            ViewUtil.gone(slOfflineBook2);
                            ViewUtil.gone(tvOfflineBookPlaceholder2);
                            ViewUtil.gone(tvOfflineBookName2);
                            ViewUtil.gone(tvOfflineBookAuthor2);
                            ViewUtil.gone(slOfflineBook3);
                            ViewUtil.gone(tvOfflineBookPlaceholder3);
                            ViewUtil.gone(tvOfflineBookName3);
                            ViewUtil.gone(tvOfflineBookAuthor3);
                        }
                    } else {
                        ViewUtil.gone(clOfflineBooks);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    LogUtil.e("Get个人主页线下书籍列表失败>>>>>" + e.getMessage());
                    // Same logout check as the online error handler. A code whose text contains
                    // "13" calls exitLogin, and parse or read failures are only printed.
                    try {
                        //登录过期或非法jwt
                        if (e instanceof HttpException) {
                            if (((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                                String json = ((HttpException) e).response().errorBody().string();
                                Gson gson = new Gson();
                                V2ErrorBean bean = gson.fromJson(json, V2ErrorBean.class);
                                LogUtil.e("ErrorBean>>>>>" + bean);
                                if (bean != null && String.valueOf(bean.getCode()).contains("13")) {
                                    //重新登录
                                    activity.exitLogin();
                                }
                            }
                        }
                    } catch (IOException | IllegalStateException | JsonSyntaxException e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    private void getHeader(StudentHomepageBean.DataBean.SpaceBean bean) {
        // Inflates a new header on each call and adds it to the adapter at the end. Every book
        // slot field is reassigned from this view, so both book requests must start after these
        // lookups, which they do further down.
        View view = View.inflate(context, R.layout.item_header_me, null);
        //设置背景高度 = （状态栏） + x378
        View vBg = view.findViewById(R.id.v_bg);
        LinearLayout llTop = view.findViewById(R.id.ll);
        View vSettings = view.findViewById(R.id.v_settings);
        AppCompatImageView ivSettings = view.findViewById(R.id.iv_settings);
        ConstraintLayout clUser = view.findViewById(R.id.cl_user);
        ShapeImageView ivUser = view.findViewById(R.id.iv_user);
        AppCompatTextView tvUser = view.findViewById(R.id.tv_user);
        AppCompatTextView tvSchoolGradeClass = view.findViewById(R.id.tv_school_grade_class);
        AppCompatTextView tvTips = view.findViewById(R.id.tv_tips);
        AppCompatTextView tvDuration = view.findViewById(R.id.tv_duration);
        AppCompatTextView tvVisitCount = view.findViewById(R.id.tv_visit_count);
        ConstraintLayout clCollect = view.findViewById(R.id.cl_collect);
        View vOnline = view.findViewById(R.id.v_online);
        AppCompatTextView tvOnline = view.findViewById(R.id.tv_online);
        clOnlineBooks = view.findViewById(R.id.cl_online_books);
        //书1
        slOnlineBook1 = view.findViewById(R.id.sl_online_book_1);
        ivOnlineBook1 = view.findViewById(R.id.iv_online_book_1);
        tvOnlineBookPlaceholder1 = view.findViewById(R.id.tv_online_book_place_holder_1);
        tvOnlineBookName1 = view.findViewById(R.id.tv_online_book_name_1);
        tvOnlineBookAuthor1 = view.findViewById(R.id.tv_online_book_author_1);
        //书2
        slOnlineBook2 = view.findViewById(R.id.sl_online_book_2);
        ivOnlineBook2 = view.findViewById(R.id.iv_online_book_2);
        tvOnlineBookPlaceholder2 = view.findViewById(R.id.tv_online_book_place_holder_2);
        tvOnlineBookName2 = view.findViewById(R.id.tv_online_book_name_2);
        tvOnlineBookAuthor2 = view.findViewById(R.id.tv_online_book_author_2);
        //书3
        slOnlineBook3 = view.findViewById(R.id.sl_online_book_3);
        ivOnlineBook3 = view.findViewById(R.id.iv_online_book_3);
        tvOnlineBookPlaceholder3 = view.findViewById(R.id.tv_online_book_place_holder_3);
        tvOnlineBookName3 = view.findViewById(R.id.tv_online_book_name_3);
        tvOnlineBookAuthor3 = view.findViewById(R.id.tv_online_book_author_3);

        View vOffline = view.findViewById(R.id.v_offline);
        AppCompatTextView tvOffline = view.findViewById(R.id.tv_offline);
        ConstraintLayout clScan = view.findViewById(R.id.cl_scan);
        clOfflineBooks = view.findViewById(R.id.cl_offline_books);
        //书1
        slOfflineBook1 = view.findViewById(R.id.sl_offline_book_1);
        ivOfflineBook1 = view.findViewById(R.id.iv_offline_book_1);
        tvOfflineBookPlaceholder1 = view.findViewById(R.id.tv_offline_book_place_holder_1);
        tvOfflineBookName1 = view.findViewById(R.id.tv_offline_book_name_1);
        tvOfflineBookAuthor1 = view.findViewById(R.id.tv_offline_book_author_1);
        //书2
        slOfflineBook2 = view.findViewById(R.id.sl_offline_book_2);
        ivOfflineBook2 = view.findViewById(R.id.iv_offline_book_2);
        tvOfflineBookPlaceholder2 = view.findViewById(R.id.tv_offline_book_place_holder_2);
        tvOfflineBookName2 = view.findViewById(R.id.tv_offline_book_name_2);
        tvOfflineBookAuthor2 = view.findViewById(R.id.tv_offline_book_author_2);
        //书3
        slOfflineBook3 = view.findViewById(R.id.sl_offline_book_3);
        ivOfflineBook3 = view.findViewById(R.id.iv_offline_book_3);
        tvOfflineBookPlaceholder3 = view.findViewById(R.id.tv_offline_book_place_holder_3);
        tvOfflineBookName3 = view.findViewById(R.id.tv_offline_book_name_3);
        tvOfflineBookAuthor3 = view.findViewById(R.id.tv_offline_book_author_3);

        AppCompatTextView tvRelease = view.findViewById(R.id.tv_release);
        tvLikeCount = view.findViewById(R.id.tv_like_count);

        // The background is as wide as the screen. Its height is the status bar height plus the
        // x378 dimension in pixels.
        ViewUtil.setWidthAndHeight(vBg, DimenUtil.getWidthInPx(),
                ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x378));
        // The top margin equal to the status bar height keeps the header content out from under
        // the status bar.
        ViewUtil.setMargins(llTop, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);

        //头像
        if (TextUtils.isEmpty(bean.getHeadImg())) {
            ivUser.setImageResource(R.drawable.img_placeholder_avatar_s);
        } else {
            ivUser.showAvatar(activity, context, app.getResFront() + bean.getHeadImg(), R.drawable.img_placeholder_avatar_s);
        }
        //昵称
        tvUser.setText(bean.getName());
        //学校/年级班级
        if (!TextUtils.isEmpty(bean.getSchool()) && (!TextUtils.isEmpty(bean.getGradeName()) || !TextUtils.isEmpty(bean.getClassName()))) {
            String str = bean.getSchool() + "/" + bean.getGradeName() + bean.getClassName();
            tvSchoolGradeClass.setText(str);
        } else if (!TextUtils.isEmpty(bean.getSchool()) && TextUtils.isEmpty(bean.getGradeName()) && TextUtils.isEmpty(bean.getClassName())) {
            tvSchoolGradeClass.setText(bean.getSchool());
        } else if (TextUtils.isEmpty(bean.getGradeName()) && TextUtils.isEmpty(bean.getClassName())) {
            tvSchoolGradeClass.setText("");
        } else {
            String str = bean.getGradeName() + bean.getClassName();
            tvSchoolGradeClass.setText(str);
        }
        //阅读时长
        if (TimeUtil.numberToHours(bean.getOnlineReadTime()) == 0) {
            ViewUtil.visible(tvTips);
        } else {
            ViewUtil.gone(tvTips);
        }
        tvDuration.setText(String.valueOf(TimeUtil.numberToHours(bean.getOnlineReadTime())));
        //访问数
        tvVisitCount.setText(String.valueOf(bean.getVisitAmt()));
        //收藏优质书本
        ViewUtil.gone(clCollect);

        //优质发布
        getOnlineBooks();
        //认读发布
        getOfflineBooks();

        //优质阅读（H5页面）
        vOnline.setOnClickListener(v -> {
            // Checks for a network, posts the data point, then picks the web page. Unless the app
            // name equals a fixed name or contains "stg", the dev URL resource is used. Either URL
            // has the user id formatted in, and the page opens with request code 1013.
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(R.string.toast_no_net);
                return;
            }
            DataPointUtil.post(activity, "my_space", "page_online_read_page", String.valueOf(userId), "");
            //测试/运维
            if (!"\u5f18\u884d\u9605\u8bfb".equals(AppUtil.getAppName())
                    && !Objects.requireNonNull(AppUtil.getAppName()).contains("stg")) {
                WebActivity.startActivityForResult(activity, getString(R.string.web_reading_online_dev, userId),
                        true, getString(R.string.scan_3), R.color.white, R.color.app_green,
                        0, false, false, 10006, 1013);
            } else {
                WebActivity.startActivityForResult(activity, getString(R.string.web_reading_online, userId),
                        true, getString(R.string.scan_3), R.color.white, R.color.app_green,
                        0, false, false, 10006, 1013);
            }
        });
        // Returning true consumes the long press, so a long press does not also fire the click.
        vOnline.setOnLongClickListener(v -> true);
        // Label with the number of online reads from the profile.
        tvOnline.setText(getString(R.string.homepage_4, bean.getReadAmt()));

        //认读阅读
        vOffline.setOnClickListener(v -> {
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(R.string.toast_no_net);
                return;
            }
            DataPointUtil.post(activity, "my_space", "page_offline_read_page", String.valueOf(userId), "");
            //测试/运维
            if (!"\u5f18\u884d\u9605\u8bfb".equals(AppUtil.getAppName())
                    && !Objects.requireNonNull(AppUtil.getAppName()).contains("stg")) {
                WebActivity.startActivityForResult(activity, getString(R.string.web_reading_offline_dev, userId),
                        true, getString(R.string.scan_4), R.color.white, R.color.app_green,
                        0, false, false, 10007, 1013);
            } else {
                WebActivity.startActivityForResult(activity, getString(R.string.web_reading_offline, userId),
                        true, getString(R.string.scan_4), R.color.white, R.color.app_green,
                        0, false, false, 10007, 1013);
            }
        });
        vOffline.setOnLongClickListener(v -> true);
        // Label with the number of offline reads from the profile.
        tvOffline.setText(getString(R.string.homepage_5, bean.getOfflineReadAmt()));

        //个人发布
        tvRelease.setText(getString(R.string.homepage_6, bean.getShareAmt()));

        //点赞
        tvLikeCount.setText(String.valueOf(bean.getPraisedAmt()));

        // Added last, once every view in it has been filled. Each call adds another header to the
        // adapter.
        adapter.addHeaderView(view);
    }

    private void getShareData() {
        // Unlike getData, a missing network or JWT calls loadMoreFail, which lets the load-more
        // view offer a retry instead of ending.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            adapter.getLoadMoreModule().loadMoreFail();
            return;
        }

        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(R.string.no_jwt);
            adapter.getLoadMoreModule().loadMoreFail();
            return;
        }

        // When a refresh is needed, it runs first and calls getShareData_ afterwards. Otherwise
        // getShareData_ runs at once.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getShareData_);
        } else {
            //直接查询
            getShareData_();
        }
    }

    private void getShareData_() {
        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());

        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("userRole", String.valueOf(userRole));
        // The cursor value 1 asks for op "first". Any other value asks for op "before" that id.
        // For example, a page whose last share has id 57 leaves from = 57, and the next request is
        // "before" 57 for NUM items.
        params.put("op", from == 1 ? "first" : "before");
        params.put("from", String.valueOf(from));
        params.put("num", String.valueOf(NUM));

        Observable<ShareBean> observable = RetrofitManager.getServiceV1().getShare(header, params);
        RxUtil.rxNew(activity, observable, new CommonObserver<ShareBean>(activity) {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(@NonNull ShareBean result) {
                super.onNext(result);
                // Needs a data object with a non-empty share list. Anything else counts as the end
                // of the list.
                if (result.getData() != null && NullUtil.isListNotNull(result.getData().getShares())) {
                    LogUtil.e("Get个人主页发布成功>>>>>");
                    int count = result.getData().getShares().size();
                    // The first page replaces the adapter's list, and later pages are appended.
                    if (from == 1) {
                        adapter.setList(result.getData().getShares());
                    } else {
                        adapter.addData(result.getData().getShares());
                    }
                    // Runs only while no current item exists, and scans the whole list, so a
                    // playable share on a later page can still start the audio setup. Types 1, 2
                    // and 3 qualify, but a type 1 share only when its ansType is 1. For example,
                    // type 1 with ansType 2 is skipped, and type 2 is taken.
                    if (currentBean == null) {
                        //取第一个可播放音频的item
                        for (ShareBean.DataBeanX.SharesBean item : adapter.getData()) {
                            if (item != null && item.getData() != null &&
                                    !((item.getShrType() == 1) && item.getData().getAnsType() != 1) &&
                                    (item.getShrType() == 1 || item.getShrType() == 2 || item.getShrType() == 3)) {
                                currentBean = item.getData();
                                // currentBean is now set, so initAudio builds the control that
                                // onStart could not build earlier.
                                initAudio();
                                break;
                            }
                        }
                    }
                    adapter.getLoadMoreModule().loadMoreComplete();
                    // Moves the cursor to the id of the last share just received. The load-more
                    // listener reads it to request the next page.
                    from = result.getData().getShares().get(count - 1).getId();
                } else {
                    LogUtil.e("Get个人主页发布错误>>>>>");
                    // An empty page resets the cursor to 1 and ends paging. A later load-more
                    // trigger then ends again without sending a request.
                    from = 1;
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                LogUtil.e("Get个人主页发布失败>>>>>" + e.getMessage());
                // A failed page is treated like an empty one: the cursor goes back to 1 and paging
                // ends, with no retry offered.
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
     * This needs a current item. Without one no AudioControl is built. Each call builds a new
     * control and listener and assigns it to audioControl. It runs from onStart, from onResume
     * after a release, and after the first playable share loads.
     */
    private void initAudio() {
        if (currentBean == null) {
            return;
        }

        audioControl = new AudioControl(context, null);

        // Every callback takes the index the control reports, ignores any index at or past the
        // adapter's data size, and re-points currentBean to that item before changing its row.
        audioControl.setOnAudioControlListener(new AudioControl.AudioControlListener() {
            @Override
            public void getPlayIndex() {
            }

            @Override
            public void isEnd(int index, boolean isEnd) {
                //播放结束
                playIndex = index;
                // The bound check keeps a reported index from going past the current data. For
                // example, index 10 with 10 items loaded returns here.
                if (playIndex >= adapter.getData().size())
                    return;
                currentBean = adapter.getData().get(playIndex).getData();
                // When playback ends, the row gets the first state flag, the same one the error
                // callback sets.
                if (isEnd) {
                    adapter.setPlayState(currentBean, true, false, false,
                            false, playIndex);
                }
            }

            @Override
            public void isPause(int index, boolean isPause) {
                //暂停
                playIndex = index;
                if (playIndex >= adapter.getData().size())
                    return;
                currentBean = adapter.getData().get(playIndex).getData();
                // Before the first play, a pause report only moves the index and bean and leaves
                // the row's state as it is.
                if (isFirstPause)
                    return;
                if (isPause) {
                    adapter.setPlayState(currentBean, false, false, true,
                            false, playIndex);
                }
            }

            @Override
            public void isPlay(int index, boolean isPlay) {
                //播放
                playIndex = index;
                if (playIndex >= adapter.getData().size())
                    return;
                // The first play report clears isFirstPause, so pause reports update rows from
                // then on. Nothing in this class sets it back to true.
                isFirstPause = false;
                currentBean = adapter.getData().get(playIndex).getData();
                if (isPlay) {
                    adapter.setPlayState(currentBean, false, true, false,
                            false, playIndex);
                    // Uploads the play count once after each fresh start that a click began, and
                    // not on later play reports such as a resume.
                    if (isChangeMarquee) {
                        isChangeMarquee = false;
                        adapter.uploadPlayCount(adapter.getData().get(playIndex), playIndex);
                    }
                }
            }

            @Override
            public void isError(int index, boolean isError) {
                //播放异常
                playIndex = index;
                if (playIndex >= adapter.getData().size())
                    return;
                currentBean = adapter.getData().get(playIndex).getData();
                // On a playback error, the row is reset with the same flag as at the end, and a
                // short toast is shown.
                if (isError) {
                    adapter.setPlayState(currentBean, true, false, false,
                            false, playIndex);
                    ToastUtil.shortCenter(R.string.audio_error);
                }
            }

            @Override
            public void isBuffer(int index, boolean isBuffering) {
                /* 加载中 */

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void setCurPositionTime(int index, long time) {
                /* 暂时没用 */

            }

            @Override
            public void setBufferedPositionTime(int index, long time) {
                /* 暂时没用 */

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void setDurationTime(int index, long time) {
                /* 暂时没用 */

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void setCurTimeString(int index, String curTimeString) {
                //当前时间
                if (currentBean.getStartTime().equals("00:00")) {
                    currentBean.setStartTime(curTimeString);
                    adapter.notifyItemChanged(playIndex + adapter.getHeaderLayoutCount());
                }
                // The countdown needs a known end time, and both strings must split into exactly
                // two parts. "03:20" splits into 2 and is used; "1:02:03" splits into 3 and is
                // skipped.
                if (!currentBean.getEndTime().equals("00:00")) {
                    //倒计时时间
                    String endTimeTemp = currentBean.getEndTime();
                    String[] endTimeTemps = endTimeTemp.split(":");
                    String[] curTimes = curTimeString.split(":");
                    if (endTimeTemps.length == curTimes.length && endTimeTemps.length == 2) {
                        String timeString = TimeUtil.numberToTime(TimeUtil.timeToNumber(currentBean.getEndTime()) -
                                TimeUtil.timeToNumber(curTimeString));
                        // The countdown is changed and the row refreshed only when the new value
                        // differs. Once the stored countdown reads "00:00" it is left as it is.
                        if (!currentBean.getCountdownTime().equals("00:00") &&
                                !currentBean.getCountdownTime().equals(timeString)) {
                            currentBean.setCountdownTime(timeString);
                            adapter.notifyItemChanged(playIndex + adapter.getHeaderLayoutCount());
                        }
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void setDurationTimeString(int index, String durationTimeString) {
                //总时间
                if (currentBean.getEndTime().equals("00:00") &&
                        !durationTimeString.equals("00:00")) {
                    currentBean.setEndTime(durationTimeString);
                    currentBean.setCountdownTime(durationTimeString);
                    adapter.notifyItemChanged(playIndex + adapter.getHeaderLayoutCount());
                }
            }
        });

        // A new control starts at index 0 until a click or callback sets a different position.
        audioControl.setPosition(0);
    }

    /**
     * Pauses at the stored index. Without a control it does nothing; the network receiver calls
     * it.
     */
    public void pauseAudio() {
        if (audioControl != null) {
            audioControl.setPosition(playIndex);
            audioControl.pause();
        }
    }

    /**
     * Setting the field to null after release lets onResume rebuild the control. Clearing all play
     * states stops any row from still looking like it is playing.
     */
    public void releaseAudio() {
        if (audioControl != null) {
            audioControl.release();
            audioControl = null;
            adapter.clearAllPlayState();
        }
    }

    //网络状态BroadcastReceiver
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // A connectivity change is only acted on when the network is gone, and then the
                // current audio is paused. Getting the network back starts nothing again.
                if (!NetworkUtil.isConnected()) {
                    pauseAudio();
                }
            }
        }
    };

}
