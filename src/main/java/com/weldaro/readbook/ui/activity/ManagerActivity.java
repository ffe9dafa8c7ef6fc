/*
 * Lists a class's tasks for one book, page by page, with each page's unfinished tasks ahead of its
 * finished ones and a sticky "已完成" header over the finished items. The book id, class id
 * ("bookId", "gid") and token come from SPUtils, and the title comes from the "task_bookname"
 * extra. initView sets up the list and decoration, and autoRefresh then leads to onRefresh for
 * page 1; load-more gestures fetch the next pages. Every result is appended to totalList, the one
 * list that both the adapter and the decoration read.
 */
package com.weldaro.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.ManagerAdapter;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerManagerBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.utils.DisplayUtil;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class ManagerActivity extends BaseTitleActivity {
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRv;


    @BindView(R.id.smartLayout)
    RefreshLayout mRefreshLayout;


    /**
     * 1-based number of the last page requested; failed or empty loads step it back so the next
     * load-more asks for the same page again.
     */
    private int pageNum;
    ManagerAdapter adapter;

    String jwt;
    String task_bookname;
    /**
     * totalList backs the adapter and the header decoration; finishDatas and unFinishDatas are
     * scratch lists for sorting a single page.
     */
    List<ServerManagerBean.ClassTasksBean> totalList = new ArrayList<>();
    List<ServerManagerBean.ClassTasksBean> finishDatas = new ArrayList<>();
    List<ServerManagerBean.ClassTasksBean> unFinishDatas = new ArrayList<>();

    public static void startAction(Context context, String task_bookname) {
        Intent intent = new Intent(context, ManagerActivity.class);
        intent.putExtra("task_bookname", task_bookname);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        jwt = SPUtils.getString(context, "jwt", "");
        L.e("ManagerActivity---》bid--->" + SPUtils.getString(context, "bookId", "") + "\ngid--->" + SPUtils.getString(context, "gid", ""));
        task_bookname = getIntent().getStringExtra("task_bookname");
        mTitleTv.setText(task_bookname);
        // The adapter must exist before any response arrives, because addDatas calls
        // adapter.notifyDataSetChanged.
        showTaskList();
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request is sent; onSuccess and onError undo it when
                // nothing new arrives, so at page 3 an empty reply sets it back to 2.
                pageNum++;
                getTasksData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getTasksData();
            }
        });

    }

    private void getTasksData() {
        // Asks for 15 tasks per page with the token in the AUTHORIZATION header; tag(this) groups
        // the request under this activity so it can be cancelled by tag.
        OkGo.<LzyResponse<ServerManagerBean>>get("https://api.readapp.example/api/v1/class/tasks")
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .params("page", pageNum + "")
                .params("num", "15")
                .params("bid", SPUtils.getString(context, "bookId", ""))
                .params("gid", SPUtils.getString(context, "gid", ""))
                .execute(new MyCallback<LzyResponse<ServerManagerBean>>(this) {

                    @Override
                    public void onSuccess(Response<LzyResponse<ServerManagerBean>> response) {
                        if (response != null) {
                            if (response.body().data.classTasks != null) {
                                // A page above 1 means the call came from load-more, so the
                                // load-more animation is closed; otherwise the refresh animation
                                // is closed.
                                if (pageNum > 1) {
                                    mRefreshLayout.finishLoadmore();
                                    if (response.body().data.classTasks.size() > 0) {
                                        addDatas(response);
                                    } else {
                                        pageNum = pageNum - 1;
                                        T.showShort(context, "数据全部加载完毕");
                                    }
                                } else {
                                    mRefreshLayout.finishRefresh();
                                    // Once the first page has been handled, pull-to-refresh is
                                    // switched off, so further data comes only through load-more.
                                    mRefreshLayout.setEnableRefresh(false);
                                    if (response.body().data.classTasks.size() > 0) {
                                        addDatas(response);
                                    }
                                }
                            } else {
                                // A null task list closes whichever animation is running and
                                // switches the list to its empty view.
                                if (pageNum > 1) {
                                    mRefreshLayout.finishLoadmore();
                                } else {
                                    mRefreshLayout.finishRefresh();
                                }
                                mRv.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ServerManagerBean>> response) {
                        super.onError(response);
                        // On failure a load-more page is rolled back so it can be requested again;
                        // page 1 only stops the refresh animation.
                        if (pageNum > 1) {
                            mRefreshLayout.finishLoadmore();
                            pageNum = pageNum - 1;
                        } else {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }


    /**
     * Splits one page into unfinished items (finish "0") and finished items (any other value),
     * labels each item with its group, and appends unfinished items before finished ones. The
     * scratch lists are cleared first so they hold only this page. For example, a page with finish
     * values "0", "1", "0" appends items 1 and 3, then item 2. Sorting happens per page, so with
     * two pages the order is unfinished 1, finished 1, unfinished 2, finished 2.
     */
    private void addDatas(Response<LzyResponse<ServerManagerBean>> response) {
        unFinishDatas.clear();
        finishDatas.clear();
        for (int i = 0; i < response.body().data.classTasks.size(); i++) {
            if (response.body().data.classTasks.get(i).finish.equals("0")) {
                response.body().data.classTasks.get(i).group_statues = "未完成";
                unFinishDatas.add(response.body().data.classTasks.get(i));

            } else {
                response.body().data.classTasks.get(i).group_statues = "已完成";
                finishDatas.add(response.body().data.classTasks.get(i));
            }
        }

        totalList.addAll(unFinishDatas);
        totalList.addAll(finishDatas);
        adapter.notifyDataSetChanged();
    }

    PowerfulStickyDecoration decoration;

    private void showTaskList() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(manager);
        // The decoration is built only once; on a repeat call the old one is removed before it is
        // added again, so headers are not drawn twice.
        if (decoration != null)
            mRv.removeItemDecoration(decoration);
        else
            buildTitleType();
        mRv.addItemDecoration(decoration);
        adapter = new ManagerAdapter(totalList, this);
        mRv.setAdapter(adapter);
    }

    private void buildTitleType() {
        decoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // A name is returned only for finished items; unfinished items and
                        // positions past the list end get null and so no header. group_statues is
                        // set on every item by addDatas before it enters totalList.
                        if (totalList.size() > position && totalList.get(position).group_statues.equals("已完成")) {
                            return totalList.get(position).group_statues;
                        } else return null;
                    }

                    @Override
                    public View getGroupView(int position) {
                        if (totalList.size() > position) {
                            // Inflates a fresh header view on each call and returns it only for
                            // finished items.
                            View view = getLayoutInflater().inflate(R.layout.task_group, null, false);
                            if (totalList.get(position).group_statues.equals("已完成")) {
                                TextView tv = view.findViewById(R.id.tv);
                                tv.setText(totalList.get(position).group_statues);
                                return view;
                            } else return null;
                        } else
                            return null;
                    }
                })
                .setGroupHeight(DisplayUtil.dip2px(40f))
                .build();
    }

    @Override
    public int setLayoutId() {
        return R.layout.act_manager;
    }


}
