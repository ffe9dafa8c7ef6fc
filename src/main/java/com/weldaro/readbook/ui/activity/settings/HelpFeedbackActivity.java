/*
 * Shows a paged list of common help questions with load-more, opens HelpActivity for a tapped
 * question, and opens FeedbackActivity from the right-hand top-bar button. initData loads page 1,
 * and each load-more raises the page field before calling getData with the new value. getData
 * checks the network and token, refreshing the token when needed, and then getData_ requests the
 * page. The page value passed in decides whether a reply replaces the list or is appended to it.
 * failLoadMore and the load-more listener both change the page field, so the field always points
 * at the last page asked for.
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
import com.weldaro.readbook.adapter.settings.CommonQuestionAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.settings.CommonQuestionsBean;
import com.weldaro.readbook.databinding.ActivityHelpFeedbackBinding;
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

/**
 * 帮助与反馈
 */
public class HelpFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private ActivityHelpFeedbackBinding binding;

    /**
     * Sent as the "num" parameter, giving the number of questions per request.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Last page requested; set to 1 in initData, raised by the load-more listener and lowered by
     * failLoadMore.
     */
    private int page;
    private CommonQuestionAdapter adapter;

    public static void startActivity(Activity activity) {
        if (activity == null)
            return;

        Intent i = new Intent(activity, HelpFeedbackActivity.class);
        IntentUtil.start(activity, i);
    }

    @Override
    protected View getLayoutView(LayoutInflater layoutInflater) {
        binding = ActivityHelpFeedbackBinding.inflate(layoutInflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);

        binding.top.tvTopCenter.setText(R.string.title_help_feedback);
        ViewUtil.visible(binding.top.tvTopRight);
        binding.top.tvTopRight.setText(R.string.title_feedback);

        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rv);
        // Starts with no data; the first page is put in with setList.
        adapter = new CommonQuestionAdapter(null);
        binding.rv.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(0));
        // page is raised before the request. It is lowered again if the request is skipped, so
        // the retry asks for the same page; a failed request leaves it raised.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> getData(++page));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a second tap that comes too soon after the last.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }

            CommonQuestionsBean.DataBean.QuestionsBean item = (CommonQuestionsBean.DataBean.QuestionsBean) adapter.getData().get(position);
            // Items that are null or have an id of 0 or below open nothing.
            if (item == null || item.getId() <= 0) {
                return;
            }

            HelpActivity.startActivity(this, item.getId());
        });

        binding.top.vTopLeft.setOnClickListener(this);
        binding.top.tvTopRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Starting at 1 sends the first reply down the branches that replace the list and handle
        // the empty layout.
        page = 1;
        getData(page);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.v_top_left) {
            finish();
        } else if (vid == R.id.tv_top_right) {
            // The double-click check is keyed on this view's id, so it is tracked apart from the
            // item taps.
            if (ClickUtil.isFastDoubleClick(vid)) {
                return;
            }

            FeedbackActivity.startActivity(activity);
        }
    }

    //region 接口调用方法

    /**
     * 获取数据
     */
    private void getData(int page) {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            // Page 1 has no load-more to reset, so failLoadMore leaves it unchanged; page 2 and
            // later are rolled back.
            failLoadMore(page);
            return;
        }

        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            failLoadMore(page);
            return;
        }

        if (JwtUtil.needRefresh())
            JwtUtil.refresh(activity, app.getJwt(), () -> getData_(page));
        else
            getData_(page);
    }

    /**
     * Example: if page 3 is skipped, the field drops to 2, and the next load-more makes it 3
     * again, so the same page is requested. Page 1 is left alone.
     */
    private void failLoadMore(int page) {
        if (page > 1) {
            this.page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private void getData_(int page) {
        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());

        Map<String, String> params = new HashMap<>();
        // Both values go as strings; the second page is sent as page="2", num="10".
        params.put("page", page + "");
        params.put("num", PAGE_SIZE + "");

        Observable<CommonQuestionsBean> observable =
                RetrofitManager.getServiceV1().getCommonQuestions(header, params);

        RxUtil.rxNew(activity, observable, new CommonObserver<CommonQuestionsBean>(activity) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(CommonQuestionsBean bean) {
                super.onNext(bean);

                // A reply with a missing or empty list counts as the end of the data.
                boolean isOk = bean != null && bean.getData() != null && NullUtil.isListNotNull(bean.getData().getQuestions());
                if (isOk) {
                    LogUtil.e("Get常用问题成功>>>>>");

                    // Page 1 replaces the list and shows the RecyclerView in place of the empty
                    // layout; later pages add to the end of the list.
                    if (page == 1) {
                        ViewUtil.visible(binding.rv);
                        ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
                        adapter.setList(bean.getData().getQuestions());
                    } else {
                        adapter.addData(bean.getData().getQuestions());
                    }

                    // Ends this load-more round so that scrolling to the bottom can start the next
                    // one.
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    LogUtil.e("Get常用问题结束>>>>>");
                    // Stops load-more; when this happens on page 1, the visibility of the list and
                    // the empty layout is left as it was.
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get常用问题失败>>>>>" + e.getMessage());

                // A failure on the first page hides the list and shows the empty layout. A failure
                // on any page stops load-more.
                if (page == 1) {
                    ViewUtil.gone(binding.rv);
                    ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
                }
                adapter.getLoadMoreModule().loadMoreEnd();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    //// endregion 接口调用方法
}
