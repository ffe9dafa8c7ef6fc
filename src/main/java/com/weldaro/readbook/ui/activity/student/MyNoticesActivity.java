/*
 * Shows the signed-in user's notifications in a paged list with pull-to-refresh and load-more,
 * grouped under sticky date headers. initView reads the saved token and wires the list, adapter
 * and decoration to the shared totalList. It then requests page 1 with a loading dialog. Refresh
 * and load-more set the op, from and num fields before calling getZoneListData, and the response
 * callbacks read op again to decide whether to replace, prepend or append rows. Every list change
 * goes through totalList followed by notifyDataSetChanged, so showTaskList must run before any
 * request can finish.
 */
package com.weldaro.readbook.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.NoticeAdapter;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.NoticeBean;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.utils.DateUtils;
import com.weldaro.readbook.utils.DisplayUtil;
import com.weldaro.readbook.utils.DynamicTimeFormat;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 通知
 */
public class MyNoticesActivity extends BaseTitleActivity {

    /**
     * Filled by MyNoticesActivity_ViewBinding; both views are null again after unbind.
     */
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRv;
    @BindView(R.id.smartLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Holds the same totalList instance, so edits to that list show up after notifyDataSetChanged.
     */
    NoticeAdapter mAdapter;

    /**
     * Sticky group-header decoration, built once by buildTitleType and reused by later
     * showTaskList calls.
     */
    PowerfulStickyDecoration decoration;
    private ClassicsHeader mClassicsHeader;

    /**
     * Read from preferences with an empty default and sent unchanged as the AUTHORIZATION header
     * on every request.
     */
    String jwt;
    /**
     * Backing list for both the adapter and the decoration's group lookups; it is created once in
     * initView and only cleared or added to afterwards.
     */
    List<NoticeBean.NotificationsBean> totalList;
    /**
     * 1-based page number, sent as the page parameter.
     */
    int from;
    /**
     * num is the page size as a string ("10" everywhere here). op is "first", "after" or "before",
     * and the callbacks read it when the response arrives, not when the request is sent.
     */
    String num, op;

    /**
     * Opens the notice screen from any caller holding a Context.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, MyNoticesActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int setLayoutId() {
        return R.layout.act_notices;
    }

    @Override
    public void initView() {
        mImmersionBar.with(this).statusBarDarkFont(true).init();
        mDoRight.setVisibility(View.INVISIBLE);
        mTitleTv.setText("通知");

        jwt = SPUtils.getString(context, "jwt", "");

        // The cast assumes the layout's header is a ClassicsHeader; any other header type throws
        // ClassCastException here.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);//这次是可伸缩放大

        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This second setTimeFormat replaces the SimpleDateFormat set on the line above, so the
        // DynamicTimeFormat is the one used.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));

        totalList = new ArrayList<>();

        // Must come before the first request, because the success callbacks call
        // mAdapter.notifyDataSetChanged.
        showTaskList();

        //刷新监听
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                op = "before";
                from++;
                num = "10";
                getZoneListData("before");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                op = "after";
                // Refresh re-requests page 1; the result replaces what is already shown.
                from = 1;
                // Turns load-more back on after an empty page has switched it off.
                mRefreshLayout.setLoadmoreFinished(false);
                num = "10";
                getZoneListData("after");
            }
        });

        // Initial load of page 1 with 10 rows into an emptied list; the "first" type picks the
        // dialog-showing callback.
        op = "first";
        from = 1;
        num = "10";
        if (totalList != null) {
            totalList.clear();
        }
        getZoneListData("first");
    }

    /***
     * 获取通知列表，首次加载带加载框
     */
    private void getZoneListData(String type) {
        // type only picks the callback, DialogCallback for "first" and MyCallback for anything
        // else, while both send the same GET with page = from and num = num. How rows are merged
        // depends on op instead. In this branch rows are prepended without clearing first, which
        // relies on initView having emptied totalList.
        if (type.equals("first")) {
            // Tagging with the activity lets OkGo cancel these requests by that tag.
            OkGo.<LzyResponse<NoticeBean>>get("https://api.notice-service.example/api/v1/notifications")
                    .tag(this)
                    .headers("AUTHORIZATION", jwt)
                    .params("num", num)
                    .params("page", String.valueOf(from))
                    .execute(new DialogCallback<LzyResponse<NoticeBean>>(MyNoticesActivity.this) {
                        @Override
                        public void onSuccess(Response<LzyResponse<NoticeBean>> response) {

                            // finishRefresh runs on every non-null response, load-more included,
                            // before the body is inspected.
                            if (response != null) {
                                mRefreshLayout.finishRefresh();
                                // A null notifications list shows the empty view and leaves
                                // totalList unchanged.
                                if (response.body().data.notifications != null) {

                                    int size = response.body().data.notifications.size();

                                    // First load or refresh: new rows go to the front. A zero-size
                                    // page only stops the spinner, and the empty view appears if
                                    // the list holds nothing.
                                    if (!op.equals("before")) {
                                        if (size > 0) {
                                            Log.e("111","下拉刷新+size="+size+"\nlSize:"+response.body().data.notifications.get(0).id+"\nmSize:"+response.body().data.notifications.get(size-1).id);
                                            totalList.addAll(0, response.body().data.notifications);
                                            mAdapter.notifyDataSetChanged();
                                            mRefreshLayout.finishRefresh();
                                        } else {
                                            mRefreshLayout.finishRefresh();
                                        }
                                        if (totalList.size() <= 0) {
                                            mRv.showEmpty();
                                        }
                                    } else {
                                        // Load-more appends only when the list already has rows;
                                        // otherwise the empty view is shown. An empty page ends
                                        // paging with a toast and setLoadmoreFinished(true) until
                                        // the next refresh.
                                        if (size > 0) {
                                            mRefreshLayout.finishLoadmore();
                                            if (totalList != null && totalList.size() > 0) {
                                                Log.e("111","上拉加载+size="+size+"\nlSize:"+totalList.get(0).id+"\nmSize:"+response.body().data.notifications.get(size-1).id);
                                                totalList.addAll(response.body().data.notifications);
                                                mAdapter.notifyDataSetChanged();
                                            } else {
                                                mRv.showEmpty();
                                            }
                                        } else {
                                            mRefreshLayout.finishLoadmore();
                                            T.showShort(context, "数据全部加载完毕");
                                            mRefreshLayout.setLoadmoreFinished(true);
                                        }
                                    }
                                } else {
                                    mRv.showEmpty();
                                }
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse<NoticeBean>> response) {
                            // Only the spinner matching op is stopped; on this path from keeps its
                            // value.
                            super.onError(response);
                            if (!op.equals("before")) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                    });
        } else {
            OkGo.<LzyResponse<NoticeBean>>get("https://api.notice-service.example/api/v1/notifications")
                    .tag(this)
                    .headers("AUTHORIZATION", jwt)
                    .params("num", num)
                    .params("page", String.valueOf(from))
                    .execute(new MyCallback<LzyResponse<NoticeBean>>(MyNoticesActivity.this) {
                        @Override
                        public void onSuccess(Response<LzyResponse<NoticeBean>> response) {

                            if (response != null) {
                                mRefreshLayout.finishRefresh();
                                if (response.body().data.notifications != null) {

                                    int size = response.body().data.notifications.size();

                                    // Refresh clears first, so inserting at index 0 simply fills
                                    // the list with the new page.
                                    if (!op.equals("before")) {
                                        totalList.clear();
                                        if (size > 0) {
                                            Log.e("111","下拉刷新+size="+size+"\nlSize:"+response.body().data.notifications.get(0).id+"\nmSize:"+response.body().data.notifications.get(size-1).id);
                                            totalList.addAll(0, response.body().data.notifications);
                                            mAdapter.notifyDataSetChanged();
                                            mRefreshLayout.finishRefresh();
                                        } else {
                                            mRefreshLayout.finishRefresh();
                                        }
                                        if (totalList.size() <= 0) {
                                            mRv.showEmpty();
                                        }
                                    } else {
                                        if (size > 0) {
                                            mRefreshLayout.finishLoadmore();
                                            if (totalList != null && totalList.size() > 0) {
                                                Log.e("111","上拉加载+size="+size+"\nlSize:"+totalList.get(0).id+"\nmSize:"+response.body().data.notifications.get(size-1).id);
                                                totalList.addAll(response.body().data.notifications);
                                                mAdapter.notifyDataSetChanged();
                                            } else {
                                                mRv.showEmpty();
                                            }
                                        } else {
                                            mRefreshLayout.finishLoadmore();
                                            T.showShort(context, "数据全部加载完毕");
                                            mRefreshLayout.setLoadmoreFinished(true);
                                        }
                                    }
                                } else {
                                    mRv.showEmpty();
                                }
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse<NoticeBean>> response) {
                            super.onError(response);
                            if (!op.equals("before")) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                // Undoes the increment from onLoadmore so the next pull retries
                                // the same page: from goes 2 → 3 for the request, then back to 2
                                // on error.
                                from--;
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                    });
        }
    }

    /**
     * Sets a vertical layout manager and attaches the sticky decoration without adding it twice:
     * an existing one is removed first, otherwise it is built. It then creates the adapter over
     * totalList.
     */
    private void showTaskList() {
        LinearLayoutManager mManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(mManager);
        if (decoration != null) {
            mRv.removeItemDecoration(decoration);
        } else {
            buildTitleType();
        }
        mRv.addItemDecoration(decoration);

        mAdapter = new NoticeAdapter(context, R.layout.itme_notice_list, totalList);
        mRv.setAdapter(mAdapter);
    }

    /**
     * Groups rows by their createdAt string, so adjacent rows with equal strings share one sticky
     * header 40 dp high.
     */
    private void buildTitleType() {
        decoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        //获取组名，用于判断是否是同一组
                        if (totalList.size() > position && totalList.get(position).createdAt != null) {
                            return totalList.get(position).createdAt;
                        }
                        return null;
                    }

                    @Override
                    public View getGroupView(int position) {
                        //获取自定定义的组View
                        if (totalList.size() > position) {
                            View view = getLayoutInflater().inflate(R.layout.notices_group, null, false);
                            if (totalList.get(position).createdAt != null) {
                                // Rows whose date DateUtils.isDateOneBigger reports as later than
                                // DateUtils.currentDate() are labelled 最新; other rows show the raw
                                // createdAt text.
                                if (DateUtils.isDateOneBigger(totalList.get(position).createdAt, DateUtils.currentDate())) {
                                    ((TextView) view.findViewById(R.id.tv_type)).setText("最新");
                                } else {
                                    ((TextView) view.findViewById(R.id.tv_type)).setText(totalList.get(position).createdAt);
                                }
                                return view;
                            }
                        }
                        // No header view when the position is out of range or the row has no
                        // createdAt.
                        return null;
                    }
                })
                .setGroupHeight(DisplayUtil.dip2px(40))
                .build();
    }

}
