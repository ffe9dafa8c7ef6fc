/*
 * Shows a student's library of whole-book reading courses, with the courses currently being read
 * first and then every course grouped by level. Loading runs in two stages in a fixed order.
 * getLearningCourses checks the network and the JWT, fetches the in-progress courses and prepends
 * them to the shared coursesBeans list. Its success and error handlers both then call
 * getLevelCourses, which fetches the level list, requests each level's courses and appends them;
 * only this stage hands the list to the adapter and hides the loading view. Pull-to-refresh and a
 * RESULT_OK return for request code 1014 clear the list and restart the chain through refreshData.
 */
package com.weldaro.readbook.ui.activity.discover;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.weldaro.readbook.databinding.ActivityStudentWbrcLibraryBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.reading.StudentWBRCActivity;
import com.weldaro.readbook.ui.activity.reading.StudentWBRCDetailActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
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

import retrofit2.HttpException;

/**
 * 学生整本书精读图书馆界面
 */
public class StudentWBRCLibraryActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in getLayoutView; initView, the click handlers and both loaders dereference it.
     */
    private ActivityStudentWbrcLibraryBinding binding;

    private WBRCAdapter wbrcAdapter;
    /**
     * Shared accumulator for both loading stages: the in-progress stage inserts at index 0 and the
     * level stage appends. It is cleared only in refreshData, so starting the chain again without
     * that call would duplicate entries. Example: 2 in-progress courses plus two levels of 3
     * courses each give 8 items, the 2 in-progress ones first.
     */
    private final List<WBRCBean.CoursesBean> coursesBeans = new ArrayList<>();

    public static void startActivity(Activity from) {
        // A null caller is ignored and nothing is started.
        if (null == from) {
            return;
        }
        Intent intent = new Intent(from, StudentWBRCLibraryActivity.class);
        IntentUtil.start(from, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //整本书精读返回刷新
        if (resultCode == RESULT_OK && requestCode == 1014) {
            // Request code 1014 is the one passed to WebActivity.startActivityForResult when a
            // unit is opened, so finishing a unit reloads the whole list. Unlike onRefresh, this
            // passes true.
            SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, true, this::refreshData);
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityStudentWbrcLibraryBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity)
                .init();
    }

    @Override
    protected void initView() {
        binding.srl.setOnRefreshListener(this);
        binding.srl.setColorSchemeResources(R.color.app_green_new_3);

        // The top bar's height is the status bar height plus the x152 dimension, and its top
        // padding equals the status bar height, so its content sits below the status bar. Example:
        // a 72px status bar and a 150px dimension give a 222px bar with 72px of padding.
        ViewUtil.setWidthAndHeight(binding.layoutTop.top, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152));
        ViewUtil.setPadding(binding.layoutTop.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);

        binding.layoutTop.top.setOnClickListener(this);
        binding.layoutTop.vTopLeft.setOnClickListener(this);
        binding.layoutTop.tvTopLeft.setText(R.string.title_wbr_library);

        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rv);
        // Turning off change animations keeps item change updates, such as expanding or
        // collapsing, from running the default change animation.
        if (null != binding.rv.getItemAnimator()) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //rv在最顶上时才允许下拉刷新
                binding.srl.setEnabled(!binding.rv.canScrollVertically(-1));
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Starts with no data; rows arrive later through setList in the level stage.
        wbrcAdapter = new WBRCAdapter(null, activity, GlideApp.with(context).asDrawable(), false, true, true);
        wbrcAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        wbrcAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter's data, which is coursesBeans after setList. A null
            // entry ends the click.
            WBRCBean.CoursesBean coursesBean = (WBRCBean.CoursesBean) adapter.getData().get(position);
            if (coursesBean == null) {
                return;
            }

            if (view.getId() == R.id.tv_more) {
                // Each navigation branch drops a repeated tap that comes too quickly after the
                // previous one.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                //在读更多
                StudentWBRCActivity.startActivity(activity);
            } else if (view.getId() == R.id.sl_content) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                //整本书精读详情页
                if (null == coursesBean.getCourse()) {
                    return;
                }
                // A course without its course object cannot supply an id, so the tap is ignored.
                StudentWBRCDetailActivity.startActivity(activity, coursesBean.getCourse().getId(), false);
            } else if (view.getId() == R.id.v_expand_collapse_l || view.getId() == R.id.v_expand_collapse_s) {
                // The row's current views are passed so the adapter can animate them. isExpand
                // decides between collapsing and expanding.
                View view_cl_book_l = adapter.getViewByPosition(position, R.id.cl_book_l);
                View view_cl_book_s = adapter.getViewByPosition(position, R.id.cl_book_s);
                View view_cl_units = adapter.getViewByPosition(position, R.id.cl_units);

                if (coursesBean.isExpand()) {
                    wbrcAdapter.collapse(view_cl_book_l, view_cl_book_s, view_cl_units, coursesBean);
                } else {
                    wbrcAdapter.expand(view_cl_book_l, view_cl_book_s, view_cl_units, coursesBean);
                }
            } else if (view.getId() == R.id.layout_unit_top || view.getId() == R.id.layout_unit_bottom) {
                WBRCBean.CoursesBean.UnitsBean unitsBean;
                // The top unit layout maps to the unit at getLearningUnitIndex and the bottom one
                // to the next unit. Example: learning index 2 opens unit 2 from the top layout and
                // unit 3 from the bottom one.
                if (view.getId() == R.id.layout_unit_top) {
                    unitsBean = coursesBean.getUnits().get(coursesBean.getLearningUnitIndex());
                } else {
                    unitsBean = coursesBean.getUnits().get(coursesBean.getLearningUnitIndex() + 1);
                }
                if (unitsBean == null) {
                    return;
                }
                // A unit whose state is 1, or that has no URL, shows a toast instead of opening.
                if (unitsBean.getUnitState() == 1 || TextUtils.isEmpty(unitsBean.getUrl())) {
                    ToastUtil.shortCenter(R.string.reading_15);
                    return;
                }

                WebActivity.startActivityForResult(activity, unitsBean.getUrl(), false, null, 0, 0, 0, true, true, 10013, 1014);
            }
        });
        // Returning true consumes every child long click, so nothing else reacts to it.
        wbrcAdapter.setOnItemChildLongClickListener((adapter, view, position) -> true);
        binding.rv.setAdapter(wbrcAdapter);

        //loading
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
    }

    @Override
    protected void initData() {
        getLearningCourses();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_top) {
            // Posting the scroll runs it after any pending layout pass.
            binding.rv.post(() -> binding.rv.smoothScrollToPosition(0));
        } else if (v.getId() == R.id.v_top_left) {
            onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, false, this::refreshData);
    }

    /**
     * -----------------------------------在读-----------------------------------
     **/
    private void getLearningCourses() {
        // With no network, the no-network empty page is shown and the level stage never runs.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));

            //非loading
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            //空页面
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }

        // With no JWT, only the loading view is hidden. No empty page is shown and the level stage
        // is not reached.
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        // When the token needs refreshing, the request runs as the refresh callback, so it reads
        // the refreshed JWT.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getLearningCourses_);
        } else {
            getLearningCourses_();
        }
    }

    private void getLearningCourses_() {
        // The header is read at call time, after any refresh, from app.getJwt.
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());

        Observable<WBRCBean> observable = RetrofitManager.getServiceV2().getStudentWBRCLearning(headers, "learning");
        RxUtil.rx(observable, new CommonObserver<WBRCBean>(activity) {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(@NonNull WBRCBean wbrcBean) {
                super.onNext(wbrcBean);
                // A null or empty course list adds nothing, but the level stage still runs below.
                if (!NullUtil.isListNotNull(wbrcBean.getCourses())) {
                    LogUtil.e("Get学生整本书精读库在读中错误>>>>>");
                } else {
                    LogUtil.e("Get学生整本书精读库在读中成功>>>>>");
                    // The first pass sets flags on each course. The level comes from course.level,
                    // and finish or learning comes from the progress string. thisSemester is set
                    // when now lies strictly between the class start and end times, which are
                    // treated as seconds. Example: start 1000 and end 2000 give a window of
                    // 1,000,000 to 2,000,000 ms, so now = 1,500,000 sets it.
                    for (int i = 0; i < wbrcBean.getCourses().size(); i++) {
                        WBRCBean.CoursesBean coursesBean = wbrcBean.getCourses().get(i);
                        if (null != coursesBean) {
                            if (null != coursesBean.getCourse()) {
                                coursesBean.setCourseLevel(coursesBean.getCourse().getLevel());
                            }
                            if (null != coursesBean.getStudentCourse()) {
                                if ("finished".equals(coursesBean.getStudentCourse().getProgress())) {
                                    coursesBean.setFinish(true);
                                } else if ("learning".equals(coursesBean.getStudentCourse().getProgress())) {
                                    coursesBean.setLearning(true);
                                }
                            }
                            if (null != coursesBean.getClassCourse()) {
                                long lessonTimeStampEnd = System.currentTimeMillis();
                                if (lessonTimeStampEnd < coursesBean.getClassCourse().getEndTime() * 1000L && lessonTimeStampEnd > coursesBean.getClassCourse().getStartTime() * 1000L) {
                                    //合法在读
                                    coursesBean.setThisSemester(true);
                                }
                            }
                        }
                    }

                    // The second pass runs after every flag is set. Only the first course gets the
                    // reading_14 section title, and each course then has its unit states computed.
                    for (int i = 0; i < wbrcBean.getCourses().size(); i++) {
                        WBRCBean.CoursesBean coursesBean = wbrcBean.getCourses().get(i);
                        if (null != coursesBean) {
                            if (i == 0) {
                                coursesBean.setShowTitle(true);
                                coursesBean.setTitle(getString(R.string.reading_14));
                            }

                            //设置单元状态
                            WBRCUtil.setUnitsState(coursesBean);
                        }
                    }

                    // Prepending keeps the in-progress block ahead of the level blocks appended
                    // later.
                    coursesBeans.addAll(0, wbrcBean.getCourses());
                }

                //继续查询全部等级
                getLevelCourses();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                LogUtil.e("Get学生整本书精读库在读中失败>>>>>" + e.getMessage());
                // For an HTTP error, the error body is parsed as V2ErrorBean. Any code whose
                // decimal text contains "13", such as 13 or 1301, logs the user out. Read or JSON
                // failures are only printed.
                try {
                    if (e instanceof HttpException && null != e && null != ((HttpException) e).response() && null != ((HttpException) e).response().errorBody()) {
                        String errorString = ((HttpException) e).response().errorBody().string();

                        Gson gson = new Gson();
                        V2ErrorBean errorBean = gson.fromJson(errorString, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        //exit token
                        if (null != errorBean && String.valueOf(errorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException jsonSyntaxException) {
                    jsonSyntaxException.printStackTrace();
                }

                //根据等级获取课程
                getLevelCourses();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * -----------------------------------全部-----------------------------------
     **/
    private void getLevelCourses() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));

            //非loading
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            //空页面
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }

        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getLevelCourses_);
        } else {
            getLevelCourses_();
        }
    }

    private void getLevelCourses_() {
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());

        // The first response's levels are emitted one by one, and each triggers its own courses
        // request; the courses lists are then collected. flatMap merges the inner requests, so the
        // level groups come in the order their responses arrive. If any request fails, or a null
        // levels or courses list is returned (RxJava 2 rejects null items), the whole chain goes
        // to onError.
        Observable observable = RetrofitManager.getServiceV2().getStudentWBRCLevels(headers)
                .flatMap(new Function<WBRCLevelsBean, ObservableSource<List<Integer>>>() {
                    @Override
                    public ObservableSource<List<Integer>> apply(WBRCLevelsBean wbrcLevelsBean) throws Exception {
                        return Observable.just(wbrcLevelsBean.getLevels());
                    }
                }).flatMap(new Function<List<Integer>, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(List<Integer> ids) throws Exception {
                        return Observable.fromIterable(ids);
                    }
                }).flatMap(new Function<Integer, ObservableSource<WBRCBean>>() {
                    @Override
                    public ObservableSource<WBRCBean> apply(Integer level) throws Exception {
                        // Each level is sent as a string parameter. Every per-level request reuses
                        // the same header map.
                        return RetrofitManager.getServiceV2().getStudentWBRCLevelCourses(headers, String.valueOf(level));
                    }
                }).flatMap(new Function<WBRCBean, ObservableSource<List<WBRCBean.CoursesBean>>>() {
                    @Override
                    public ObservableSource<List<WBRCBean.CoursesBean>> apply(WBRCBean wbrcBean) throws Exception {
                        return Observable.just(wbrcBean.getCourses());
                    }
                }).toList()//合并数据
                .toObservable();

        RxUtil.rx(observable, new CommonObserver<List<List<WBRCBean.CoursesBean>>>(activity) {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(@NonNull List<List<WBRCBean.CoursesBean>> courses) {
                super.onNext(courses);
                //loading
                ViewUtil.gone(binding.layoutLoading.layoutLoading);

                if (!NullUtil.isListNotNull(courses)) {
                    LogUtil.e("Get学生整本书精读库错误>>>>>");
                } else {
                    LogUtil.e("Get学生整本书精读库成功>>>>>");

                    // Each level group gets the same flag pass as the in-progress courses. The
                    // first course of each group gets a reading_12 title formatted with its level.
                    for (List<WBRCBean.CoursesBean> eachLevelCourses : courses) {
                        for (int i = 0; i < eachLevelCourses.size(); i++) {
                            WBRCBean.CoursesBean coursesBean = eachLevelCourses.get(i);
                            if (null != coursesBean) {
                                if (null != coursesBean.getCourse()) {
                                    coursesBean.setCourseLevel(coursesBean.getCourse().getLevel());
                                }
                                if (null != coursesBean.getStudentCourse()) {
                                    if ("finished".equals(coursesBean.getStudentCourse().getProgress())) {
                                        coursesBean.setFinish(true);
                                    } else if ("learning".equals(coursesBean.getStudentCourse().getProgress())) {
                                        coursesBean.setLearning(true);
                                    }
                                }
                                if (null != coursesBean.getClassCourse()) {
                                    long lessonTimeStampEnd = System.currentTimeMillis();
                                    if (lessonTimeStampEnd < coursesBean.getClassCourse().getEndTime() * 1000L && lessonTimeStampEnd > coursesBean.getClassCourse().getStartTime() * 1000L) {
                                        //合法在读
                                        coursesBean.setThisSemester(true);
                                    }
                                }
                            }
                        }

                        for (int i = 0; i < eachLevelCourses.size(); i++) {
                            WBRCBean.CoursesBean coursesBean = eachLevelCourses.get(i);
                            if (null != coursesBean) {
                                if (i == 0) {
                                    coursesBean.setShowTitle(true);
                                    coursesBean.setTitle(getString(R.string.reading_12, coursesBean.getCourseLevel()));
                                }

                                //设置单元状态
                                WBRCUtil.setUnitsState(coursesBean);
                            }
                        }

                        // Appended after the in-progress items, group by group.
                        coursesBeans.addAll(eachLevelCourses);
                    }
                }

                // The choice uses the accumulated list, so in-progress courses alone are still
                // shown when no level returned courses.
                if (NullUtil.isListNotNull(coursesBeans)) {
                    ViewUtil.gone(binding.layoutEmptyNew.layoutEmptyNew);
                    wbrcAdapter.setList(coursesBeans);
                } else {
                    //空页面
                    ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                    binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_data);
                    binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_data);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                LogUtil.e("Get学生整本书精读库失败>>>>>" + e.getMessage());
                //loading
                ViewUtil.gone(binding.layoutLoading.layoutLoading);

                // After a failure, any in-progress courses already collected are still shown.
                if (NullUtil.isListNotNull(coursesBeans)) {
                    wbrcAdapter.setList(coursesBeans);
                } else {
                    //空页面
                    ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                    binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_data);
                    binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_data);
                }

                try {
                    // Same logout check as the in-progress stage: an error code containing "13"
                    // calls exitLogin.
                    if (e instanceof HttpException && null != e && null != ((HttpException) e).response() && null != ((HttpException) e).response().errorBody()) {
                        String errorString = ((HttpException) e).response().errorBody().string();

                        Gson gson = new Gson();
                        V2ErrorBean errorBean = gson.fromJson(errorString, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        //exit token
                        if (null != errorBean && String.valueOf(errorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException jsonSyntaxException) {
                    jsonSyntaxException.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void refreshData() {
        // With no network, the loading view is hidden and the current list is left in place.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));

            //非loading
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }

        // The list is cleared before refetching so the prepend and append steps don't duplicate
        // rows. The adapter is also emptied while the reload runs.
        coursesBeans.clear();
        wbrcAdapter.setList(null);
        getLearningCourses();
    }

}
