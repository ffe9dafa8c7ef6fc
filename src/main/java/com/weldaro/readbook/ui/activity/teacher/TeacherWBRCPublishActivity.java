/*
 * Fetches a list of levels, then the courses of each level for the class passed in the intent, and
 * shows them in one RecyclerView with section titles and state flags set on each item. Tapping an
 * item opens a detail screen, a date dialog that posts a new task, or a dialog whose options lead
 * to changing that task's dates or deleting it. The item tapped last is kept in coursesBean and
 * classCourseId, and the later dialog callbacks read those fields. Each network action first
 * checks connectivity and a JWT, refreshes the JWT when JwtUtil asks for it, then sends its
 * request. A successful change clears and reloads the list and makes back navigation return
 * RESULT_OK.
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
import com.weldaro.readbook.bean.discover.WBRCLevelsBean;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.databinding.ActivityTeacherWbrcPublishBinding;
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
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 教师端 整本书精读课发布任务界面
 */

public class TeacherWBRCPublishActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private ActivityTeacherWbrcPublishBinding binding;

    /**
     * Class id read from the intent extra "intent_class_id", defaulting to 0. It is sent as a path
     * value in every request.
     */
    private int classId;
    /**
     * Class-course id of the item whose modify control was tapped last. modifyTask_ and
     * deleteTask_ read it, so it must be set in the item click handler before the modify dialog's
     * options call them.
     */
    private int classCourseId;
    /**
     * Item tapped last, assigned before any per-control check. showTaskPublishDialog hands it to
     * the date dialog when a task's dates are changed.
     */
    private WBRCBean.CoursesBean coursesBean;
    /**
     * Set after any successful post, put or delete, so onBackPressed reports RESULT_OK to the
     * caller. It is never reset to false.
     */
    private boolean isRefresh;

    /**
     * Accumulated rows from all levels; each successful load appends to it with addAll. It
     * therefore has to be cleared before a reload, which refreshData does, or rows would repeat.
     */
    private final List<WBRCBean.CoursesBean> coursesBeans = new ArrayList<>();
    private WBRCAdapter wbrcAdapter;

    /**
     * Launches this screen for a result, passing the class id under the same extra key that
     * initView reads. Nothing happens when activity is null.
     */
    public static void startActivityForResult(Activity activity, int classId, int requestCode) {
        if (activity == null) return;
        Intent intent = new Intent(activity, TeacherWBRCPublishActivity.class);
        intent.putExtra("intent_class_id", classId);
        IntentUtil.startForResult(activity, intent, requestCode);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityTeacherWbrcPublishBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // Sets up the immersive status bar. Because of this, the header and the list below are
        // padded by the status bar height.
        ImmersionBar.with(activity)
                .init();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent == null) return;
        // If the intent is missing, initView returns here and none of the views or the adapter
        // below are configured.
        classId = intent.getIntExtra("intent_class_id", 0);

        binding.srl.setOnRefreshListener(this);
        binding.srl.setColorSchemeResources(R.color.app_green_new_2);

        // The header is sized to the full screen width and to the status bar height plus x152. It
        // is then top-padded by the status bar height, so its content sits below the status bar.
        ViewUtil.setWidthAndHeight(binding.layoutTop.top, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152));
        ViewUtil.setPadding(binding.layoutTop.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        binding.layoutTop.top.setOnClickListener(this);
        binding.layoutTop.top.setLayoutBackground(ContextCompat.getColor(context, R.color.app_green_new_2));
        binding.layoutTop.vTopLeft.setOnClickListener(this);
        binding.layoutTop.ivTopLeft.setImageResource(R.drawable.ic_back_black_new);
        binding.layoutTop.tvTopLeft.setText("全部精读书籍");
        binding.layoutTop.tvTopLeft.setTextColor(ContextCompat.getColor(context, R.color.color_title_1));

        // The list's top padding, the status bar height plus x174, is larger than the header
        // height, so the first row starts below the header.
        ViewUtil.setPadding(binding.rv, 0, ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x174), 0, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x18));
        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, 1, false), binding.rv);
        // Change animations are turned off so that notifying an item of a change does not fade it.
        if (binding.rv.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is enabled only while the list cannot scroll further up, that
                // is, when it is at the top. This check runs each time the scroll state changes.
                binding.srl.setEnabled(!binding.rv.canScrollVertically(-1));
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The adapter starts with no data; setList fills it once the level requests finish.
        wbrcAdapter = new WBRCAdapter(null, activity, GlideApp.with(context).asDrawable(), true, true, true);
        wbrcAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        wbrcAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WBRCBean.CoursesBean coursesBean_ = (WBRCBean.CoursesBean) adapter.getData().get(position);
            if (coursesBean_ == null) return;
            // Repeated taps on the same view id within ClickUtil's interval are dropped.
            if (ClickUtil.isFastDoubleClick(view.getId())) return;
            // Stored before the branch checks below, so it changes even when a branch then returns
            // early.
            coursesBean = coursesBean_;
            // The row body opens the detail screen with course id 0 when the course is null, while
            // tv_front_l below does nothing in that case.
            if (view.getId() == R.id.sl_content) {
                TeacherWBRCDetailActivity.startActivity(activity, classId, coursesBean.getCourse() != null ? coursesBean.getCourse().getId() : 0);
            } else if (view.getId() == R.id.tv_front_l) {
                if (coursesBean_.getCourse() == null) return;
                TeacherWBRCDetailActivity.startActivity(activity, classId, coursesBean.getCourse() != null ? coursesBean.getCourse().getId() : 0);
            } else if (view.getId() == R.id.tv_publish_l) {
                // Only rows not yet published and having a course can be published. Such rows were
                // flagged with setPublish during loading.
                if (coursesBean_.isPublished()) return;
                if (coursesBean_.getCourse() == null) return;
                TeacherBottomWBRCPublishDialog dialog = TeacherBottomWBRCPublishDialog.newInstance(coursesBean_, true);
                // The dialog reports start and end times as strings. If either is empty nothing is
                // sent and the dialog stays open; otherwise postTask runs and the dialog is
                // dismissed.
                dialog.setOnDateSelectedListener((startTime, endTime) -> {
                    if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) return;
                    postTask(startTime, endTime, coursesBean_.getCourse().getId());
                    dialog.dismissAllowingStateLoss();
                });
                dialog.show(getSupportFragmentManager(), TeacherBottomWBRCPublishDialog.TAG);
            } else if (view.getId() == R.id.v_modify_l) {
                if (coursesBean_.getClassCourse() == null) return;
                // Remembered here because the delete and change-dates options of the dialog below
                // reach deleteTask_ and modifyTask_, which read this field rather than a
                // parameter.
                classCourseId = coursesBean_.getClassCourse().getId();
                TeacherBottomWBRCModifyDialog dialog = TeacherBottomWBRCModifyDialog.newInstance(classId, coursesBean_.getClassCourse().getId());
                // Option 0 reopens the date dialog to change the task's times; option 1 deletes
                // the task. Any other id is ignored.
                dialog.setOnCustomClickListener((v, clickId0) -> {
                    switch (clickId0) {
                        case 0:
                            // 修改任务时间
                            showTaskPublishDialog();
                            break;
                        case 1:
                            // 删除
                            deleteTask();
                            break;
                        default:
                            break;
                    }
                });
                dialog.show(getSupportFragmentManager(), TeacherBottomWBRCModifyDialog.TAG);
            }
        });
        // Returning true consumes long clicks on child views, so they do not also count as regular
        // clicks.
        wbrcAdapter.setOnItemChildLongClickListener((adapter, view, position) -> true);
        binding.rv.setAdapter(wbrcAdapter);

        // The loading spinner is tinted with the app green and shown until the first load ends.
        binding.layoutLoading.pb.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.app_green_new_2), PorterDuff.Mode.MULTIPLY);
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
    }

    @Override
    protected void initData() {
        getLevelCourses();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        if (isRefresh) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int v_id = v.getId();

        if (ClickUtil.isFastDoubleClick(v_id)) return;

        // Tapping the header scrolls the list back to the top. The scroll is posted to the
        // RecyclerView so it runs on its message queue.
        if (v_id == R.id.layout_top) {
            binding.rv.post(() -> binding.rv.smoothScrollToPosition(0));
        } else if (v_id == R.id.v_top_left) {
            onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through SwipeRefreshLayoutUtil with false, and the util is handed
        // refreshData to run.
        SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, false, this::refreshData);
    }

    private void getLevelCourses() {
        // Without a network connection, the loading view is hidden and the empty view shows the
        // no-network image and text.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);

            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);

            return;
        }

        // Without a JWT there is nothing to authorize the request, so loading stops after a toast
        // and the empty view is not shown.
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }

        // When JwtUtil reports that the token needs refreshing, the request runs as the refresh
        // callback. Otherwise it runs at once.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getLevelCourses_);
        } else {
            getLevelCourses_();
        }
    }

    private void getLevelCourses_() {
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());

        // One GET returns the level numbers, each level is emitted on its own, and one courses
        // request is sent per level. Each response is reduced to its course list, and toList
        // gathers all lists into one List of Lists delivered in a single onNext. flatMap merges
        // inner results as they arrive, so the outer list's order need not match the level order.
        // Any failed request ends the chain in onError.
        RxUtil.rx(RetrofitManager.getServiceV2().getTeacherWBRCLevels(headers)
                        .flatMap(new Function<WBRCLevelsBean, ObservableSource<List<Integer>>>() {
                            @Override
                            public ObservableSource<List<Integer>> apply(WBRCLevelsBean levelsBean) throws Exception {
                                return Observable.just(levelsBean.getLevels());
                            }
                        })
                        .flatMap(new Function<List<Integer>, ObservableSource<Integer>>() {
                            @Override
                            public ObservableSource<Integer> apply(List<Integer> levels) throws Exception {
                                return Observable.fromIterable(levels);
                            }
                        })
                        .flatMap(new Function<Integer, ObservableSource<WBRCBean>>() {
                            @Override
                            public ObservableSource<WBRCBean> apply(Integer level) throws Exception {
                                // The headers map is shared by every per-level request, so all of
                                // them carry the same JWT.
                                return RetrofitManager.getServiceV2().getTeacherWBRCLevelCourses(String.valueOf(classId), String.valueOf(level), headers);
                            }
                        })
                        .flatMap(new Function<WBRCBean, ObservableSource<List<WBRCBean.CoursesBean>>>() {
                            @Override
                            public ObservableSource<List<WBRCBean.CoursesBean>> apply(WBRCBean wbrcBean) throws Exception {
                                return Observable.just(wbrcBean.getCourses());
                            }
                        })
                        .toList()
                        .toObservable()
                , new CommonObserver<List<List<WBRCBean.CoursesBean>>>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(List<List<WBRCBean.CoursesBean>> coursesBeans_) {
                        super.onNext(coursesBeans_);

                        // Even when the result is rejected just below, the loading view is hidden;
                        // in that case nothing else on screen changes.
                        ViewUtil.gone(binding.layoutLoading.layoutLoading);

                        if (!NullUtil.isListNotNull(coursesBeans_)) {
                            LogUtil.e("Get教师整本书精读课发布任务错误>>>>>");
                        } else {
                            LogUtil.e("Ge教师整本书精读课发布任务成功>>>>>");

                            // 设定 item 的状态
                            for (List<WBRCBean.CoursesBean> coursesBeans_l : coursesBeans_) {
                                // Maps each endDays value to whether a row has already been given
                                // the sub-title for it. It is built anew for every level list.
                                Map<Integer, Boolean> map_sub_title = new HashMap<>();
                                for (int i = 0; i < coursesBeans_l.size(); i++) {
                                    WBRCBean.CoursesBean coursesBean_self = coursesBeans_l.get(i);
                                    if (coursesBean_self == null) continue;

                                    // 0. set units done
                                    WBRCUtil.setUnitsState(coursesBean_self);

                                    // 1. set course level
                                    if (coursesBean_self.getCourse() != null)
                                        coursesBean_self.setCourseLevel(coursesBean_self.getCourse().getLevel());

                                    // 2. set states
                                    if (NullUtil.isListNotNull(coursesBean_self.getUnits())) {
                                        // A row with units and a class course is already
                                        // published. A row with units but no class course can be
                                        // published. A row without units is marked coming soon.
                                        if (coursesBean_self.getClassCourse() != null) {
                                            coursesBean_self.setPublished(true);

                                            // Start and end times are seconds, so they are
                                            // multiplied by 1000L to compare with the current
                                            // milliseconds. For example, a startTime of 100
                                            // becomes 100000 ms. The comparisons are strict, so
                                            // the exact start or end instant does not count as
                                            // this semester.
                                            long current = System.currentTimeMillis();
                                            if (current < coursesBean_self.getClassCourse().getEndTime() * 1000L
                                                    && current > coursesBean_self.getClassCourse().getStartTime() * 1000L) {
                                                coursesBean_self.setThisSemester(true);
                                            }
                                        } else {
                                            coursesBean_self.setPublish(true);
                                        }
                                    } else {
                                        coursesBean_self.setComingSoon(true);
                                    }

                                    // The first row of each level list gets the section title
                                    // built from its course level. The level was set just above,
                                    // or stays unset when the course is null.
                                    if (i == 0) {
                                        coursesBean_self.setShowTitle(true);
                                        coursesBean_self.setTitle(getString(R.string.reading_12, coursesBean_self.getCourseLevel()));
                                    }
                                }

                                // This second pass again sets unit state and course level, marks
                                // every row as modifiable, and computes days to the end for rows
                                // with a class course.
                                for (int i = 0; i < coursesBeans_l.size(); i++) {
                                    WBRCBean.CoursesBean coursesBean_self = coursesBeans_l.get(i);
                                    if (coursesBean_self == null) continue;

                                    // 0. set units done
                                    WBRCUtil.setUnitsState(coursesBean_self);

                                    // set is modify
                                    coursesBean_self.setModify(true);
                                    // 1. set course level
                                    if (coursesBean_self.getCourse() != null)
                                        coursesBean_self.setCourseLevel(coursesBean_self.getCourse().getLevel());

                                    // 2. set end days, 0 if already ended
                                    if (coursesBean_self.getClassCourse() != null) {
                                        // The end time is compared with the current time in
                                        // seconds. Only a future end gets a day count: both times
                                        // are formatted with the yyyy-MM-dd pattern, so the time
                                        // of day is dropped, and the two strings go to
                                        // TimeUtil.calcIntervalDays. A past or current end becomes
                                        // 0.
                                        if (coursesBean_self.getClassCourse().getEndTime() > (System.currentTimeMillis() / 1000)) {
                                            coursesBean_self.setEndDays(TimeUtil.calcIntervalDays(TimeUtil.formatData("yyyy-MM-dd", coursesBean_self.getClassCourse().getEndTime()), TimeUtil.formatData("yyyy-MM-dd", System.currentTimeMillis() / 1000)));
                                        } else {
                                            coursesBean_self.setEndDays(0);
                                        }

                                        // Each distinct endDays value of this level becomes a key.
                                        // A later row with the same value overwrites it with
                                        // false, which is harmless because all keys start as
                                        // false.
                                        map_sub_title.put(coursesBean_self.getEndDays(), false);
                                    }
                                }

                                // The third pass marks the first row, in list order, for each
                                // distinct endDays value as showing the sub-title. For example,
                                // with endDays 5, 5, 0 the first and third rows get it, and the
                                // second does not because its entry was already set to true.
                                for (int i = 0; i < coursesBeans_l.size(); i++) {
                                    WBRCBean.CoursesBean coursesBean_self_ = coursesBeans_l.get(i);
                                    if (coursesBean_self_ == null) continue;

                                    for (Map.Entry<Integer, Boolean> entry : map_sub_title.entrySet()) {
                                        // Rows without a class course can still match a key if
                                        // their endDays equals it. The test endDays >= 0 excludes
                                        // negative values.
                                        if (entry.getKey() == coursesBean_self_.getEndDays() && coursesBean_self_.getEndDays() >= 0
                                                && !entry.getValue()) {

                                            coursesBean_self_.setShowSubTitle(true);
                                            entry.setValue(true);
                                        }
                                    }
                                }

                                // Rows are appended level by level, so the shared list keeps the
                                // order in which the per-level lists arrived.
                                coursesBeans.addAll(coursesBeans_l);
                            }

                            // The empty view appears only when no level contributed a row. It uses
                            // the no-data image rather than the no-network one.
                            if (NullUtil.isListNotNull(coursesBeans)) {
                                ViewUtil.gone(binding.layoutEmptyNew.layoutEmptyNew);
                                wbrcAdapter.setList(coursesBeans);
                            } else {
                                ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                                binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_data);
                                binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_data);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        LogUtil.e("Get教师整本书精读课发布任务失败>>>>>" + e.getMessage());
                        ViewUtil.gone(binding.layoutLoading.layoutLoading);
                        // On failure, whatever rows were already gathered stay shown. After
                        // refreshData the list was cleared, so a failed reload shows the empty
                        // view.
                        if (NullUtil.isListNotNull(coursesBeans)) {
                            wbrcAdapter.setList(coursesBeans);
                        } else {
                            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_data);
                            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_data);
                        }

                        try {
                            // When the server's error body parses as a V2ErrorBean whose code,
                            // written in decimal, contains "13" anywhere, the user is logged out
                            // through exitLogin. For example, 1301 and 2130 both match. Read or
                            // parse failures are only printed.
                            if (e instanceof HttpException && e != null) {
                                if (((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                                    String errorStr = ((HttpException) e).response().errorBody().string();
                                    V2ErrorBean errorBean = new Gson().fromJson(errorStr, V2ErrorBean.class);
                                    LogUtil.e("ErrorBean>>>>>" + errorBean);
                                    if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                        activity.exitLogin();
                                    }
                                }
                            }
                        } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 发布任务
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param courseId  发布课程
     */
    private void postTask(String startTime, String endTime, int courseId) {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> postTask_(startTime, endTime, courseId));
        } else {
            postTask_(startTime, endTime, courseId);
        }
    }

    private void postTask_(String startTime, String endTime, int courseId) {
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());

        // A form-type multipart body is built only to take its parts. Retrofit sends them as the
        // parts of the request, with the course id as a decimal string.
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("startTime", startTime)
                .addFormDataPart("endTime", endTime)
                .addFormDataPart("courseId", String.valueOf(courseId))
                .build();
        List<MultipartBody.Part> parts = requestBody.parts();

        RxUtil.rx(RetrofitManager.getServiceV2().postTeacherWBRC(String.valueOf(classId), headers, parts), new CommonObserver<Response<Void>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(Response<Void> response) {
                super.onNext(response);

                // Retrofit sets errorBody only on a non-successful HTTP status. In that case the
                // server's message is shown as a toast and the same "13" code test may log the
                // user out. A body that parses to null ends handling with no toast.
                if (response.errorBody() != null) {
                    LogUtil.e("Post整本书精读课任务错误>>>>>");

                    try {
                        // DETAIL: 判断错误类型
                        String errorStr = response.errorBody().string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorStr, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        if (errorBean == null) return;
                        ToastUtil.longCenter(errorBean.getMessage());
                        if (String.valueOf(errorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.e("Post整本书精读课任务成功>>>>>");
                    // On success, the list is reloaded through SwipeRefreshLayoutUtil with true,
                    // and isRefresh is set so the caller will later receive RESULT_OK.
                    SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, true, () -> refreshData());
                    isRefresh = true;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Post整本书精读课任务失败>>>>>" + e.getMessage());

                try {
                    if (e instanceof HttpException) {
                        if (((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                            String errorStr = ((HttpException) e).response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(errorStr, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);

                            // DETAIL: 判断错误类型
                            if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void showTaskPublishDialog() {
        // Reuses the date dialog with false, for the row stored in coursesBean. Empty times are
        // ignored and the dialog stays open.
        TeacherBottomWBRCPublishDialog dialog = TeacherBottomWBRCPublishDialog.newInstance(coursesBean, false);
        dialog.setOnDateSelectedListener((startTime, endTime) -> {
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) return;
            modifyTask(startTime, endTime);
            dialog.dismissAllowingStateLoss();
        });
        dialog.show(getSupportFragmentManager(), TeacherBottomWBRCPublishDialog.TAG);
    }

    /**
     * Changes the start and end times of the task chosen through the modify dialog, after the same
     * network and JWT checks as postTask.
     */
    private void modifyTask(String startTime, String endTime) {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> modifyTask_(startTime, endTime));
        } else {
            modifyTask_(startTime, endTime);
        }
    }

    private void modifyTask_(String startTime, String endTime) {
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());

        // Only the two times are sent. The class id and the stored classCourseId are path values
        // that select the task to change.
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("startTime", startTime)
                .addFormDataPart("endTime", endTime)
                .build();
        List<MultipartBody.Part> parts = requestBody.parts();

        // The response is handled the same way as in postTask_: an error body can show a toast or
        // log the user out, and success reloads the list and sets isRefresh.
        RxUtil.rx(RetrofitManager.getServiceV2().putTeacherWBRC(String.valueOf(classId), String.valueOf(classCourseId), headers, parts), new CommonObserver<Response<Void>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(Response<Void> response) {
                super.onNext(response);

                if (response.errorBody() != null) {
                    LogUtil.e("Put整本书精读课任务错误>>>>>");

                    try {
                        // DETAIL: 判断错误类型
                        String errorStr = response.errorBody().string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorStr, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        if (errorBean == null) return;
                        ToastUtil.longCenter(errorBean.getMessage());
                        if (String.valueOf(errorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.e("Put整本书精读课任务成功>>>>>");
                    SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, true, () -> refreshData());
                    isRefresh = true;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Put整本书精读课任务失败>>>>>" + e.getMessage());

                try {
                    if (e instanceof HttpException) {
                        if (((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                            String errorStr = ((HttpException) e).response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(errorStr, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);

                            // DETAIL: 判断错误类型
                            if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes the task whose classCourseId was stored when the modify control was tapped, after
     * the network and JWT checks. It is only reached from option 1 of the modify dialog.
     */
    private void deleteTask() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::deleteTask_);
        } else {
            deleteTask_();
        }
    }

    private void deleteTask_() {
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());

        // Sends no body; the class id and classCourseId in the path select the task. Success
        // reloads the list, and error handling matches the other requests.
        RxUtil.rx(RetrofitManager.getServiceV2().deleteTeacherWBRC(String.valueOf(classId), String.valueOf(classCourseId), headers), new CommonObserver<Response<Void>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(Response<Void> response) {
                super.onNext(response);

                if (response.errorBody() != null) {
                    LogUtil.e("Delete整本书精读课任务错误>>>>>");

                    try {
                        // DETAIL: 判断错误类型
                        String errorStr = response.errorBody().string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorStr, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        if (errorBean == null) return;
                        ToastUtil.longCenter(errorBean.getMessage());
                        if (String.valueOf(errorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.e("Delete整本书精读课任务成功>>>>>");
                    SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, true, () -> refreshData());
                    isRefresh = true;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Delete整本书精读课任务失败>>>>>" + e.getMessage());

                try {
                    if (e instanceof HttpException) {
                        if (((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                            String errorStr = ((HttpException) e).response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(errorStr, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);

                            // DETAIL: 判断错误类型
                            if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    // 数据刷新
    private void refreshData() {
        // If there is no network, the current rows are kept and only the loading view is hidden.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }

        // Clearing first is needed because the load appends to coursesBeans. Without it, every
        // reload would add the same rows again.
        coursesBeans.clear();
        // The adapter is emptied too, so the old rows do not stay visible while the new requests
        // run.
        wbrcAdapter.setList(null);

        getLevelCourses();
    }
}
