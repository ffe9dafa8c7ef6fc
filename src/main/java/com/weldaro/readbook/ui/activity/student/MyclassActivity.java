/*
 * Shows the student's class ranking as a list that grows by load-more only, because
 * pull-to-refresh is turned off. initView attaches the adapter to totalList, wires load-more to
 * bump pageNum, then fetches page 1. Each fetch sends the "jwt" token from preferences and asks
 * for ten rows. The callback adds the rows to totalList, shows the empty view when the first page
 * has no rank list, and closes the load-more indicator.
 */
package com.weldaro.readbook.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.MyclassAdapter;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.MyclassBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的班级
 */
public class MyclassActivity extends BaseTitleActivity {
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.smartLayout)
    RefreshLayout mRefreshLayout;
    MyclassAdapter mAdapter;
    String jwt;

    /**
     * Backing list handed to the adapter; the callback adds rows to it and then notifies the
     * adapter.
     */
    List<MyclassBean.RankBean> totalList = new ArrayList<>();

    /**
     * 1-based page to request next; set to 1 just before the first fetch and raised by each
     * load-more.
     */
    private int pageNum;

    /**
     * Puts the given name into the intent under the key "task_bookname" before starting the
     * screen.
     */
    public static void startAction(Context context, String tastName) {
        Intent intent = new Intent(context, MyclassActivity.class);
        intent.putExtra("task_bookname", tastName);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myclass;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        jwt = SPUtils.getString(context, "jwt", "");
        mTitleTv.setText("我的班级");
        // Only load-more is active, so the list grows page by page and is not reloaded from page 1
        // by a pull.
        mRefreshLayout.setEnableRefresh(false);
        // The adapter is attached before the first fetch so the rows from page 1 have a list to go
        // into.
        showTaskList();
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNum += 1;
                getTasksData();
            }
        });
        pageNum = 1;
        getTasksData();
    }

    private void getTasksData() {
        OkGo.<LzyResponse<MyclassBean>>get("https://api.school.example/api/v1/class/rank")
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .params("page", pageNum + "")
                .params("num", 10)
                .execute(new MyCallback<LzyResponse<MyclassBean>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<MyclassBean>> response) {
                        if (response != null) {
                            if (response.body().data.rank != null) {
                                if (pageNum == 1) {
                                    if (response.body().data.rank.size() > 0) {
                                        // Page 1 rows are inserted at index 0, ahead of anything
                                        // already in totalList.
                                        totalList.addAll(0, response.body().data.rank);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        T.showShort(context, "数据全部加载完毕");
                                    }
                                    mRefreshLayout.finishLoadmore();
                                } else {
                                    // A later page with rows is appended after the rows already
                                    // loaded; an empty later page only shows a toast.
                                    if (response.body().data.rank.size() > 0) {
                                        totalList.addAll(response.body().data.rank);
                                        mAdapter.notifyDataSetChanged();
                                        mRefreshLayout.finishLoadmore();
                                    } else {
                                        T.showShort(context, "数据全部加载完毕");
                                    }
                                    mRefreshLayout.finishLoadmore();
                                }
                            } else {
                                // A null rank list on the first page shows the empty view instead of rows.
                                if (pageNum == 1) {
                                    mRecyclerView.showEmpty();
                                }
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<MyclassBean>> response) {
                        super.onError(response);
                        mRefreshLayout.finishRefresh();
                        // A failed load-more rolls pageNum back one step, so the next swipe
                        // retries that page: a failed page 3 leaves pageNum at 2, and the next
                        // load-more asks for 3 again.
                        if (pageNum > 1) {
                            pageNum -= 1;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    private void showTaskList() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new MyclassAdapter(totalList);
        mRecyclerView.setAdapter(mAdapter);

    }
}
