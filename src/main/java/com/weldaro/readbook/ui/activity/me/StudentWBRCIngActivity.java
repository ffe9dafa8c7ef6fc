/*
 * Shows the student's whole-book courses that are currently being learned, requested from the V2
 * service with the "learning" filter in a pull-to-refresh list. initData calls getLearningCourses,
 * which checks the network and the JWT and may refresh the token before getLearningCourses_ sends
 * the request. The response is annotated in two passes (course level, finished/learning flags,
 * current-semester flag, section title and unit states) and then appended to the shared
 * coursesBeans list that backs the adapter. refreshData clears that list before reloading, and it
 * is reached from pull-to-refresh and from returning with RESULT_OK from a unit's web page. An
 * empty or failed response adds a single placeholder item that shows the empty state inside the
 * list.
 */
package com.weldaro.readbook.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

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
import com.weldaro.readbook.databinding.ActivityStudentWbrcIngBinding;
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

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

/**
 * 整本书精读库——正在学
 */
public class StudentWBRCIngActivity extends BaseActivity
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private ActivityStudentWbrcIngBinding binding;
    private WBRCAdapter wbrcAdapter; // 课程Adapter
    /**
     * Rows shown by the adapter; responses only ever add to it, and refreshData is the one place
     * that clears it, so a reload that skipped the clear would show each course twice.
     */
    private final List<WBRCBean.CoursesBean> coursesBeans = new ArrayList<>(); // 课程集合

    /**
     * 启动
     *
     * @param activity 当前Activity
     */
    public static void startActivity(Activity activity) {
        // A null caller has no context to start from, so nothing is launched.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, StudentWBRCIngActivity.class);
        IntentUtil.start(activity, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1014 is the request code passed to WebActivity when a unit is opened; on RESULT_OK the
        // list is reloaded with true passed to the refresh helper, where the swipe gesture passes
        // false.
        if (resultCode == RESULT_OK && requestCode == 1014) {
            SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, true,
                    this::refreshData);
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityStudentWbrcIngBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity)
                .init();
    }

    @Override
    protected void initView() {
        // 下拉刷新
        binding.srl.setOnRefreshListener(this);
        binding.srl.setColorSchemeResources(R.color.app_green_new_3);

        // Top bar height = status bar height + the x152 dimension; the padding below then pushes
        // the bar's content beneath the status bar.
        int height = ImmersionBar.getStatusBarHeight(activity) +
                ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152);
        ViewUtil.setWidthAndHeight(binding.layoutTop.top,
                DimenUtil.getWidthInPx(), height);
        ViewUtil.setPadding(binding.layoutTop.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);

        // Tapping the top bar scrolls the list back to the first row; see onClick.
        binding.layoutTop.top.setOnClickListener(this);
        binding.layoutTop.vTopLeft.setOnClickListener(this);

        binding.layoutTop.tvTopLeft.setText(R.string.title_wbr);

        // 纵向列表
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context,
                1, false);
        RecyclerViewUtil.config(linearLayoutManager, binding.rv);
        // The item animator can be null, and the cast assumes the default SimpleItemAnimator.
        if (binding.rv.getItemAnimator() != null) {
            // 关闭条目变化动画
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // 监听RecyclerView滚动，仅在列表位于顶部时允许下拉刷新
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (binding.rv.canScrollVertically(-1)) {
                    // 向上可以滚动，下拉刷新失效
                    binding.srl.setEnabled(false);
                } else {
                    // 向上不能滚动，下拉刷新可用
                    binding.srl.setEnabled(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The adapter starts with no data; getLearningCourses_ later supplies coursesBeans through
        // setList.
        wbrcAdapter = new WBRCAdapter(null, activity,
                GlideApp.with(context).asDrawable(), false, true, true);
        wbrcAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        wbrcAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // Each child-click handler below works on the course at the clicked position; a null
            // entry ignores the click.
            WBRCBean.CoursesBean coursesBean = (WBRCBean.CoursesBean) adapter.getData().get(i);
            if (coursesBean == null) {
                return;
            }

            // 课程
            if (view.getId() == R.id.tv_more) {
                // 更多
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }

                StudentWBRCActivity.startActivity(activity);
            } else if (view.getId() == R.id.sl_content) {
                // 点击课程跳转详情
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }

                // The detail screen needs the nested course's id, so a course without one is not
                // opened.
                if (coursesBean.getCourse() == null) {
                    return;
                }
                StudentWBRCDetailActivity.startActivity(activity, coursesBean.getCourse().getId(), true);
            } else if (view.getId() == R.id.v_expand_collapse_l
                    || view.getId() == R.id.v_expand_collapse_s) {
                // The row's large-book, small-book and units views are looked up by position, and
                // the course's isExpand flag picks whether the adapter collapses or expands them.
                View vL = adapter.getViewByPosition(i, R.id.cl_book_l);
                View vS = adapter.getViewByPosition(i, R.id.cl_book_s);
                View vU = adapter.getViewByPosition(i, R.id.cl_units);
                if (coursesBean.isExpand()) {
                    wbrcAdapter.collapse(vL, vS, vU, coursesBean);
                } else {
                    wbrcAdapter.expand(vL, vS, vU, coursesBean);
                }
            } else if(view.getId() == R.id.layout_unit_top
                    || view.getId() == R.id.layout_unit_bottom) {
                // The top unit layout is the unit at learningUnitIndex and the bottom one is the
                // next unit; for index 2 the top opens unit 2 and the bottom opens unit 3.
                WBRCBean.CoursesBean.UnitsBean unitsBean;
                if (view.getId() == R.id.layout_unit_top) {
                    unitsBean = coursesBean.getUnits().get(coursesBean.getLearningUnitIndex());
                } else {
                    unitsBean = coursesBean.getUnits().get(coursesBean.getLearningUnitIndex() + 1);
                }

                if (unitsBean == null) {
                    return;
                }

                // A unit whose state is 1, or that has no URL, shows a toast instead of opening
                // the web page.
                if (unitsBean.getUnitState() == 1
                        || TextUtils.isEmpty(unitsBean.getUrl())) {
                    ToastUtil.shortCenter(R.string.reading_15);
                    return;
                }

                // Opened for a result with request code 1014, so finishing with RESULT_OK triggers
                // the reload in onActivityResult.
                WebActivity.startActivityForResult(activity, unitsBean.getUrl(),
                        false,
                        null,
                        0,
                        0,
                        0,
                        true,
                        true,
                        10013,
                        1014);
            }
        });
        // Long clicks on child views are consumed by returning true and do nothing else.
        wbrcAdapter.setOnItemChildLongClickListener((adapter, view, position) -> true);
        binding.rv.setAdapter(wbrcAdapter);

        // The loading layout stays visible until a response arrives or an early exit in
        // getLearningCourses or refreshData hides it.
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
    }

    @Override
    protected void initData() {
        getLearningCourses();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The double-click guard is keyed by view id, so each button is throttled separately.
        if (ClickUtil.isFastDoubleClick(id)) {
            return;
        }

        if (id == R.id.layout_top) {
            // Posted so the scroll runs after any pending layout pass of the list.
            binding.rv.post(() -> binding.rv.smoothScrollToPosition(0));
        } else if (id == R.id.v_top_left) {
            // 返回
            onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        // Passes false, unlike the reload after a web page result, which passes true.
        SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, false,
                this::refreshData);
    }

    /**
     * 获取学习中课程
     */
    private void getLearningCourses() {
        // Offline: the spinner is replaced by the empty layout with the no-network image and text.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }

        // Without a token only the spinner is hidden, and the list keeps whatever it already
        // shows.
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }

        // When the token needs refreshing, the request runs from the refresh callback instead of
        // directly.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getLearningCourses_);
        } else {
            getLearningCourses_();
        }
    }

    /**
     * 获取学习中课程
     */
    private void getLearningCourses_() {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("AUTHORIZATION", app.getJwt());

        // The token goes in the AUTHORIZATION header, and "learning" is the filter sent with the
        // request.
        RxUtil.rx(RetrofitManager.getServiceV2().getStudentWBRCLearning(headMap, "learning"),
                new CommonObserver<WBRCBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(WBRCBean value) {
                super.onNext(value);
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                // A missing or empty course list becomes one placeholder row carrying the section
                // title, the no-data image and the empty text, so the empty state is drawn by the
                // adapter.
                if (!NullUtil.isListNotNull(value.getCourses())) {
                    LogUtil.e("Get学生整本书精读库在读中错误>>>>>");
                    WBRCBean.CoursesBean coursesBean = new WBRCBean.CoursesBean();
                    coursesBean.setShowTitle(true);
                    coursesBean.setTitle(getString(R.string.reading_14));
                    coursesBean.setEmptyImg(R.drawable.img_reading_no_data);
                    coursesBean.setEmptyText(R.string.empty_no_course_ing);
                    coursesBeans.add(coursesBean);
                } else {
                    LogUtil.e("Get学生整本书精读库在读中成功>>>>>");

                    // 第一次遍历，设置课程状态
                    WBRCBean.CoursesBean coursesBean;
                    // The first pass derives per-course flags from the nested course,
                    // studentCourse and classCourse objects; null entries are skipped.
                    for (int i = 0; i < value.getCourses().size(); i++) {
                        coursesBean = value.getCourses().get(i);
                        if (coursesBean == null) {
                            continue;
                        }

                        if (coursesBean.getCourse() != null) {
                            coursesBean.setCourseLevel(coursesBean.getCourse().getLevel());
                        }

                        // 学生课程进度
                        if (coursesBean.getStudentCourse() != null) {
                            // A progress of "finished" sets the finish flag and "learning" sets
                            // the learning flag; any other value sets neither.
                            if ("finished".equals(coursesBean.getStudentCourse().getProgress())) {
                                // 此班级是否结束
                                coursesBean.setFinish(true);
                            } else if ("learning".equals(coursesBean.getStudentCourse().getProgress())) {
                                // 此班级是否正在学
                                coursesBean.setLearning(true);
                            }
                        }

                        // 本学期
                        if (coursesBean.getClassCourse() != null) {
                            long nowTime = System.currentTimeMillis();
                            // Start and end times are multiplied by 1000 to compare them in
                            // milliseconds with the clock; for a start of 1,000 s the bound is
                            // 1,000,000 ms, and both bounds are exclusive.
                            if (nowTime < (coursesBean.getClassCourse().getEndTime() * 1000L)
                                    && nowTime > (coursesBean.getClassCourse().getStartTime() * 1000L)) {
                                // 根据时间判断是否为本学期
                                coursesBean.setThisSemester(true);
                            }
                        }
                    }

                    // 第二次遍历，设置数据
                    for (int i = 0; i < value.getCourses().size(); i++) {
                        coursesBean = value.getCourses().get(i);
                        if (coursesBean == null) {
                            continue;
                        }

                        // Only the entry at index 0 gets the section title; if that entry is null
                        // it is skipped and no row carries the title.
                        if (i == 0) {
                            coursesBean.setShowTitle(true);
                            coursesBean.setTitle(getString(R.string.reading_14));
                        }

                        // Unit states are computed after the first pass, once the course flags are
                        // set.
                        WBRCUtil.setUnitsState(coursesBean);
                    }

                    coursesBeans.addAll(value.getCourses());
                }

                // The adapter is handed the accumulated list, which holds at least the placeholder
                // or the appended courses at this point.
                if (NullUtil.isListNotNull(coursesBeans)) {
                    wbrcAdapter.setList(coursesBeans);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get学生整本书精读库在读中失败>>>>>" + e.getMessage());
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                // A failed request shows the same placeholder row as an empty response.
                WBRCBean.CoursesBean coursesBean = new WBRCBean.CoursesBean();
                coursesBean.setShowTitle(true);
                coursesBean.setTitle(getString(R.string.reading_14));
                coursesBean.setEmptyImg(R.drawable.img_reading_no_data);
                coursesBean.setEmptyText(R.string.empty_no_course_ing);
                coursesBeans.add(coursesBean);

                wbrcAdapter.setList(coursesBeans);

                try {
                    // For an HTTP error the error body is read and parsed as V2ErrorBean; if the
                    // decimal form of its code contains "13" the user is logged out, so a code of
                    // 1301 or 2130 both trigger exitLogin.
                    if (e instanceof HttpException) {
                        // HTTP错误
                        if (e != null
                                && ((HttpException) e).response() != null
                                && ((HttpException) e).response().errorBody() != null) {
                            String errorBody = ((HttpException) e).response().errorBody().string();
                            Gson gson = new Gson();
                            V2ErrorBean errorBean =
                                    gson.fromJson(errorBody, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            if ((errorBean != null) && String.valueOf(errorBean.getCode()).contains("13")) {
                                StudentWBRCIngActivity.this.activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException
                        | JsonSyntaxException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Offline: only a toast is shown and the spinner hidden, and the current rows are kept.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }

        // Cleared before reloading because the response callbacks append to this list instead of
        // replacing it.
        coursesBeans.clear();
        wbrcAdapter.setList(null);

        getLearningCourses();
    }
}
