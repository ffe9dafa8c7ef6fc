/*
 * Shows a pull-to-refresh, paged list of the student's courses, requested from the server with
 * status "ended". initView builds the list and its adapter, and initData loads page 1. getCourses
 * checks the network and the stored JWT, refreshing the token first if needed, then getCourses_
 * fetches one page and appends it. Both methods share the page counter and the accumulated
 * coursesBeans list with the load-more listener and refreshData. Pull-to-refresh, and a successful
 * return from a unit's web page, restart the list from page 1 through refreshData.
 */
package com.weldaro.readbook.ui.activity.reading;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.weldaro.readbook.databinding.ActivityStudentWbrcEndBinding;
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
 * Acts as its own click listener for the top bar and its own refresh listener for the
 * SwipeRefreshLayout.
 */
public class StudentWBRCEndActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private ActivityStudentWbrcEndBinding binding;

    public static void startActivity(Activity activity) {
        // A null caller is ignored rather than used to build the Intent.
        if (activity == null) return;
        IntentUtil.start(activity, new Intent(activity, StudentWBRCEndActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1014:
                    SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, true, this::refreshData);
                    break;
            }
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // binding is assigned here, and initView, initData and every callback read it, so this
        // must run before them.
        binding = ActivityStudentWbrcEndBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity).init();
    }

    @Override
    protected void initView() {
        binding.srl.setOnRefreshListener(this);
        binding.srl.setColorSchemeResources(R.color.app_green_new_3);
        // The bar's height is the status bar plus the x152 dimension. For example, a 72px status
        // bar and a 152px dimension give 224px.
        ViewUtil.setWidthAndHeight(binding.layoutTop.top, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152));
        // Top padding equal to the status bar height keeps the bar's content below the status bar
        // inside that taller area.
        ViewUtil.setPadding(binding.layoutTop.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        binding.layoutTop.top.setOnClickListener(this);
        binding.layoutTop.vTopLeft.setOnClickListener(this);
        binding.layoutTop.tvTopLeft.setText(R.string.title_wbr_end);
        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rv);
        RecyclerView.ItemAnimator animator = binding.rv.getItemAnimator();
        // With change animations off, item updates such as expand or collapse redraw in place
        // instead of cross-fading.
        if (animator != null) ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh only when the list is scrolled to the top
                binding.srl.setEnabled(!binding.rv.canScrollVertically(-1));
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        wbrcAdapter = new WBRCAdapter(null, activity, GlideApp.with(context).asDrawable(), false, false, true);
        wbrcAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        wbrcAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Load-more advances page before fetching; each failure path below steps it back so the
        // same page is retried.
        wbrcAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView_WBRC(0));
        wbrcAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getCourses();
        });
        wbrcAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The clicked row's course is looked up by adapter position; a null entry ignores the
            // click.
            WBRCBean.CoursesBean data = (WBRCBean.CoursesBean) adapter.getData().get(position);
            if (data == null) return;
            if (view.getId() == R.id.tv_more) {
                if (ClickUtil.isFastDoubleClick()) return;
                StudentWBRCActivity.startActivity(activity);
            } else if (view.getId() == R.id.sl_content) {
                if (ClickUtil.isFastDoubleClick()) return;
                if (data.getCourse() == null) return;
                StudentWBRCDetailActivity.startActivity(activity, data.getCourse().getId(), true);
            } else if (view.getId() == R.id.v_expand_collapse_l || view.getId() == R.id.v_expand_collapse_s) {
                View clBookLView = adapter.getViewByPosition(position, R.id.cl_book_l);
                View clBookSView = adapter.getViewByPosition(position, R.id.cl_book_s);
                View clUnitsView = adapter.getViewByPosition(position, R.id.cl_units);
                if (data.isExpand()) wbrcAdapter.collapse(clBookLView, clBookSView, clUnitsView, data);
                else wbrcAdapter.expand(clBookLView, clBookSView, clUnitsView, data);
            } else if (view.getId() == R.id.layout_unit_top || view.getId() == R.id.layout_unit_bottom) {
                WBRCBean.CoursesBean.UnitsBean unitsBean = null;
                // The top unit layout shows the unit at getLearningUnitIndex and the bottom one
                // shows the next unit. With index 2, a tap on the bottom opens unit 3.
                if (view.getId() == R.id.layout_unit_top)
                    unitsBean = data.getUnits().get(data.getLearningUnitIndex());
                else if (view.getId() == R.id.layout_unit_bottom)
                    unitsBean = data.getUnits().get(data.getLearningUnitIndex() + 1);
                if (unitsBean == null) return;
                // A unit whose state is 1, or that has no URL, only shows a toast instead of
                // opening.
                if ((unitsBean.getUnitState() == 1) || TextUtils.isEmpty(unitsBean.getUrl())) {
                    ToastUtil.shortCenter(R.string.reading_15);
                    return;
                }
                WebActivity.startActivityForResult(activity, unitsBean.getUrl(), false, null, 0, 0, 0, true, true, 10013, 1014);
            }
        });
        // Returning true consumes long clicks on child views so they go no further.
        wbrcAdapter.setOnItemChildLongClickListener((adapter, view, position) -> true);
        binding.rv.setAdapter(wbrcAdapter);
        // The loading view stays until the first page succeeds or one of the first-page error
        // paths hides it.
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
    }

    @Override
    protected void initData() {
        page = 1;
        getCourses();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The double-click guard is keyed by view id.
        if (ClickUtil.isFastDoubleClick(id)) return;
        if (id == R.id.layout_top) {
            // Posting the scroll defers it until the RecyclerView has handled pending work.
            binding.rv.post(() -> binding.rv.smoothScrollToPosition(0));
        } else if (id == R.id.v_top_left) {
            onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, false, this::refreshData);
    }

    /**
     * page is the one-based page being requested. It is set to 0 after the first page comes back
     * empty or fails.
     */
    private int page;
    /**
     * Sent as the request's limit.
     */
    public static final int PAGE_SIZE = 10;
    private WBRCAdapter wbrcAdapter;
    /**
     * Holds every course loaded since the last refresh; only refreshData clears it.
     */
    private final List<WBRCBean.CoursesBean> coursesBeans = new ArrayList<>();

    private void getCourses() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            // Only the first page replaces the screen with the no-network view. Later pages keep
            // the loaded list, show the toast and mark the load-more as failed.
            if (page == 1) {
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
                binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            } else {
                // The load-more listener already advanced page, so it is stepped back before the
                // failure is reported.
                page--;
                wbrcAdapter.getLoadMoreModule().loadMoreFail();
            }
            return;
        }
        // Without an app or token nothing is requested; on the first page the loading view is
        // hidden but no empty view is shown.
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            if (page > 1) {
                page--;
                wbrcAdapter.getLoadMoreModule().loadMoreFail();
            }
            return;
        }
        if (JwtUtil.needRefresh()) {
            // The fetch runs as the refresh callback, so it starts only after the token refresh
            // calls back.
            JwtUtil.refresh(activity, app.getJwt(), this::getCourses_);
        } else {
            getCourses_();
        }
    }

    private void getCourses_() {
        Map<String, String> headers = new HashMap<>();
        // The token is read when the request is built, not when getCourses was called.
        headers.put("AUTHORIZATION", app.getJwt());
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(PAGE_SIZE));
        params.put("status", "ended");
        RxUtil.rx(RetrofitManager.getServiceV2().getStudentWBRC(headers, params), new CommonObserver<WBRCBean>(activity) {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(WBRCBean bean) {
                super.onNext(bean);
                LogUtil.e("Get学生整本书精读课成功>>>>>");
                // A null or empty course list counts as the end of data. Only on page 1 does it
                // also replace the list with the no-data view.
                if (!NullUtil.isListNotNull(bean.getCourses())) {
                    if (page == 1) {
                        page = 0;
                        ViewUtil.gone(binding.layoutLoading.layoutLoading);
                        ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                        binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_data);
                        binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_data);
                    }
                    wbrcAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // Each course copies its level from its nested course and is marked ended. It
                    // is marked finished only when its student progress equals "finished".
                    for (int i = 0; i < bean.getCourses().size(); i++) {
                        WBRCBean.CoursesBean c = bean.getCourses().get(i);
                        if (c == null) continue;
                        if (c.getCourse() != null) {
                            c.setCourseLevel(c.getCourse().getLevel());
                            c.setEnd(true);
                        }
                        if ((c.getStudentCourse() != null) && "finished".equals(c.getStudentCourse().getProgress()))
                            c.setFinish(true);
                    }
                    // Unit states are set in a second loop, after the first loop has updated every
                    // course.
                    for (int i = 0; i < bean.getCourses().size(); i++) {
                        WBRCBean.CoursesBean c = bean.getCourses().get(i);
                        if (c == null) continue;
                        WBRCUtil.setUnitsState(c);
                    }
                    coursesBeans.addAll(bean.getCourses());
                    // The first page hands the adapter the whole accumulated list; later pages add
                    // only the new courses. For example, page 2 with 10 courses grows coursesBeans
                    // to 20 while the adapter receives just those 10.
                    if (page == 1) {
                        ViewUtil.gone(binding.layoutLoading.layoutLoading);
                        ViewUtil.gone(binding.layoutEmptyNew.layoutEmptyNew);
                        wbrcAdapter.setList(coursesBeans);
                    } else {
                        wbrcAdapter.addData(bean.getCourses());
                    }
                    // Completion is reported even for a short page, so the next load-more asks for
                    // another page. That request returns empty and ends loading; for example, 7
                    // courses on page 1 lead to an empty page 2.
                    wbrcAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get学生整本书精读课失败>>>>>" + e.getMessage());
                try {
                    // Only HTTP errors with a body are inspected; the body is parsed as
                    // V2ErrorBean.
                    if (e instanceof HttpException && (e != null) && ((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                        String string = ((HttpException) e).response().errorBody().string();
                        V2ErrorBean v2ErrorBean = new Gson().fromJson(string, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + v2ErrorBean);
                        // The check tests whether the code's decimal text contains "13" anywhere.
                        // For example, both 1301 and 413 log the user out.
                        if (v2ErrorBean != null && String.valueOf(v2ErrorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
                // A failed first page shows the same no-data view as an empty one. Resetting page
                // to 0 then sends it to the loadMoreEnd branch.
                if (page == 1) {
                    page = 0;
                    ViewUtil.gone(binding.layoutLoading.layoutLoading);
                    ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                    binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_data);
                    binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_data);
                }
                // A failed later page is marked failed and its page step undone; a failed first
                // page stops load-more until the list is refreshed.
                if (page > 1) {
                    page--;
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

    private void refreshData() {
        // When offline the current list is kept, and only the toast and hidden loading view
        // change.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        // coursesBeans is cleared before page 1 loads, because the first page's setList passes
        // this list. Otherwise old courses would reappear alongside the new ones.
        coursesBeans.clear();
        wbrcAdapter.setList(null);
        page = 1;
        getCourses();
    }
}
