/*
 * Shows a paged list of rank entries for the student's class, fetched from the V1 service ten at a
 * time. initData resets the page to 1 and loads; the adapter's load-more listener raises the page
 * and loads again, with the same `page` field shared by the listener and the response callbacks.
 * getData checks the network and the JWT and may refresh the token before getData_ sends the
 * request. A first page replaces the list, later pages are appended, and an empty or failed
 * response ends load-more.
 */
package com.weldaro.readbook.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.me.StudentMyClassAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.me.StudentMyClassBean;
import com.weldaro.readbook.databinding.ActivityStudentMyClassBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;
import com.weldaro.readbook.view.LoadMoreView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class StudentMyClassActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page size, sent as the "num" query parameter with every request.
     */
    public static final int NUM = 10;
    private ActivityStudentMyClassBinding binding;
    private StudentMyClassAdapter adapter;
    /**
     * 1-based number of the page being requested; it can drop to 0 after a failed or empty first
     * page.
     */
    private int page = 1;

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

        Intent intent = new Intent(activity, StudentMyClassActivity.class);
        IntentUtil.start(activity, intent);
    }

    @Override
    protected View getLayoutView(LayoutInflater layoutInflater) {
        binding = ActivityStudentMyClassBinding.inflate(layoutInflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // Pads the top bar by the status bar height so the title is not drawn under the status
        // bar.
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);

        binding.top.tvTopCenter.setText(R.string.title_student_my_class);

        // 纵向列表
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this,
                1, false);
        RecyclerViewUtil.config(linearLayoutManager, binding.rv);

        // The adapter starts with no data; getData_ fills it through setList or addData.
        adapter = new StudentMyClassAdapter(null, activity,
                GlideApp.with(context).asDrawable());
        binding.rv.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(0));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Raised before the request. Offline or without a token it is lowered again; a failed
            // request lowers it only from 1, so a failed later page is skipped, not retried.
            page++;
            getData();
        });

        adapter.setOnItemChildClickListener((adapter1, view, i) -> {
            // Ignores a second tap that comes too soon, so the homepage is not opened twice.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }

            // 点击头像
            if (view.getId() == R.id.v_user) {
                StudentMyClassBean.DataBean.RankBean rankBean =
                        (StudentMyClassBean.DataBean.RankBean) adapter1.getData().get(i);
                if (rankBean == null) {
                    return;
                }

                // Records this screen as the last page before opening the classmate's homepage
                // with the entry's id.
                App.getApp().setLastPage("page_student_my_class");
                StudentHomepageActivity.startActivity(activity, rankBean.getId());
            }
        });

        binding.top.vTopLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Reset so the response replaces any existing rows instead of appending.
        page = 1;
        getData();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.v_top_left) {
            onBackPressed();
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // When offline, the page raised by load-more is lowered again so the same page is
        // requested next time; from initData this gives 1 to 0, and the next load-more raises it
        // back to 1.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
            return;
        }

        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
            return;
        }

        // When the token needs refreshing, the request runs from the refresh callback instead of
        // directly.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getData_);
        } else {
            getData_();
        }
    }

    /**
     * 获取数据
     */
    private void getData_() {
        Map<String, String> map1 = new HashMap<>();
        // The JWT goes in the AUTHORIZATION header, and the paging values go in the query map.
        map1.put("AUTHORIZATION", app.getJwt());

        Map<String, String> map2 = new HashMap<>();
        map2.put("page", String.valueOf(page));
        map2.put("num", String.valueOf(NUM));

        Observable observable =
                RetrofitManager.getServiceV1().getStudentMyClass(map1, map2);

        RxUtil.rxNew(activity, observable, new CommonObserver<StudentMyClassBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(StudentMyClassBean value) {
                super.onNext(value);
                // Null data or an empty rank list is handled as the end of the list.
                if (value.getData() == null || !NullUtil.isListNotNull(value.getData().getRank())) {
                    LogUtil.e("Get学生我的班级错误>>>>>");
                    // Setting 0 means the next load-more raises it to 1, so the first page is
                    // asked for again rather than page 2.
                    if (page == 1) {
                        page = 0;
                    }
                    adapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }

                LogUtil.e("Get学生我的班级成功>>>>>");
                // Page 1 replaces the rows, for example after initData; any later page appends to
                // them.
                if (page == 1) {
                    adapter.setList(value.getData().getRank());
                } else {
                    adapter.addData(value.getData().getRank());
                }

                // Marks this load as finished so the load-more module can fire the listener again
                // for the next page.
                adapter.getLoadMoreModule().loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get学生我的班级失败>>>>>" + e.getMessage());
                // Same reset as for an empty first page; load-more is then closed with
                // loadMoreEnd.
                if (page == 1) {
                    page = 0;
                }
                adapter.getLoadMoreModule().loadMoreEnd();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
