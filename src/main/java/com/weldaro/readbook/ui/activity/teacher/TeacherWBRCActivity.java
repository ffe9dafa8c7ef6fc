/*
 * Lists a teacher's whole-book reading course tasks for one class and lets the teacher re-publish
 * or delete a task. Loading runs as a chain: the started-courses request always hands over to the
 * ended-courses request, whether it succeeded or failed, and only that second request fills the
 * adapter from the shared coursesBeans list. Every server call first checks connectivity and the
 * stored JWT, refreshes the JWT when JwtUtil asks for it, and then runs the underscore-suffixed
 * method that builds the request. An edit click stores the chosen course and its class-course id,
 * which the later PUT and DELETE calls read. Successful changes clear and reload the list and mark
 * RESULT_OK for return.
 */
package com.weldaro.readbook.ui.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.reading.WBRCAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.databinding.ActivityTeacherWbrcBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.fragment.dialog.TeacherBottomWBRCModifyDialog;
import com.weldaro.readbook.ui.fragment.dialog.TeacherBottomWBRCPublishDialog;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.SwipeRefreshLayoutUtil;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.WBRCUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Implements the click and swipe-to-refresh listeners itself, so onClick and onRefresh below
 * receive the top bar clicks and pull gestures registered in initView.
 */
public class TeacherWBRCActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /* -----------------------------------------------------------------
     Fields
     ----------------------------------------------------------------- */
    // View Binding
    private ActivityTeacherWbrcBinding binding;

    // Intent
    private int classId;

    // Data(List)
    private final List<WBRCBean.CoursesBean> coursesBeans = new ArrayList<>();

    // RecyclerView
    private WBRCAdapter wbrcAdapter;

    // Class
    private WBRCBean.CoursesBean coursesBean;
    /**
     * Id of the class-course chosen by the last edit click, paired with coursesBean above;
     * modifyTask_ and deleteTask_ put it in the request path, and both are reached only from the
     * edit dialog opened after it is set. It stays 0 until an edit click assigns it.
     */
    private int classCourseId;

    // Refresh
    private boolean isRefresh;

    /* -----------------------------------------------------------------
     Static Method
     ----------------------------------------------------------------- */
    public static void startActivityForResult(Activity activity, int classId, int requestCode) {
        // A null activity makes the call a no-op; the extra key below is the one initView reads
        // back into classId.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, TeacherWBRCActivity.class);
        intent.putExtra("intent_class_id", classId);
        IntentUtil.startForResult(activity, intent, requestCode);
    }

    /* -----------------------------------------------------------------
     Lifecycle Method
     ----------------------------------------------------------------- */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result reloads; 1014 is the request code onClick passes when opening
        // TeacherWBRCPublishActivity, so a newly published task shows up here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1014) {
                SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, true, this::refreshData);
                // Marks that data changed so onBackPressed reports RESULT_OK to the screen that
                // opened this one.
                isRefresh = true;
            }
        }
    }

    /* -----------------------------------------------------------------
     Override Method
     ----------------------------------------------------------------- */
    protected View getLayoutView(LayoutInflater layoutInflater) {
        // binding is assigned here and is the handle every later view access goes through.
        binding = ActivityTeacherWbrcBinding.inflate(layoutInflater);
        return binding.getRoot();
    }

    protected void init() {
        // Applies ImmersionBar defaults; the status bar height it reports is used below to size
        // and pad the top bar and the list.
        ImmersionBar.with(activity).init();
    }

    protected void initView() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Defaults to 0 when the extra is missing; classId goes into every request path and into
        // the detail and publish screens.
        classId = intent.getIntExtra("intent_class_id", 0);

        // SwipeRefreshLayout
        binding.srl.setOnRefreshListener(this);
        binding.srl.setColorSchemeResources(R.color.app_yellow_new);

        // LayoutTop
        ViewUtil.setWidthAndHeight(binding.layoutTop.top, DimenUtil.getWidthInPx(),
                ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152));
        // The bar's height was set just above to status bar plus x152; padding its top by the
        // status bar height keeps its content below the status bar.
        ViewUtil.setPadding(binding.layoutTop.top, 0,
                ImmersionBar.getStatusBarHeight(activity),
                0, 0);
        // Tapping the bar itself scrolls the list back to the top (see onClick).
        binding.layoutTop.top.setOnClickListener(this);
        binding.layoutTop.top.setLayoutBackground(ContextCompat.getColor(context, R.color.app_yellow_new));
        binding.layoutTop.vTopLeft.setOnClickListener(this);
        binding.layoutTop.ivTopLeft.setImageResource(R.drawable.ic_back_black_new);
        binding.layoutTop.tvTopLeft.setText(R.string.title_wbr_task);
        binding.layoutTop.tvTopLeft.setTextColor(ContextCompat.getColor(context, R.color.color_title_1));
        // The right-hand text is the entry point for publishing a new task.
        ViewUtil.visible(binding.layoutTop.tvTopRight);
        binding.layoutTop.tvTopRight.setOnClickListener(this);
        binding.layoutTop.tvTopRight.setText(R.string.teacher_14);
        binding.layoutTop.tvTopRight.setTextColor(ContextCompat.getColor(context, R.color.color_title_1));

        // RecyclerView
        ViewUtil.setPadding(binding.rv, 0,
                ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x162),
                0, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x38));
        RecyclerViewUtil.config(new CustomLinearLayoutManager(context,
                RecyclerView.VERTICAL, false), binding.rv);
        // Change animations are turned off so rebinding an item in place does not cross-fade it;
        // the null check covers a list with no item animator, and the cast relies on the default
        // animator being a SimpleItemAnimator.
        if (binding.rv.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Pull-to-refresh is enabled only while the list cannot scroll further up, so a
                // downward drag mid-list scrolls instead of refreshing; the check runs each time
                // the scroll state changes.
                binding.srl.setEnabled(!binding.rv.canScrollVertically(-1));
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Adapter
        wbrcAdapter = new WBRCAdapter(null, activity, GlideApp.with(context).asDrawable(),
                true,
                true,
                false);
        // The adapter starts with no data; rows appear only when getFinishedCourses_ calls
        // setList.
        wbrcAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        wbrcAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Taps on child views of a row land here; the row's bean is read from the adapter's
            // current data by position.
            WBRCBean.CoursesBean coursesBean = (WBRCBean.CoursesBean) adapter.getData().get(position);
            if (coursesBean == null) {
                return;
            }
            // Rapid repeat taps on the same child id are dropped, so a double tap cannot open two
            // screens or dialogs.
            if (ClickUtil.isFastDoubleClick(view.getId())) {
                return;
            }

            // Kept in the field so showTaskPublishDialog can hand the same course to the publish
            // dialog after the edit menu closes.
            this.coursesBean = coursesBean;

            // The row body opens the detail screen with the course id, or 0 when the bean carries
            // no course.
            if (view.getId() == R.id.sl_content) {
                // 课程单元
                TeacherWBRCDetailActivity.startActivity(activity, classId, this.coursesBean.getCourse() != null ? this.coursesBean.getCourse().getId() : 0);
            } else if (view.getId() == R.id.v_modify_l) {
                // 编辑
                if (coursesBean.getClassCourse() != null) {
                    // Set before the dialog opens so the PUT or DELETE triggered from it targets
                    // this row; rows without a class course ignore the edit tap.
                    classCourseId = coursesBean.getClassCourse().getId();
                    TeacherBottomWBRCModifyDialog teacherBottomWBRCModifyDialog = TeacherBottomWBRCModifyDialog.newInstance(classId, coursesBean.getClassCourse().getId());
                    teacherBottomWBRCModifyDialog.setOnCustomClickListener((root, position1) -> {
                        // Menu position 0 re-publishes with new dates, position 1 deletes the
                        // task.
                        if (position1 == 0) {
                            // 布置
                            showTaskPublishDialog();
                        } else if (position1 == 1) {
                            // 删除
                            deleteTask();
                        }
                    });
                    teacherBottomWBRCModifyDialog.show(getSupportFragmentManager(), TeacherBottomWBRCModifyDialog.TAG);
                }
            }
        });
        // Returning true consumes long presses on row children so no further handling fires.
        wbrcAdapter.setOnItemChildLongClickListener((adapter, view, position) -> true);
        binding.rv.setAdapter(wbrcAdapter);

        // LayoutLoading
        binding.layoutLoading.pb.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.app_yellow_new), PorterDuff.Mode.MULTIPLY);
        // The loading view stays up until the ended-courses request finishes or a connectivity or
        // JWT check stops the chain.
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
    }

    protected void initData() {
        // Initial load; refreshData reuses the same path after clearing the list.
        getData();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK goes back only after this screen reloaded because of a change, so the caller
        // can tell whether tasks changed.
        if (isRefresh) {
            setResult(RESULT_OK);
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        // 点击过快
        if (ClickUtil.isFastDoubleClick(id)) {
            return;
        }

        if (id == R.id.layout_top) {
            // Posted so the smooth scroll runs on a later turn of the UI thread's message queue
            // rather than inside the click dispatch.
            binding.rv.post(() -> binding.rv.smoothScrollToPosition(0));
        } else if (id == R.id.v_top_left) {
            onBackPressed();
        } else if (id == R.id.tv_top_right) {
            // 布置精读任务
            TeacherWBRCPublishActivity.startActivityForResult(activity, classId, 1014);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes false where the change handlers pass true; both end in
        // refreshData.
        SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, false, this::refreshData);
    }

    /* -----------------------------------------------------------------
     Private Method
     ----------------------------------------------------------------- */
    // -------------------- Data --------------------
    private void getData() {
        // 正在学的课程
        getLearningCourses();
    }

    /**
     * First link of the load chain: gate on network and JWT, refreshing the JWT first when needed,
     * then fetch started courses.
     */
    private void getLearningCourses() {
        // 判断网络是否可用
        if (!NetworkUtil.isConnected()) {
            // Going offline stops the whole chain here, so the ended courses are not requested
            // either; the empty view switches to the no-network image and text.
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);

            /* 数据空视图 */
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }

        // Check JWT
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            // You should login first
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            // Without a JWT the loading view is hidden but no empty view is shown.
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }

        // When JwtUtil reports the token needs refreshing, the request is passed as a callback to
        // JwtUtil.refresh instead of being sent with the current token.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getLearningCourses_);
        } else {
            getLearningCourses_();
        }
    }

    /**
     * Builds and sends the started-courses request, relying on getLearningCourses having checked
     * app and its JWT.
     */
    private void getLearningCourses_() {
        // Header
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("AUTHORIZATION", app.getJwt());

        // Query
        Map<String, String> queryMap = new HashMap<>();
        // status=started selects courses still in progress; getFinishedCourses_ sends the same
        // request with status=ended.
        queryMap.put("status", "started");

        // Observable
        Observable<WBRCBean> observable = RetrofitManager.getServiceV2().getTeacherWBRC(String.valueOf(classId),
                headerMap,
                queryMap);

        // Dispose & Response
        RxUtil.rx(observable, new CommonObserver<WBRCBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(WBRCBean wbrcBean) {
                super.onNext(wbrcBean);
                LogUtil.e("Get教师整本书精读课任务在读课程成功>>>>>");

                // A null or empty course list skips preprocessing but still continues to the ended
                // courses.
                if (NullUtil.isListNotNull(wbrcBean.getCourses())) {
                    // 数据预处理
                    Map<Integer, Boolean> endDaysMap = new HashMap<>();
                    // First pass sets the title, flags and remaining days per item, and collects
                    // each distinct day count as a key in endDaysMap, with false meaning no item
                    // has claimed its subtitle yet.
                    for (int i = 0; i < wbrcBean.getCourses().size(); i++) {
                        WBRCBean.CoursesBean wbrcItem = wbrcBean.getCourses().get(i);
                        if (wbrcItem == null) {
                            continue;
                        }

                        // Title & Subtitle
                        WBRCUtil.setUnitsState(wbrcItem);
                        // Only index 0 gets the section title; if that slot is null, no started
                        // item carries the title.
                        if (i == 0) {
                            // 第一个显示标题
                            wbrcItem.setShowTitle(true);
                            wbrcItem.setTitle(getString(R.string.teacher_15));
                        }
                        wbrcItem.setModify(true);
                        if (wbrcItem.getCourse() != null) {
                            wbrcItem.setCourseLevel(wbrcItem.getCourse().getLevel());
                        }
                        if (wbrcItem.getClassCourse() != null) {
                            // End time is in seconds and is compared against the current time in
                            // seconds. A future end gets the day gap between the two yyyy-MM-dd
                            // dates as computed by TimeUtil.calcIntervalDays; an end at or before
                            // now gets 0.
                            if (wbrcItem.getClassCourse().getEndTime() > System.currentTimeMillis() / 1000L) {
                                wbrcItem.setEndDays(TimeUtil.calcIntervalDays(
                                        TimeUtil.formatData("yyyy-MM-dd", wbrcItem.getClassCourse().getEndTime()),
                                        TimeUtil.formatData("yyyy-MM-dd", System.currentTimeMillis() / 1000L))
                                );
                            } else {
                                wbrcItem.setEndDays(0);
                            }
                            // Items without a class course add no key, so they get a subtitle only
                            // when their day count matches a key another item supplied.
                            endDaysMap.put(wbrcItem.getEndDays(), false);
                        }
                    }
                    // 相同剩余天数只在第一个显示副标题
                    for (int i = 0; i < wbrcBean.getCourses().size(); i++) {
                        WBRCBean.CoursesBean wbrcItem = wbrcBean.getCourses().get(i);
                        if (wbrcItem == null) {
                            continue;
                        }

                        // Second pass: each item claims the subtitle for its day count only if no
                        // earlier item has. Example: days 3, 3, 5, 0 give keys {3, 5, 0}; the
                        // first 3 sets showSubTitle and flips key 3 to true, the second 3 finds it
                        // true and stays plain, and 5 and 0 each get one. Negative day counts
                        // never get a subtitle.
                        for (Map.Entry<Integer, Boolean> entry : endDaysMap.entrySet()) {
                            if (entry.getKey() == wbrcItem.getEndDays() &&
                                    wbrcItem.getEndDays() >= 0 &&
                                    !entry.getValue()) {
                                wbrcItem.setShowSubTitle(true);
                                entry.setValue(true);
                            }
                        }
                    }

                    // Inserted at the front so started courses precede ended ones, which
                    // getFinishedCourses_ appends later.
                    coursesBeans.addAll(0, wbrcBean.getCourses());
                }

                // 历史课程
                getFinishedCourses();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed started-courses request still moves on to the ended courses, so the
                // list can show whatever that request returns.
                LogUtil.e("Get教师整本书精读课任务在读课程失败>>>>>" + e.getMessage());

                // Error(ErrorBean)
                try {
                    // Only an HTTP error with a body is parsed. Any server code whose decimal text
                    // contains "13", such as 13 or 1301, logs the user out via exitLogin; IO,
                    // state or JSON parse failures are only printed.
                    if (e instanceof HttpException) {
                        if (e != null) {
                            if (((HttpException) e).response() != null) {
                                if (((HttpException) e).response().errorBody() != null) {
                                    String errorMessage =
                                            ((HttpException) e).response().errorBody().string();
                                    V2ErrorBean errorBean = new Gson().fromJson(errorMessage, V2ErrorBean.class);
                                    LogUtil.e("ErrorBean>>>>>" + errorBean);
                                    if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                        activity.exitLogin();
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                    exception.printStackTrace();
                }

                // 历史课程
                getFinishedCourses();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Second link of the chain, with the same network and JWT gates as getLearningCourses; it is
     * called from both outcomes of the started request.
     */
    private void getFinishedCourses() {
        // 判断网络是否可用
        if (!NetworkUtil.isConnected()) {
            // Going offline between the two requests leaves the started courses in coursesBeans
            // without handing them to the adapter; the no-network empty view shows instead.
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);

            /* 数据空视图 */
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }

        // Check JWT
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            // You should login first
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }

        // Same refresh-then-continue pattern as getLearningCourses, with getFinishedCourses_ as
        // the callback.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getFinishedCourses_);
        } else {
            getFinishedCourses_();
        }
    }

    /**
     * Builds the ended-courses request; its two handlers are the only places the adapter receives
     * the loaded list.
     */
    private void getFinishedCourses_() {
        // Header
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("AUTHORIZATION", app.getJwt());

        // Query
        Map<String, String> queryMap = new HashMap<>();
        // status=ended selects finished courses.
        queryMap.put("status", "ended");

        // Observable
        Observable<WBRCBean> observable = RetrofitManager.getServiceV2().getTeacherWBRC(String.valueOf(classId),
                headerMap,
                queryMap);

        // Dispose & Response
        RxUtil.rx(observable, new CommonObserver<WBRCBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(WBRCBean wbrcBean) {
                super.onNext(wbrcBean);

                // The chain ends here, so the loading view is hidden whatever the response holds.
                ViewUtil.gone(binding.layoutLoading.layoutLoading);

                if (NullUtil.isListNotNull(wbrcBean.getCourses())) {
                    // 数据预处理
                    LogUtil.e("Get教师整本书精读课任务历史课程成功>>>>>");
                    for (int i = 0; i < wbrcBean.getCourses().size(); i++) {
                        WBRCBean.CoursesBean wbrcItem = wbrcBean.getCourses().get(i);
                        if (wbrcItem == null) {
                            continue;
                        }

                        // Title
                        WBRCUtil.setUnitsState(wbrcItem);
                        // Index 0 of this batch gets a section title string of its own, separate
                        // from the started batch's.
                        if (i == 0) {
                            // 第一个显示标题
                            wbrcItem.setShowTitle(true);
                            wbrcItem.setTitle(getString(R.string.teacher_16));
                        }
                        // Ended items get setModifyEnd rather than setModify, and no remaining-day
                        // or subtitle processing.
                        wbrcItem.setModifyEnd(true);
                        if (wbrcItem.getCourse() != null) {
                            wbrcItem.setCourseLevel(wbrcItem.getCourse().getLevel());
                        }
                    }
                    // Appended after the started courses already at the front of coursesBeans.
                    coursesBeans.addAll(wbrcBean.getCourses());
                }

                // The empty view depends on the combined list, so started courses alone are enough
                // to show rows.
                if (NullUtil.isListNotNull(coursesBeans)) {
                    // 设置数据
                    ViewUtil.gone(binding.layoutEmptyNew.layoutEmptyNew);
                    // setList receives the shared coursesBeans list; refreshData later clears that
                    // same list before reloading.
                    wbrcAdapter.setList(coursesBeans);
                } else {
                    // 数据为空
                    ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                    binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_data);
                    binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师整本书精读课任务历史课程失败>>>>>" + e.getMessage());

                // On failure the started courses already collected are still shown, or the no-data
                // view when there are none.
                ViewUtil.gone(binding.layoutLoading.layoutLoading);

                if (NullUtil.isListNotNull(coursesBeans)) {
                    // 设置数据
                    ViewUtil.gone(binding.layoutEmptyNew.layoutEmptyNew);
                    wbrcAdapter.setList(coursesBeans);
                } else {
                    // 数据为空
                    ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                    binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_data);
                    binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_data);
                }

                // Error(ErrorBean)
                try {
                    // Same logout rule as the started request: a parsed code containing "13" calls
                    // exitLogin.
                    if (e instanceof HttpException) {
                        if (e != null) {
                            if (((HttpException) e).response() != null) {
                                if (((HttpException) e).response().errorBody() != null) {
                                    String errorMessage =
                                            ((HttpException) e).response().errorBody().string();
                                    V2ErrorBean errorBean = new Gson().fromJson(errorMessage, V2ErrorBean.class);
                                    LogUtil.e("ErrorBean>>>>>" + errorBean);
                                    if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                        activity.exitLogin();
                                    }
                                }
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

    /* 布置任务 */
    private void showTaskPublishDialog() {
        // Builds the publish dialog from the course saved by the last edit click.
        TeacherBottomWBRCPublishDialog teacherBottomWBRCPublishDialog =
                TeacherBottomWBRCPublishDialog.newInstance(coursesBean, false);
        teacherBottomWBRCPublishDialog.setOnDateSelectedListener((startTime, endTime) -> {
            // 时间
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                return;
            }

            // Put-任务
            modifyTask(startTime, endTime);
            // Dismissed right after the PUT is started, without waiting for its result; the
            // state-loss variant avoids an exception if the activity state is already saved.
            teacherBottomWBRCPublishDialog.dismissAllowingStateLoss();
        });
        teacherBottomWBRCPublishDialog.show(getSupportFragmentManager(), TeacherBottomWBRCPublishDialog.TAG);
    }

    /**
     * Unlike the list loaders, failures here only toast and leave the loading and empty views
     * untouched.
     */
    private void modifyTask(String startTime, String endTime) {
        // 判断网络是否可用
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        // Check JWT
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            // You should login first
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        if (JwtUtil.needRefresh()) {
            // The lambda captures the two dates so the PUT runs with them once JwtUtil.refresh
            // calls back.
            JwtUtil.refresh(activity, app.getJwt(), () -> modifyTask_(startTime, endTime));
        } else {
            modifyTask_(startTime, endTime);
        }
    }

    private void modifyTask_(String startTime, String endTime) {
        // Header
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("AUTHORIZATION", app.getJwt());

        // Body
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("startTime", startTime)
                .addFormDataPart("endTime", endTime)
                .build();
        // The form carries startTime and endTime as text parts; only its parts are passed on, to a
        // service method whose path takes the class id and the class-course id saved by the edit
        // click.
        List<MultipartBody.Part> part = body.parts();

        // Observable
        Observable<Response<Void>> observable =
                RetrofitManager.getServiceV2().putTeacherWBRC(String.valueOf(classId),
                        String.valueOf(classCourseId),
                        headerMap,
                        part);

        // Dispose & Response
        RxUtil.rx(observable, new CommonObserver<Response<Void>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(Response<Void> response) {
                super.onNext(response);

                // Because the observable wraps Response, a non-2xx reply arrives here with an
                // error body rather than in onError, and its server message is toasted.
                if (response.errorBody() != null) {
                    LogUtil.e("Put整本书精读课任务错误>>>>>");

                    // Error(ErrorBean)
                    try {
                        String errorMessage =
                                response.errorBody().string();

                        V2ErrorBean errorBean = new Gson().fromJson(errorMessage, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        // A null parse result ends here without a toast.
                        if (errorBean == null) {
                            return;
                        }
                        ToastUtil.longCenter(errorBean.getMessage());
                        if (String.valueOf(errorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                        exception.printStackTrace();
                    }
                } else {
                    LogUtil.e("Put整本书精读课任务成功>>>>>");

                    // Success reloads the list through refreshData and marks RESULT_OK for return.
                    SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, true, () -> refreshData());
                    isRefresh = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Put整本书精读课任务失败>>>>>" + e.getMessage());

                // Error(ErrorBean)
                try {
                    // Errors raised as exceptions are only logged apart from the "13" logout rule;
                    // no toast is shown.
                    if (e instanceof HttpException) {
                        if (((HttpException) e).response() != null) {
                            if (((HttpException) e).response().errorBody() != null) {
                                String errorMessage =
                                        ((HttpException) e).response().errorBody().string();

                                V2ErrorBean errorBean = new Gson().fromJson(errorMessage, V2ErrorBean.class);
                                LogUtil.e("ErrorBean>>>>>" + errorBean);
                                if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                    activity.exitLogin();
                                }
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

    /* 删除布置 */
    private void deleteTask() {
        // 判断网络是否可用
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        // Check JWT
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            // You should login first
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::deleteTask_);
        } else {
            deleteTask_();
        }
    }

    /**
     * Sends DELETE for the class-course saved by the last edit click under this class; its
     * response and error handling mirror modifyTask_.
     */
    private void deleteTask_() {
        // Header
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("AUTHORIZATION", app.getJwt());

        // Observable
        Observable<Response<Void>> observable = RetrofitManager.getServiceV2().deleteTeacherWBRC(String.valueOf(classId),
                String.valueOf(classCourseId),
                headerMap);

        // Dispose & Response
        RxUtil.rx(observable, new CommonObserver<Response<Void>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(Response<Void> response) {
                super.onNext(response);

                // A non-2xx reply lands here; the server message is toasted and a code containing
                // "13" logs out.
                if (response.errorBody() != null) {
                    LogUtil.e("Delete整本书精读课任务错误>>>>>");

                    // Error(ErrorBean)
                    try {
                        String errorMessage =
                                response.errorBody().string();

                        V2ErrorBean errorBean = new Gson().fromJson(errorMessage, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        if (errorBean == null) {
                            return;
                        }
                        ToastUtil.longCenter(errorBean.getMessage());
                        if (String.valueOf(errorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                        exception.printStackTrace();
                    }
                } else {
                    LogUtil.e("Delete整本书精读课任务成功>>>>>");

                    // After a delete the whole list is rebuilt rather than one row being removed.
                    SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, true, () -> refreshData());
                    isRefresh = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Delete整本书精读课任务失败>>>>>" + e.getMessage());

                // Error(ErrorBean)
                try {
                    // Exceptions only log; a parsed code containing "13" logs out.
                    if (e instanceof HttpException) {
                        if (((HttpException) e).response() != null) {
                            if (((HttpException) e).response().errorBody() != null) {
                                String errorMessage =
                                        ((HttpException) e).response().errorBody().string();

                                V2ErrorBean errorBean = new Gson().fromJson(errorMessage, V2ErrorBean.class);
                                LogUtil.e("ErrorBean>>>>>" + errorBean);
                                if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                    activity.exitLogin();
                                }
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

    /**
     * Shared reload for pull-to-refresh, the publish screen's result and the post-change handlers.
     */
    private void refreshData() {
        // 判断网络是否可用
        if (!NetworkUtil.isConnected()) {
            // The offline check comes before clearing, so an offline refresh keeps the current
            // rows.
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }

        // Both the backing list and the adapter are emptied first, because getLearningCourses_
        // inserts at the front and getFinishedCourses_ appends; without the clear, old rows would
        // remain alongside the new ones.
        coursesBeans.clear();
        wbrcAdapter.setList(null);

        getData();
    }
}
