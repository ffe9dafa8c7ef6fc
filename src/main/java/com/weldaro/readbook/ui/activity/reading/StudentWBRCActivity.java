/*
 * Shows a paged, pull-to-refresh list of the student's started reading courses and lets the user
 * expand a course card, open its detail screen or open a unit's web page. initView wires the
 * header bar, the refresh layout, the RecyclerView and the adapter, and initData starts the first
 * request. getCourses checks the network and the JWT, refreshing the JWT first when needed, before
 * getCourses_ sends the paged request. Responses are prepared and then shown or appended. The page
 * counter and coursesBeans are shared by load more, pull-to-refresh and the reload that runs when
 * a unit web page returns OK.
 */
package com.weldaro.readbook.ui.activity.reading;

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
import com.weldaro.readbook.databinding.ActivityStudentWbrcBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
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
import com.weldaro.readbook.view.LoadMoreView_WBRC;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

/**
 * 学生整本书精读课程Activity
 */
public class StudentWBRCActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private ActivityStudentWbrcBinding binding;
    /**
     * Sent as the "limit" query parameter on every request.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * 1-based number of the page last requested. It is set to 1 on the first load and on each
     * refresh, raised by load more, lowered again when that load fails, and set to 0 when the
     * first page is empty or fails.
     */
    private int page;
    private WBRCAdapter wbrcAdapter;
    /**
     * Collects every course loaded since the last refresh. refreshData clears it, and it is handed
     * to the adapter with setList when page 1 arrives.
     */
    private final List<WBRCBean.CoursesBean> coursesBeans = new ArrayList<>();

    /**
     * Does nothing for a null activity.
     */
    public static void startActivity(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, StudentWBRCActivity.class);
        IntentUtil.start(activity, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1014 is the one passed to WebActivity in the unit click handler, so
        // returning OK from a unit page reloads the list from page 1. This passes true to
        // SwipeRefreshLayoutUtil, where a manual swipe passes false.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1014) {
                SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, true, this::refreshData);
            }
        }
    }

    // Override----------------------------------------------------------------------------------------------------------

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityStudentWbrcBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // 初始化状态栏
        ImmersionBar.with(activity).init();
    }

    @Override
    protected void initView() {
        // 设置刷新控件
        binding.srl.setOnRefreshListener(this);
        binding.srl.setColorSchemeResources(R.color.app_green_new_3);

        // 设置Top
        // 重新设置 layoutTop 的宽高
        ViewUtil.setWidthAndHeight(binding.layoutTop.top, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152));
        ViewUtil.setPadding(binding.layoutTop.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        // Tapping anywhere on the header scrolls the list back to the first item; see onClick.
        binding.layoutTop.top.setOnClickListener(this);
        binding.layoutTop.vTopLeft.setOnClickListener(this);
        binding.layoutTop.tvTopLeft.setText(R.string.title_wbr);
        ViewUtil.visible(binding.layoutTop.tvTopRight);
        binding.layoutTop.tvTopRight.setText(R.string.reading_13);
        binding.layoutTop.tvTopRight.setOnClickListener(this);

        // 设置 RecyclerView 控件
        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rv);
        // The item animator can be null, so the cast only runs when one is set.
        if (binding.rv.getItemAnimator() != null) {
            // 防止Item change动画（item闪烁）
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 解决SwipeRefreshLayout和RecyclerView的滑动事件冲突
                // 滑动RecyclerView时禁用SwipeRefreshLayout
                binding.srl.setEnabled(!binding.rv.canScrollVertically(-1));
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // 设置 WBRCAdapter 适配器
        wbrcAdapter = new WBRCAdapter(null, activity, GlideApp.with(context).asDrawable(), false, false, true);
        wbrcAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // 设置加载更多控件
        wbrcAdapter.getLoadMoreModule().setEnableLoadMore(true);
        wbrcAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView_WBRC(0));
        // The page is raised before the request. getCourses and onError undo the step if the load
        // cannot be done.
        wbrcAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page += 1;
            getCourses();
        });
        // 设置点击事件
        wbrcAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The clicked item is read from the adapter's data by position, and null items are
            // ignored.
            WBRCBean.CoursesBean coursesBean = (WBRCBean.CoursesBean) adapter.getData().get(position);
            if (coursesBean == null) return;
            if (view.getId() == R.id.tv_more) {
                // More
                if (ClickUtil.isFastDoubleClick()) return;
                startActivity(activity);
            } else if (view.getId() == R.id.sl_content) {
                // ShadowLayout
                if (ClickUtil.isFastDoubleClick()) return;
                // 跳转到整本书精读课程详情界面
                if (coursesBean.getCourse() == null) return;
                StudentWBRCDetailActivity.startActivity(activity, coursesBean.getCourse().getId(), true);
            } else if (view.getId() == R.id.v_expand_collapse_l || view.getId() == R.id.v_expand_collapse_s) {
                // 展开/收起
                View l = adapter.getViewByPosition(position, R.id.cl_book_l);
                View s = adapter.getViewByPosition(position, R.id.cl_book_s);
                View clUnits = adapter.getViewByPosition(position, R.id.cl_units);
                // Chooses expand or collapse from the item's own isExpand flag. The two book views
                // and the units container are looked up by position and passed along.
                if (coursesBean.isExpand()) {
                    wbrcAdapter.collapse(l, s, clUnits, coursesBean);
                } else {
                    wbrcAdapter.expand(l, s, clUnits, coursesBean);
                }
            } else if (view.getId() == R.id.layout_unit_top || view.getId() == R.id.layout_unit_bottom) {
                // 单元【Top】/单元【Bottom】
                // 点击后直接开始
                WBRCBean.CoursesBean.UnitsBean unitsBean;
                if (view.getId() == R.id.layout_unit_top) {
                    // The top unit row is the unit at the learning index and the bottom row is the
                    // one after it. For example, a learning index of 2 opens units[2] from the top
                    // row and units[3] from the bottom row.
                    unitsBean = coursesBean.getUnits().get(coursesBean.getLearningUnitIndex());
                } else {
                    unitsBean = coursesBean.getUnits().get(coursesBean.getLearningUnitIndex() + 1);
                }
                // A null unit does nothing. A unit whose state is 1 or whose URL is empty only
                // shows a toast and is not opened.
                if (unitsBean == null) return;
                // 跳转H5
                if (unitsBean.getUnitState() == 1 || TextUtils.isEmpty(unitsBean.getUrl())) {
                    // 未开始
                    ToastUtil.shortCenter(R.string.reading_15);
                    return;
                }
                // Opened for a result with request code 1014, which onActivityResult uses to
                // refresh the list.
                WebActivity.startActivityForResult(activity, unitsBean.getUrl(), false, null, 0, 0, 0, true, true, 10013, 1014);
            }
        });
        // Long clicks on child views are consumed and do nothing.
        wbrcAdapter.setOnItemChildLongClickListener((adapter, view, position) -> true);
        binding.rv.setAdapter(wbrcAdapter);

        // The loading view stays visible until a response arrives or the offline or no-JWT path
        // hides it.
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
    }

    @Override
    protected void initData() {
        // The first load always starts at page 1.
        page = 1;
        getCourses();
    }

    // View.OnClickListener----------------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        // The fast-double-click guard is keyed by view id, so each header control is debounced on
        // its own.
        if (ClickUtil.isFastDoubleClick(v.getId())) return;
        if (v.getId() == R.id.layout_top) {
            // The smooth scroll is posted to the RecyclerView's queue instead of run at once.
            binding.rv.post(() -> binding.rv.smoothScrollToPosition(0));
        } else if (v.getId() == R.id.v_top_left) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_top_right) {
            // 查看结课课程
            StudentWBRCEndActivity.startActivity(activity);
        }
    }

    // SwipeRefreshLayout.OnRefreshListener------------------------------------------------------------------------------

    @Override
    public void onRefresh() {
        // 刷新数据
        SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, false, this::refreshData);
    }

    // Private-----------------------------------------------------------------------------------------------------------

    /**
     * 获取相关数据
     */
    private void getCourses() {
        // When offline, a load more is marked failed and its page step undone; otherwise the
        // no-network view replaces the loading view.
        if (!NetworkUtil.isConnected()) {
            // 无网络
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            // Example: offline while loading page 3 puts page back to 2, so the next load more
            // asks for page 3 again.
            if (page > 1) {
                page -= 1;
                wbrcAdapter.getLoadMoreModule().loadMoreFail();
                return;
            }
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            // 显示无网络
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }

        // A request needs both the application object and a non-empty JWT. When the JWT needs
        // refreshing, getCourses_ runs as the callback after the refresh instead of straight away.
        if (app != null && !TextUtils.isEmpty(app.getJwt())) {
            if (JwtUtil.needRefresh()) {
                // 需要刷新jwt，刷新成功后再继续请求接口
                JwtUtil.refresh(activity, app.getJwt(), this::getCourses_);
            } else {
                // 不用刷新Jwt直接请求
                getCourses_();
            }
        } else {
            // Without a JWT, no request is sent. The loading view is hidden, but no empty view is
            // shown; a load more is marked failed and its page step undone.
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            if (page > 1) {
                page -= 1;
                wbrcAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    /**
     * 获取Get学生整本书精读课程
     */
    private void getCourses_() {
        // The raw JWT is sent in the AUTHORIZATION header.
        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());

        Map<String, String> parameter = new HashMap<>();
        parameter.put("page", String.valueOf(page));
        parameter.put("limit", String.valueOf(PAGE_SIZE));
        // Only courses with status "started" are requested. The header's right button opens the
        // separate screen for ended courses.
        parameter.put("status", "started");

        RxUtil.rx(RetrofitManager.getServiceV2().getStudentWBRC(header, parameter), new CommonObserver<WBRCBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(WBRCBean wbrcBean) {
                super.onNext(wbrcBean);
                LogUtil.e("Get学生整本书精读课成功>>>>>");
                // An empty or missing course list counts as the end of the data. Any non-empty
                // page counts as more data may follow.
                if (NullUtil.isListNotNull(wbrcBean.getCourses())) {

                    // Model用做Adapter的Bean之前做的处理
                    for (int i = 0; i < wbrcBean.getCourses().size(); i++) {
                        WBRCBean.CoursesBean coursesBean = wbrcBean.getCourses().get(i);
                        if (coursesBean == null) continue;
                        if (coursesBean.getCourse() != null) {
                            // 设置课程等级
                            coursesBean.setCourseLevel(coursesBean.getCourse().getLevel());
                        }
                        if (coursesBean.getStudentCourse() != null) {
                            if ("finished".equals(coursesBean.getStudentCourse().getProgress())) {
                                // "finished"说明这门课已完结
                                coursesBean.setFinish(true);
                            }
                        }
                    }

                    // 每个单元的单元状态
                    for (int i = 0; i < wbrcBean.getCourses().size(); i++) {
                        WBRCBean.CoursesBean coursesBean = wbrcBean.getCourses().get(i);
                        if (coursesBean == null) continue;
                        WBRCUtil.setUnitsState(coursesBean);
                    }

                    coursesBeans.addAll(wbrcBean.getCourses());

                    // Page 1 hides the loading and empty views and replaces the adapter's data
                    // with the whole accumulated list. Later pages append only the courses just
                    // received.
                    if (page == 1) {
                        // 第一页
                        ViewUtil.gone(binding.layoutLoading.layoutLoading);
                        ViewUtil.gone(binding.layoutEmptyNew.layoutEmptyNew);
                        wbrcAdapter.setList(coursesBeans);
                    } else {
                        wbrcAdapter.addData(wbrcBean.getCourses());
                    }

                    // A non-empty page always allows another load more, even if it holds fewer
                    // than PAGE_SIZE items. For example, 3 courses on page 1 still lead to a
                    // request for page 2, and only that page coming back empty ends loading.
                    wbrcAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    // An empty first page sets page to 0 and shows the no-data view instead of an
                    // empty list.
                    if (page == 1) {
                        page = 0;

                        ViewUtil.gone(binding.layoutLoading.layoutLoading);
                        // 显示无数据
                        ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                        binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_data);
                        binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_data);
                    }

                    // Any empty page, first or later, stops further load more.
                    wbrcAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get学生整本书精读课失败>>>>>" + e.getMessage());
                try {
                    // For HTTP errors with a body, the body is parsed as V2ErrorBean. Any code
                    // whose decimal text contains "13", such as 13 or 1301, logs the user out.
                    if (e instanceof HttpException && e != null && ((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                        // Reading or parsing the body can throw IOException, IllegalStateException
                        // or JsonSyntaxException. All three are caught and only printed, so the
                        // page handling below still runs.
                        String string = ((HttpException) e).response().errorBody().string();
                        V2ErrorBean err = new Gson().fromJson(string, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + err);
                        if (err != null && String.valueOf(err.getCode()).contains("13")) {
                            StudentWBRCActivity.this.activity.exitLogin();
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                    exception.printStackTrace();
                }

                // A failed first page sets page to 0 and shows the no-data view. Because page is
                // then not above 1, the branch below ends load more.
                if (page == 1) {
                    page = 0;

                    ViewUtil.gone(binding.layoutLoading.layoutLoading);
                    // 显示无数据
                    ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                    binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_data);
                    binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_data);
                }

                // Example: a failure on page 4 puts page back to 3 and marks the load failed, so
                // the next load more asks for page 4 again.
                if (page > 1) {
                    page -= 1;
                    wbrcAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    wbrcAdapter.getLoadMoreModule().loadMoreEnd();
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
        // When offline, a refresh only hides the loading view and returns before anything is
        // cleared, so the current list stays on screen.
        if (!NetworkUtil.isConnected()) {
            // 无网络
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        // Both the accumulated list and the adapter are emptied before page 1 is requested, so the
        // setList call on page 1 shows no items from before the refresh.
        coursesBeans.clear();
        wbrcAdapter.setList(null);
        page = 1;
        getCourses();
    }
}
