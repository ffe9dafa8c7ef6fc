/*
 * Shows the student's own page: a profile header with reading counts and shortcuts, above a paged
 * list of the student's posts that can play audio. The student profile loads first; its success
 * builds the header, records the user id and role, and then starts the post feed, which pages by
 * the id of the last post loaded. One audio player plays one post at a time. Its callbacks update
 * the current bean and the adapter's play state, and a play-index plus header-count offset keeps
 * row updates aimed at the right item. The player is built on resume and released on pause. A
 * broadcast receiver registered on the host activity pauses audio when the network drops and
 * reports scan timeouts.
 */
package com.weldaro.readbook.ui.fragment.me;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.client.android.CaptureActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.share.ShareAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.me.StudentMeBean;
import com.weldaro.readbook.bean.share.ShareBean;
import com.weldaro.readbook.databinding.FragmentMeBinding;
import com.weldaro.readbook.manager.AudioControl;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.me.PersonalInfoActivity;
import com.weldaro.readbook.ui.activity.me.StudentWBRCIngActivity;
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
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * Handles its own click and pull-to-refresh events; most other listeners are lambdas attached in
 * initView and getHeader.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private FragmentMeBinding binding;

    /**
     * Running total of every dy the list reports. It drives the fade of the top bar and is never
     * reset.
     */
    private int rvScrollY;
    private int topHeight;

    private ShareAdapter adapter;

    /**
     * Paging cursor for the post feed. A value of 1 means start from the first page. After each
     * page it holds the id of that page's last post, so the next request asks for posts before it.
     */
    private int from = 1;
    public static final int NUM = 10;
    /**
     * Filled from the profile response and sent with every post-feed request and data point; both
     * stay 0 until the first profile load succeeds.
     */
    private int userId, userRole;

    /**
     * These fields point at views inside the most recently built header. Every refresh rebuilds
     * the header, so they are reassigned each time getHeader runs.
     */
    private ShapeImageView ivUser;
    private AppCompatTextView tvUser;
    private AppCompatImageView ivSImg;
    private AppCompatTextView tvSchoolGradeClass;
    private ShapeConstraintLayout clScan;
    private AppCompatTextView tvLikeCount;

    /**
     * Adapter data index of the post the player is working on. Add the header count to it before
     * notifying a row.
     */
    private int playIndex;
    private AudioControl audioControl;
    /**
     * Data of the post tied to the player. initAudio does nothing while this is null, so no player
     * exists until a playable post has been found.
     */
    private ShareBean.DataBeanX.SharesBean.DataBean currentBean;
    /**
     * When set, the next refreshed isPlay callback reports a play count once and then clears this
     * flag; a fresh download sets it again.
     */
    private boolean isChangeMarquee = true;
    /**
     * Pause callbacks are ignored until the first isPlay callback has arrived.
     */
    private boolean isFirstPause = true;

    private boolean isScan;
    /**
     * Together with isScan, this delays the list refresh after a scan. The first onStart moves it
     * from 0 to 1, and the second refreshes the list and puts it back to 0.
     */
    private int refreshOfflineReadingMark;

    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled screen changes nothing here.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Result from the personal-info screen: the new name and avatar are applied only
                // when non-empty.
                case 1005:

                    if(data == null) {
                        return;
                    }

                    // 名字
                    if(!TextUtils.isEmpty(data.getStringExtra("intent_name"))) {
                        tvUser.setText(data.getStringExtra("intent_name"));
                    }
                    // 头像
                    if(!TextUtils.isEmpty(data.getStringExtra("intent_avatar"))) {
                        ivUser.showAvatar(activity, context, data.getStringExtra("intent_avatar"), R.drawable.img_placeholder_avatar_s);
                    }
                    // 是不是个人学生
                    int identityId = App.getApp().getIdentityId();
                    // Identity 2 hides the school line. Identity 1 also refreshes the whole page.
                    // Any other value only gets the individual-student icon.
                    if(identityId == 2) {
                        // 个人
                        tvSchoolGradeClass.setVisibility(View.INVISIBLE);
                    }
                    // 只是学校学生才需要刷新
                    if(identityId == 1) {
                        onRefresh();
                        ivSImg.setImageResource(R.drawable.ic_school_student);
                    } else {
                        ivSImg.setImageResource(R.drawable.ic_individual_student);
                    }
                    break;
                // Result from the barcode capture screen, which leads on to the scan web page.
                case 1011:
                    //如果网络断开或未连接
                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.longCenter(R.string.toast_no_net);
                        return;
                    }

                    if(data == null) {
                        return;
                    }

                    // A missing or empty scan becomes "0". Non-numeric content is also replaced by
                    // "0" when the URL is built below.
                    String content = data.getStringExtra("intent_scan_content");
                    if(TextUtils.isEmpty(content)) {
                        content = "0";
                    }

                    // The app name picks the URL template: a fixed name or any name containing
                    // "stg" uses web_scan, and every other name uses web_scan_dev.
                    if("弘衍阅读".equals(AppUtil.getAppName()) || AppUtil.getAppName().contains("stg")) {
                        // 弘衍阅读
                        WebActivity.startActivityForResult(activity, this, getString(R.string.web_scan, (AppUtil.isNumber(content) ? content : "0")), true, getString(R.string.scan_2), R.color.white, R.color.app_green, 0, false, false, 10005, 1012);
                    } else {
                        // 其他
                        WebActivity.startActivityForResult(activity, this, getString(R.string.web_scan_dev, (AppUtil.isNumber(content) ? content : "0")), true, getString(R.string.scan_2), R.color.white, R.color.app_green, 0, false, false, 10005, 1012);
                    }
                    // Tells onStart that the list should be refreshed once the user comes back
                    // from the scan flow.
                    isScan = true;
                    break;
                // The scan web page returned OK, so the scan button is clicked again to start
                // another capture.
                case 1012:
                    clScan.performClick();
                    break;
            }
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = FragmentMeBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // Uses dark status-bar icons, because the top bar starts fully transparent over the
        // header.
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.weldaro.readbook.no_scan");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered on the host activity here and unregistered in onDestroy.
        activity.registerReceiver(receiver, filter);
    }

    @Override
    protected void initView() {
        binding.srl.setColorSchemeResources(R.color.app_green_new_3);
        binding.srl.setOnRefreshListener(this);

        // Height of the fading top bar: status bar plus a fixed dimension. It is also the scroll
        // distance at which the bar becomes fully opaque.
        topHeight = ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x124);
        ViewUtil.setWidthAndHeight(binding.vTopBg, DimenUtil.getWidthInPx(), topHeight);
        binding.vTopBg.setOnClickListener(this);
        binding.vTopBg.setAlpha(0f);

        binding.tvTopCenter.setAlpha(0f);
        ViewUtil.setMargins(binding.tvTopCenter, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);

        ViewUtil.setMargins(binding.ivTopRight, 0, ImmersionBar.getStatusBarHeight(activity), ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x38), 0);
        binding.vTopRight.setOnClickListener(this);

        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rv);
        RecyclerView.ItemAnimator animator = binding.rv.getItemAnimator();
        // Change animations are turned off, so play-state updates through notifyItemChanged redraw
        // a row without a cross-fade.
        if (animator != null) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is enabled only while the list cannot scroll further up, that
                // is, when it sits at the top.
                binding.srl.setEnabled(!binding.rv.canScrollVertically(-1));
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                rvScrollY += dy;
                // Alpha grows linearly with the scroll: with topHeight 200 and rvScrollY 50, both
                // views get 0.25. From 200 onward they stay at 1.
                if(rvScrollY < topHeight) {
                    binding.vTopBg.setAlpha((float)rvScrollY / (float)topHeight);
                    binding.tvTopCenter.setAlpha((float)rvScrollY / (float)topHeight);
                } else {
                    binding.vTopBg.setAlpha(1f);
                    binding.tvTopCenter.setAlpha(1f);
                }
            }
        });

        // The adapter starts with no data. The header and posts arrive only after the profile
        // request succeeds.
        adapter = new ShareAdapter(null, activity, this, 1);
        binding.rv.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(0));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // A cursor of 1 or less means no post has been loaded yet or the last page failed, so
            // loading more ends instead of asking for the first page again.
            if(from <= 1) {
                from = 1;
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                getShareData();
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // Only posts of share type 1 open the answer list. Other types ignore row taps.
            ShareBean.DataBeanX.SharesBean bean = ((ShareAdapter)adapter).getData().get(position);
            if(bean == null) {
                return;
            }
            if(bean.getShrType() == 1) {
                TaskAnswerListActivity.startActivityForResult(activity, bean, null, 1, 0, 1013);
            }
        });
        // Playing, paused and not-yet-loaded posts each take their own branch. The player must
        // already exist, which needs a playable post to have been found by getShareData_.
        adapter.setOnAudioClickListener((adapter, view, playIndex) -> {
            ShareBean.DataBeanX.SharesBean bean = ((ShareAdapter)adapter).getData().get(playIndex);
            if(bean == null || bean.getData() == null) {
                return;
            }
            if(audioControl == null) {
                return;
            }
            this.playIndex = playIndex;
            currentBean = bean.getData();
            audioControl.setPosition(this.playIndex);
            // A playing post is paused. A paused post resumes only with a network. Any other post
            // is downloaded and played from the start.
            if(currentBean.isPlay()) {
                // pause
                audioControl.pause();
            } else if(currentBean.isPause()) {
                // play
                //如果网络断开或未连接
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(R.string.toast_no_net);
                    return;
                }
                audioControl.play();
            } else {
                // 下载
                // play
                //如果网络断开或未连接
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(R.string.toast_no_net);
                    return;
                }
                // Marks the row with the fourth state flag, the one set only on this download
                // path, before prepare is called.
                this.adapter.setPlayState(currentBean, false, false, false, true, this.playIndex);
                switch (bean.getShrType()) {
                    case 1:
                        // Type 1 posts play their answer audio; types 2 and 3 play their own URL.
                        // Both are prefixed with the app's resource front address. Any other type
                        // skips prepare and only calls play.
                        audioControl.prepare(app.getResFront() + currentBean.getAnsUrl());
                        break;
                    case 2:
                    case 3:
                        audioControl.prepare(app.getResFront() + currentBean.getUrl());
                        break;
                }
                audioControl.play();
                // Re-arms the play-count report for the new playback.
                isChangeMarquee = true;
            }
        });

        adapter.setOnClickLikeListener(() -> {
            // Adds one to the like count shown in the header, parsing the number it currently
            // displays.
            tvLikeCount.setText(String.valueOf(Integer.parseInt(tvLikeCount.getText().toString()) + 1));
        });

        // The loading layout stays visible until a profile request succeeds or fails, or a network
        // or token check stops it.
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();

        // 扫码后返回时刷新列表
        if(isScan) {
            if(refreshOfflineReadingMark == 1) {
                refreshData();
                refreshOfflineReadingMark = -1;
                isScan = false;
            }
            refreshOfflineReadingMark++;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new player is created each time the page resumes, as long as a current post is known.
        initAudio();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing the player also clears every row's play state, so no row is left marked as
        // playing.
        releaseAudio();
    }

    @Override
    public void onDestroy() {
        // Audio is released before the receiver is removed and before the base class is destroyed.
        releaseAudio();

        // 反注册广播
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e){
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the page becomes visible again, a mine-page view is reported with the last
        // known user id.
        if (!hidden) {
            DataPointUtil.post(activity,
                    "app",
                    "page_mine",
                    String.valueOf(userId),
                    "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_top_bg:
                // Posted, so the scroll to the top starts after any pending layout of the list.
                binding.rv.post(() -> binding.rv.smoothScrollToPosition(0));
                break;
            case R.id.v_top_right:
                // 设置
                SettingsActivity.startActivity(activity);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once; the loading layout and the empty state signal the result
        // instead.
        binding.srl.setRefreshing(false);
        //如果网络断开或未连接
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        // Resets paging and removes the old header before reloading, so the new profile response
        // adds exactly one header.
        from = 1;
        adapter.removeAllHeaderView();
        adapter.setList(null);
        getData();
    }

    /**
     * Same reset as onRefresh, but the adapter is detached while it is cleared and then attached
     * again.
     */
    private void refreshData() {
        from = 1;
        binding.rv.setAdapter(null);
        adapter.setList(null);
        adapter.removeAllHeaderView();
        binding.rv.setAdapter(adapter);
        getData();
    }

    /**
     * With no network or no stored token, the list is hidden and the empty state is shown instead
     * of making a request.
     */
    private void getData() {
        //如果网络断开或未连接
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            ViewUtil.gone(binding.rv);
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
            return;
        }
        if(app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(R.string.no_jwt);
            ViewUtil.gone(binding.rv);
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
            return;
        }
        // jwt过期
        if(JwtUtil.needRefresh()) {
            // 刷新jwt
            JwtUtil.refresh(activity, app.getJwt(), this::getData_);
        } else {
            getData_();
        }
    }

    /**
     * Loads the student profile. On success it builds the header and then starts the post feed, so
     * the feed always uses the user id and role from this response.
     */
    private void getData_() {
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());
        RxUtil.rx(RetrofitManager.getServiceV2().getStudentMe_New(headers, app.getUserId_2()), new CommonObserver<StudentMeBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(StudentMeBean studentMeBean) {
                super.onNext(studentMeBean);
                LogUtil.e("Get学生我的成功>>>>>");
                ViewUtil.visible(binding.rv);
                ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                // Without a user object, the id and role keep their previous values.
                if(studentMeBean.getUser() != null) {
                    userId = studentMeBean.getUser().getId();
                    userRole = studentMeBean.getUser().getRole();
                }
                getHeader(studentMeBean);
                getShareData();
                DataPointUtil.post(activity,
                        "app",
                        "page_mine",
                        String.valueOf(userId),
                        "");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get学生我的失败>>>>>" + e.getMessage());
                ViewUtil.gone(binding.rv);
                ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
                ViewUtil.gone(binding.layoutLoading.layoutLoading);

                // 解析接口异常
                try {
                    // Only HTTP errors are parsed. Their error body is read as JSON into
                    // V2ErrorBean.
                    if(e instanceof HttpException) {
                        if (e == null) {
                            return;
                        }
                        if(((HttpException) e).response() == null) {
                            return;
                        }
                        if(((HttpException) e).response().errorBody() == null) {
                            return;
                        }
                        String body = ((HttpException) e).response().errorBody().string();
                        Gson gson = new Gson();
                        V2ErrorBean errorBean = gson.fromJson(body, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        // Matches any code whose decimal text contains "13", for example 1301 or
                        // 4130, and logs the user out.
                        if(errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                            // 踢下线
                            activity.exitLogin();
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Inflates a new header from the profile, binds its counts and click targets, and adds it to
     * the adapter. Callers must clear the old header first, or headers pile up.
     */
    private void getHeader(StudentMeBean studentMeBean) {
        View view = View.inflate(context, R.layout.item_header_me_new, null);
        ShapeConstraintLayout clUser = view.findViewById(R.id.cl_user);
        ivUser = view.findViewById(R.id.iv_user);
        tvUser = view.findViewById(R.id.tv_user);
        ivSImg = view.findViewById(R.id.iv_studentInfoImg);
        tvSchoolGradeClass = view.findViewById(R.id.tv_school_grade_class);

        View vFront = view.findViewById(R.id.v_front);

        View vCollect = view.findViewById(R.id.v_collect);
        AppCompatTextView tvCollect = view.findViewById(R.id.tv_collect);

        View vOnline = view.findViewById(R.id.v_online);
        AppCompatTextView tvOnline = view.findViewById(R.id.tv_online);

        View vOffline = view.findViewById(R.id.v_offline);
        AppCompatTextView tvOffline = view.findViewById(R.id.tv_offline);

        clScan = view.findViewById(R.id.cl_scan);

        AppCompatTextView tvRelease = view.findViewById(R.id.tv_release);

        tvLikeCount = view.findViewById(R.id.tv_like_count);

        ConstraintLayout clWbr = view.findViewById(R.id.cl_wbr);
        AppCompatTextView tvWbr = view.findViewById(R.id.tv_wbr);

        // The header block is the status bar height plus a fixed dimension tall, with top padding
        // equal to the status bar so its content starts below the bar.
        ViewUtil.setWidthAndHeight(clUser, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x290));
        ViewUtil.setPadding(clUser, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        if(studentMeBean.getUser() != null) {
            if(TextUtils.isEmpty(studentMeBean.getUser().getHeadImg())) {
                ivUser.setImageResource(R.drawable.img_placeholder_avatar_s);
            } else {
                ivUser.showAvatar(activity, context, studentMeBean.getUser().getHeadImg(), R.drawable.img_placeholder_avatar_s);
            }

            // The avatar opens personal info with request 1005, whose result updates this header.
            ivUser.setOnClickListener((View view1) -> {
                PersonalInfoActivity.startActivityForResult(activity, this, 1005);
            });

            tvUser.setText(studentMeBean.getUser().getName());
        }
        // Non-school identities hide the school line here, as onActivityResult does.
        if(App.getApp().getIdentityId() == 1) {
            ivSImg.setImageResource(R.drawable.ic_school_student);
        } else {
            tvSchoolGradeClass.setVisibility(View.INVISIBLE);
            ivSImg.setImageResource(R.drawable.ic_individual_student);
        }
        String schoolGradeClassStr;
        // school
        // class
        if(studentMeBean.getSchool() != null && studentMeBean.getClassX() != null) {
            if(!TextUtils.isEmpty(studentMeBean.getSchool().getName()) && (!TextUtils.isEmpty(studentMeBean.getClassX().getGradeName()) || !TextUtils.isEmpty(studentMeBean.getClassX().getName()))) {
                schoolGradeClassStr = studentMeBean.getSchool().getName() + " / " + Objects.toString(studentMeBean.getClassX().getGradeName(), "") + Objects.toString(studentMeBean.getClassX().getName(), "");
            } else if(!TextUtils.isEmpty(studentMeBean.getSchool().getName()) && TextUtils.isEmpty(studentMeBean.getClassX().getGradeName()) && TextUtils.isEmpty(studentMeBean.getClassX().getName())) {
                schoolGradeClassStr = studentMeBean.getSchool().getName();
            } else {
                schoolGradeClassStr = Objects.toString(studentMeBean.getClassX().getGradeName(), "") + Objects.toString(studentMeBean.getClassX().getName(), "");
            }
        } else if(studentMeBean.getClassX() != null) {
            schoolGradeClassStr = Objects.toString(studentMeBean.getClassX().getGradeName(), "") + Objects.toString(studentMeBean.getClassX().getName(), "");
        } else {
            schoolGradeClassStr = "";
        }
        tvSchoolGradeClass.setText(schoolGradeClassStr);

        // The area in front of the avatar just forwards its click to the avatar.
        vFront.setOnClickListener(view1 -> {
            ivUser.performClick();
        });

        vCollect.setOnClickListener(v -> {
            //如果网络断开或未连接
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(R.string.toast_no_net);
                return;
            }
            // The same app-name test as the scan chooses between the collect URL templates.
            // Request code 1013 has no case in onActivityResult.
            if ("弘衍阅读".equals(AppUtil.getAppName()) || AppUtil.getAppName().contains("stg")) {
                // 弘衍阅读
                WebActivity.startActivityForResult(activity, getString(R.string.web_reading_collect, userId), true, getString(R.string.title_collect), R.color.white, R.color.app_green, 0, false, false, 10008, 1013);
            } else {
                // 其他
                WebActivity.startActivityForResult(activity, getString(R.string.web_reading_collect_dev, userId), true, getString(R.string.title_collect), R.color.white, R.color.app_green, 0, false, false, 10008, 1013);
            }
        });
        // Long presses are consumed so they do nothing.
        vCollect.setOnLongClickListener(v -> true);
        // Each count falls back to 0 when the response has no extras object.
        tvCollect.setText(getString(R.string.me_3, studentMeBean.getExtras() == null ? 0 : studentMeBean.getExtras().getCollectedBooks()));

        vOnline.setOnClickListener(v -> {
            //如果网络断开或未连接
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(R.string.toast_no_net);
                return;
            }

            DataPointUtil.post(activity,
                    "page_mine",
                    "click_online_read_page",
                    String.valueOf(userId),
                    "");
            if ("弘衍阅读".equals(AppUtil.getAppName()) || AppUtil.getAppName().contains("stg")) {
                // 弘衍阅读
                WebActivity.startActivityForResult(activity, getString(R.string.web_reading_online, userId), true, getString(R.string.scan_3), R.color.white, R.color.app_green, 0, false, false, 10006, 1013);
            } else {
                // 其他
                WebActivity.startActivityForResult(activity, getString(R.string.web_reading_online_dev, userId), true, getString(R.string.scan_3), R.color.white, R.color.app_green, 0, false, false, 10006, 1013);
            }
        });
        vOnline.setOnLongClickListener(v -> true);
        tvOnline.setText(getString(R.string.me_4, studentMeBean.getExtras() == null ? 0 : studentMeBean.getExtras().getReadAmt()));

        vOffline.setOnClickListener(v -> {
            //如果网络断开或未连接
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(R.string.toast_no_net);
                return;
            }

            DataPointUtil.post(activity,
                    "page_mine",
                    "click_offline_read_page",
                    String.valueOf(userId),
                    "");
            if ("弘衍阅读".equals(AppUtil.getAppName()) || AppUtil.getAppName().contains("stg")) {
                // 弘衍阅读
                WebActivity.startActivityForResult(activity, getString(R.string.web_reading_offline, userId), true, getString(R.string.scan_4), R.color.white, R.color.app_green, 0, false, false, 10007, 1013);
            } else {
                // 其他
                WebActivity.startActivityForResult(activity, getString(R.string.web_reading_offline_dev, userId), true, getString(R.string.scan_4), R.color.white, R.color.app_green, 0, false, false, 10007, 1013);
            }
        });
        vOffline.setOnLongClickListener(v -> true);
        tvOffline.setText(getString(R.string.me_5, studentMeBean.getExtras() == null ? 0 : studentMeBean.getExtras().getOfflineReadAmt()));

        ViewUtil.visible(clScan);
        // The scan button asks for the camera permission before opening the capture screen.
        clScan.setOnClickListener(v -> {
            scan();
        });

        tvRelease.setText(getString(R.string.homepage_6, studentMeBean.getExtras() == null ? 0 : studentMeBean.getExtras().getShareAmt()));

        tvLikeCount.setText(String.valueOf(studentMeBean.getExtras() == null ? 0 : studentMeBean.getExtras().getPraiseAmt()));

        // 添加header
        adapter.addHeaderView(view);

        // Places the course card with a top margin of the status bar plus a fixed dimension.
        ViewUtil.setMargins(clWbr, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x32), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x246), ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x32), 0);
        clWbr.setOnClickListener(v -> {
            StudentWBRCIngActivity.startActivity(activity);
        });
        tvWbr.setText(getString(R.string.me_1, studentMeBean.getExtras() == null ? 0 : studentMeBean.getExtras().getLearningCourses()));
        // 除末尾 6 个字符外放大加粗
        SpannableString spannableString = new SpannableString(tvWbr.getText().toString());
        // The size and bold spans cover all of the formatted text except its last six characters.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x38));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(sizeSpan, 0, tvWbr.getText().toString().length() - 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan, 0, tvWbr.getText().toString().length() - 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvWbr.setText(spannableString);
    }

    /**
     * Unlike getData, failing a check here only hides the loading layout and leaves the list
     * shown.
     */
    private void getShareData() {
        //如果网络断开或未连接
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        if(app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(R.string.no_jwt);
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        // jwt过期
        if(JwtUtil.needRefresh()) {
            // 刷新jwt
            JwtUtil.refresh(activity, app.getJwt(), this::getShareData_);
        } else {
            getShareData_();
        }
    }

    /**
     * Requests one page of NUM posts: "first" when the cursor is 1, otherwise "before" the stored
     * post id.
     */
    private void getShareData_() {
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", String.valueOf(userId));
        maps.put("userRole", String.valueOf(userRole));
        maps.put("op", from == 1 ? "first" : "before");
        maps.put("from", String.valueOf(from));
        maps.put("num", String.valueOf(NUM));
        Observable<ShareBean> observable = RetrofitManager.getServiceV1().getShare(headers, maps);
        RxUtil.rxNew(activity, observable, new CommonObserver<ShareBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(ShareBean shareBean) {
                super.onNext(shareBean);
                // A missing or empty page resets the cursor and ends loading more.
                if(shareBean.getData() == null
                        || !NullUtil.isListNotNull(shareBean.getData().getShares())) {
                    LogUtil.e("Get个人主页发布错误>>>>>");
                    from = 1;
                    adapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                LogUtil.e("Get个人主页发布成功>>>>>");
                int size = shareBean.getData().getShares().size();
                // The first page replaces the list, and later pages are appended.
                if(from == 1) {
                    adapter.setList(shareBean.getData().getShares());
                } else{
                    adapter.addData(shareBean.getData().getShares());
                }

                // 当前item
                if(currentBean == null) {
                    // When nothing is set up for audio yet, the first post with audio becomes
                    // current and a player is built. A type-1 post counts only when its answer
                    // type is 1.
                    for(ShareBean.DataBeanX.SharesBean item : adapter.getData()) {
                        if(item == null
                                || item.getData() == null) {
                            continue;
                        }

                        if(item.getShrType() == 1 && item.getData().getAnsType() != 1) {
                            continue;
                        }
                        if(item.getShrType() == 1 || item.getShrType() == 2 || item.getShrType() == 3) {
                            currentBean = item.getData();
                            initAudio();
                            break;
                        }
                    }
                }

                // The cursor becomes the id of the last post on this page. With ids 50, 48 and 45,
                // the next request asks for posts before 45.
                adapter.getLoadMoreModule().loadMoreComplete();
                from = shareBean.getData().getShares().get(size - 1).getId();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get个人主页发布失败>>>>>" + e.getMessage());
                // An error resets the cursor, so the load-more listener then ends instead of
                // retrying.
                from = 1;
                adapter.getLoadMoreModule().loadMoreEnd();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    // broadcast
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no action are ignored.
            if(intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            // A scan timeout broadcast is reported as a failed ISBN scan.
            if("com.weldaro.readbook.no_scan".equals(intent.getAction())) {
                // 上报 ISBN 扫码失败
                DataPointUtil.post(activity,
                        "offline_book",
                        "isbn_scan_fail",
                        "time_out",
                        getString(R.string.data_point_2, ""));
            }
            // Losing the network pauses playback; regaining it does not resume anything.
            if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // 如果是没有网络
                if(!NetworkUtil.isConnected()) {
                    // 停止音频
                    pauseAudio();
                }
            }
        }
    };

    private void initAudio() {
        // The player is created only once there is an item to play. onResume calls this again to
        // rebuild the player that onPause released.
        if(currentBean == null) {
            return;
        }
        // Every call replaces the player field with a new instance and new listeners.
        audioControl = new AudioControl(context, null);
        audioControl.setOnAudioControlListener(new AudioControl.AudioControlListener() {
            @Override
            public void setDurationTime(int position, long time) {

            }

            @Override
            public void setDurationTimeString(int position, String timeString) {
                // The first non-zero duration reported becomes both the end time and the starting
                // countdown of the current post.
                if(currentBean.getEndTime().equals("00:00") && !timeString.equals("00:00")) {
                    currentBean.setEndTime(timeString);
                    currentBean.setCountdownTime(timeString);
                    adapter.notifyItemChanged(playIndex + adapter.getHeaderLayoutCount());
                }
            }

            @Override
            public void setCurTimeString(int position, String timeString) {
                // 是否等于 00:00
                if(currentBean.getStartTime().equals("00:00")) {
                    // The start time is taken only once, while it still reads "00:00".
                    currentBean.setStartTime(timeString);
                    adapter.notifyItemChanged(playIndex + adapter.getHeaderLayoutCount());
                }
                // 结束时间是否等于 00:00
                if(!currentBean.getEndTime().equals("00:00"))
                {
                    // 防止数组越界
                    String[] split1 = currentBean.getEndTime().split(":");
                    // The countdown is updated only when both times have exactly two
                    // colon-separated parts.
                    String[] split2 = timeString.split(":");
                    if (split1.length != split2.length || split1.length != 2) {
                        return;
                    }
                    // Remaining time is the end time minus the current time, converted through
                    // TimeUtil; the row is redrawn only when this value changes.
                    String s = TimeUtil.numberToTime(TimeUtil.timeToNumber(currentBean.getEndTime()) - TimeUtil.timeToNumber(timeString));
                    // 是否等于 00:00 & 和倒计时是否一致
                    if(!currentBean.getCountdownTime().equals("00:00") && !currentBean.getCountdownTime().equals(s)) {
                        currentBean.setCountdownTime(s);
                        adapter.notifyItemChanged(playIndex + adapter.getHeaderLayoutCount());
                    }
                }
            }

            @Override
            public void setCurPositionTime(int position, long time) {

            }

            @Override
            public void setBufferedPositionTime(int position, long time) {

            }

            @Override
            public void isBuffer(int position, boolean refresh) {

            }

            @Override
            public void isError(int position, boolean refresh) {
                MeFragment.this.playIndex = position;
                // Positions past the end of the data are ignored, which can happen when the list
                // has shrunk since playback started.
                if(MeFragment.this.playIndex >= adapter.getData().size()) {
                    return;
                }
                currentBean = adapter.getData().get(MeFragment.this.playIndex).getData();
                if(refresh) {
                    adapter.setPlayState(currentBean, true, false, false, false, MeFragment.this.playIndex);
                    ToastUtil.shortCenter(R.string.audio_error);
                }
            }
            
            @Override
            public void isPlay(int position, boolean refresh) {
                MeFragment.this.playIndex = position;
                if(MeFragment.this.playIndex >= adapter.getData().size()) {
                    return;
                }
                // The first play turns on pause handling for this player.
                isFirstPause = false;
                currentBean = adapter.getData().get(MeFragment.this.playIndex).getData();
                if(refresh) {
                    // Each state callback sets a different flag of setPlayState: error and end the
                    // first, play the second, pause the third.
                    adapter.setPlayState(currentBean, false, true, false, false, MeFragment.this.playIndex);
                    
                    if (isChangeMarquee) {
                        isChangeMarquee = false;
                        // 上报播放次数
                        adapter.uploadPlayCount(adapter.getData().get(MeFragment.this.playIndex), MeFragment.this.playIndex);
                    }
                }
            }

            @Override
            public void isPause(int position, boolean refresh) {
                MeFragment.this.playIndex = position;
                if(MeFragment.this.playIndex >= adapter.getData().size()) {
                    return;
                }
                currentBean = adapter.getData().get(MeFragment.this.playIndex).getData();
                // The current bean is still updated, but the row is left as it is.
                if(isFirstPause) {
                    return;
                }
                if(refresh) {
                    adapter.setPlayState(currentBean, false, false, true, false, MeFragment.this.playIndex);
                }
            }

            @Override
            public void isEnd(int position, boolean refresh) {
                MeFragment.this.playIndex = position;
                if(MeFragment.this.playIndex >= adapter.getData().size()) {
                    return;
                }
                currentBean = adapter.getData().get(MeFragment.this.playIndex).getData();
                if(refresh) {
                    adapter.setPlayState(currentBean, true, false, false, false, MeFragment.this.playIndex);
                }
            }

            @Override
            public void getPlayIndex() {

            }
        });
        // Every new player starts at position 0, whatever post is current.
        audioControl.setPosition(0);
    }

    /**
     * Pauses the player at the current play index, if a player exists.
     */
    public void pauseAudio() {
        if(audioControl != null) {
            audioControl.setPosition(playIndex);
            audioControl.pause();
        }
    }

    /**
     * Does nothing when no player has been built, so the adapter states are left as they are.
     */
    public void releaseAudio() {
        if(audioControl != null) {
            audioControl.release();
            adapter.clearAllPlayState();
        }
    }

    /**
     * From Android 6.0 the camera permission is requested at run time. Older versions open the
     * capture screen directly.
     */
    private void scan() {
        // 大于等于6.0需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 通过RxPermission申请权限
            rxPermissions = new RxPermissions(activity);
            permissionsDisposable = rxPermissions
                    .requestEachCombined(Manifest.permission.CAMERA)
                    .subscribe(permission -> {
                        // Granted opens the capture screen. A denial that still allows a rationale
                        // asks again at once. A permanent denial sends the user to the app's
                        // system settings.
                        if (permission.granted) {
                            startToScan();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 拒绝权限申请 继续请求
                            scan();
                        } else {
                            ToastUtil.longCenter(R.string.permission_camera);
                            // Opens this package's app-details settings page so the permission can
                            // be turned on by hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 999);
                            ToastUtil.shortCenter("请给予相机权限");
                        }
                    });
        } else {
            //直接跳转到二维码界面
            startToScan();
        }
    }

    /**
     * Reports the scan click from the mine page before opening the capture screen.
     */
    private void startToScan() {
        // 上报 ISBN扫码
        DataPointUtil.post(activity,
                "offline_book",
                "click_isbn_scan",
                "",
                getString(R.string.data_point_1, "page_mine"));

        Intent intent = new Intent(activity, CaptureActivity.class);
        // Started with this fragment as the target, so the result comes back here as request 1011.
        IntentUtil.startForResult(activity, this, intent, 1011);
    }
}
