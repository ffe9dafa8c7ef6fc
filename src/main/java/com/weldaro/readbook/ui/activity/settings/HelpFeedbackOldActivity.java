/*
 * Shows a paged list of common help questions from the server, where the user can open a
 * question's detail, go to the feedback form or reload. initData sets page to 1 and calls
 * getFeedData, which checks the network and the JWT and refreshes the token if needed before
 * getFeedData_ sends the request. The load-more listener raises page before each request, and
 * failLoadMore lowers it again when a later page cannot be fetched, so a retry asks for the same
 * page. The shared page field also tells the response callbacks whether to replace or append the
 * list and how to show a failure.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.settings.CommonQuestionOldAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.settings.CommonQuestionsBean;
import com.weldaro.readbook.databinding.ActivityHelpFeedbackOldBinding;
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

public class HelpFeedbackOldActivity extends BaseActivity implements View.OnClickListener {
    private ActivityHelpFeedbackOldBinding binding;
    private CommonQuestionOldAdapter adapter;
    /**
     * Sent as the "num" query parameter, so each request asks for up to ten questions.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * 1-based number of the page last requested; every request reads it, load-more raises it, and
     * the failure paths lower it again for pages above 1.
     */
    private int page;

    /**
     * 传值启动本页面
     */
    public static void startActivity(Activity activity) {
        // With no activity there is no context to build the intent from, so nothing is started.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HelpFeedbackOldActivity.class);
        IntentUtil.start(activity, intent);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityHelpFeedbackOldBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        // Pads the top bar by the status bar height so the title sits below the status bar.
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        binding.top.tvTopCenter.setText(R.string.title_help_feedback);
        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rv);
        // Starts with no data; the first successful response fills it through setList.
        adapter = new CommonQuestionOldAdapter(null);
        binding.rv.setAdapter(adapter);

        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(0));
        // page is raised before the request, so after page 1 has loaded, scrolling to the end
        // requests page 2; if that fails, page goes back to 1.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getFeedData();
        });
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores repeated fast taps so one tap opens a single detail screen.
            if (ClickUtil.isFastDoubleClick()) return;
            CommonQuestionsBean.DataBean.QuestionsBean bean = (CommonQuestionsBean.DataBean.QuestionsBean) adapter.getData().get(position);
            // Only items with a positive id open a detail screen; others are ignored.
            if (bean != null && bean.getId() > 0) {
                HelpFeedbackDetailOldActivity.startActivity(activity, bean.getId());
            }
        });

        binding.top.vTopLeft.setOnClickListener(this);
        binding.btn.setOnClickListener(this);
        binding.tvRefresh.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Sets page before the request so the first response replaces the list.
        page = 1;
        getFeedData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_top_left) {
            onBackPressed();
        } else if (id == R.id.btn) {
            // 问题反馈
            FeedbackOldActivity.startActivity(activity);
        } else if (id == R.id.tv_refresh) {
            // Reloads from the first page so a successful response shows the list again.
            page = 1;
            getFeedData();
        }
    }

    /**
     * 常用问题列表
     */
    public void getFeedData() {
        // Both early returns skip the request; for a later page they step page back and mark
        // loading as failed.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            failLoadMore();
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            failLoadMore();
            return;
        }
        // When a refresh is due the request runs as the refresh callback, so getFeedData_ reads
        // the new token from app.getJwt().
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getFeedData_);
        } else {
            getFeedData_();
        }
    }

    /**
     * Acts only above page 1, since on the first page no load-more is in progress; for example a
     * failed page 3 sets page to 2 and shows the failed footer, and a retry raises it back to 3.
     */
    private void failLoadMore() {
        if (page > 1) {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private void getFeedData_() {
        // 请求头集合
        Map<String, String> headMap = new HashMap<>();
        // The token is sent as it is, with no prefix, in the AUTHORIZATION header.
        headMap.put("AUTHORIZATION", app.getJwt());
        // 请求参数集合
        Map<String, String> queryMap = new HashMap<>();
        // For page 2 the query is page=2 and num=10.
        queryMap.put("page", String.valueOf(page));
        queryMap.put("num", String.valueOf(PAGE_SIZE));

        Observable<CommonQuestionsBean> observable = RetrofitManager.getServiceV1().getCommonQuestions(headMap, queryMap);
        RxUtil.rxNew(activity, observable, new CommonObserver<CommonQuestionsBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(CommonQuestionsBean bean) {
                super.onNext(bean);
                // A missing or empty question list counts as the end of the data: loadMoreEnd
                // stops further loading, and on page 1 the list and empty layout stay as they
                // were.
                if (bean != null && bean.getData() != null && NullUtil.isListNotNull(bean.getData().getQuestions())) {
                    LogUtil.e("Get常用问题成功>>>>>");
                    // Page 1, including a reload, replaces the whole list and shows it in place of
                    // the empty layout; later pages are appended.
                    if (page == 1) {
                        ViewUtil.visible(binding.rv);
                        ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
                        adapter.setList(bean.getData().getQuestions());
                    } else {
                        adapter.addData(bean.getData().getQuestions());
                    }
                    // Lets the next scroll to the end fire the load-more listener again.
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    LogUtil.e("Get常用问题结束>>>>>");
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get常用问题失败>>>>>" + e.getMessage());
                // An error on a later page marks loading as failed so that page can be retried.
                // An error on the first page hides the list, shows the empty layout and stops
                // further automatic loading.
                if (page > 1) {
                    failLoadMore();
                    return;
                }
                ViewUtil.gone(binding.rv);
                ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
                adapter.getLoadMoreModule().loadMoreEnd();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
