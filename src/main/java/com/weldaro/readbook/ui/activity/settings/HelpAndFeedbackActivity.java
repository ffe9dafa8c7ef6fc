/*
 * Shows a server-loaded, paged list of common help questions. A header button opens the feedback
 * form, and tapping a question opens its detail. initData reads the jwt token from shared
 * preferences, and getData sends it as the AUTHORIZATION header along with page and num
 * parameters. The first page replaces the list contents and later pages are appended. The
 * adapter's load-more module calls onLoadMore to request the next page. The page field tracks the
 * last page requested.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.app.Activity;
import android.content.Intent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.settings.CommonQuestionAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.settings.CommonQuestionsBean;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.list.CustomLinearLayoutManager;
import com.weldaro.readbook.util.list.NullUtil;
import com.weldaro.readbook.util.list.RecyclerViewUtil;
import com.weldaro.readbook.view.BaseQuickLoadMoreView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

@SuppressWarnings("ALL")
public class HelpAndFeedbackActivity extends BaseTitleActivity implements OnLoadMoreListener {

    /**
     * Sent as the num parameter: the number of questions asked for per request.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * 1-based number of the last requested page. onLoadMore advances it before each request.
     */
    private int page;
    /**
     * Read once from shared preferences. It is an empty string when no token is stored.
     */
    private String jwt;
    private CommonQuestionAdapter adapter;

    @BindView(R.id.top)
    ConstraintLayout top;
    @BindView(R.id.tv_top_center)
    AppCompatTextView tvCenter;
    @BindView(R.id.tv_top_right)
    AppCompatTextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout_empty)
    ConstraintLayout clEmpty;


    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, HelpAndFeedbackActivity.class));
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_help_and_feedback;
    }

    @Override
    protected void initData() {
        super.initData();
        jwt = SPUtils.getString(context, "jwt", "");
    }

    @Override
    protected void initView() {
        super.initView();
        mImmersionBar.statusBarDarkFont(true).init();
        ViewUtil.setPadding(top, 0, App.getApp().getStatusHeight(), 0, 0);

        mToolbar.setVisibility(View.GONE);
        tvCenter.setText(R.string.help_feedback);
        ViewUtil.visible(tvRight);
        tvRight.setText(R.string.help_3);

        RecyclerViewUtil.config(new CustomLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false), rv);
        // The adapter starts with no data until the first page arrives.
        adapter = new CommonQuestionAdapter(null);
        rv.setAdapter(adapter);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setLoadMoreView(new BaseQuickLoadMoreView(0));
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Only questions with a positive id open the detail screen. Null items and ids of 0 or
            // less are ignored.
            CommonQuestionsBean.DataBean.QuestionsBean bean = (CommonQuestionsBean.DataBean.QuestionsBean) adapter.getData().get(position);
            if (bean != null && bean.getId() > 0) {
                HelpActivity.startActivity(this, bean.getId());
            }
        });

        // Loading always starts from the first page when the view is built.
        page = 1;
        getData(page);
    }

    private void getData(int page) {
        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", jwt);
        Map<String, String> params = new HashMap<>();
        // For example, page 3 sends page "3" and num "10".
        params.put("page", "" + page);
        params.put("num", "" + PAGE_SIZE);

        RxUtil.rx(RetrofitManager.getService().getCommonQuestions(header, params),
                new CommonObserver<CommonQuestionsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(CommonQuestionsBean bean) {
                        super.onNext(bean);
                        // A missing or empty list means there is no more data. On the first page
                        // the visibility of the list and the empty layout is left as it was.
                        if (bean == null || bean.getData() == null ||
                                !NullUtil.isListNotNull(bean.getData().getQuestions())) {
                            Timber.e("获取常用问题结束>>>>>");
                            adapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }

                        Timber.e("获取常用问题成功>>>>>");
                        // page here is the method parameter, which the observer captures. Each
                        // response is therefore checked against the page it requested, not the
                        // field's later value.
                        if (page == 1) {
                            ViewUtil.visible(rv);
                            ViewUtil.gone(clEmpty);
                            // The first page replaces any old data and swaps the empty layout for
                            // the list.
                            adapter.setNewData(bean.getData().getQuestions());
                        } else {
                            adapter.addData(bean.getData().getQuestions());
                        }
                        // Marks this load as done so the module can call onLoadMore again when the
                        // user scrolls to the end.
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Timber.e("获取常用问题失败>>>>>%s", e.getMessage());
                        // Only a failed first page shows the empty layout. On later pages the
                        // questions already shown stay visible.
                        if (page == 1) {
                            ViewUtil.gone(rv);
                            ViewUtil.visible(clEmpty);
                        }
                        // After an error the list is marked as ended, so no further pages are
                        // requested.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: after page 1 has loaded, this requests page 2.
        getData(++page);
    }

    @Override
    @OnClick({R.id.v_top_left, R.id.tv_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The right-hand header text opens the feedback form. The back area just closes this
            // screen.
            case R.id.tv_top_right:
                FeedbackActivity.startActivity(this);
                break;

            case R.id.v_top_left:
                finish();
                break;

            default:
                break;
        }
    }
}
