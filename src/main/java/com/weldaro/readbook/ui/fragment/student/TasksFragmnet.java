/*
 * Shows one paged, pull-to-refresh list of tasks for a single tab, selected by the "tasks_index"
 * argument ("0" for not ended, "1" for ended). Each page response is split into tasks of other
 * types, unfinished type-0 tasks and finished type-0 tasks, and appended to totalList in that
 * order. A sticky decoration puts a header over rows marked completed. Progress events update a
 * matching task in the not-ended tab and move it among the completed rows, or drop it once it has
 * ended. The load-more and refresh handlers share pageNum with the response callback, which reads
 * it to choose which finish call to make.
 */
package com.weldaro.readbook.ui.fragment.student;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.TaskAdapter;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerTasksBean;
import com.weldaro.readbook.bean.student.newtaskData;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.DisplayUtil;
import com.weldaro.readbook.utils.DynamicTimeFormat;
import com.weldaro.readbook.utils.L;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class TasksFragmnet extends BaseLazyFragment {

    @BindView(R.id.recyclerView)
    EasyRecyclerView mRv;
    @BindView(R.id.smartLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Tab argument, "0" or "1". It is sent as the ended filter and compared with equals in
     * addDatas and onMessage, so it must be set before either runs.
     */
    private String index;
    String jwt;
    /**
     * 1-based page number. Load-more increments it before the request, and an empty or null result
     * rolls it back, so the next load-more asks for the same page again.
     */
    private int pageNum;
    /**
     * Rows that the adapter displays and the sticky decoration reads. Each page adds to it, and
     * reSortData reorders it in place.
     */
    List<ServerTasksBean.TasksBean> totalList = new ArrayList<>();
    /**
     * Per-response buckets, cleared at the start of every addDatas call; only totalList keeps rows
     * across pages.
     */
    List<ServerTasksBean.TasksBean> finishDatas = new ArrayList<>();
    List<ServerTasksBean.TasksBean> unFinishDatas = new ArrayList<>();
    List<ServerTasksBean.TasksBean> bannertask = new ArrayList<>();

    TaskAdapter mAdapter;
    PowerfulStickyDecoration decoration;
    private ClassicsHeader mClassicsHeader;
    boolean sIsScrolling;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_tasks;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        if (getArguments() != null)
            index = getArguments().getString("tasks_index");
        jwt = SPUtils.getString(getContext(), "jwt", "");
        // Resetting the page and every list here means initView always starts from page 1 with
        // empty lists.
        pageNum = 1;
        totalList.clear();
        finishDatas.clear();
        unFinishDatas.clear();
        bannertask.clear();
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        // The DynamicTimeFormat set on the next line replaces this format.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        //布局设置
        showTaskList();
        //刷新监听
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNum++;
                getTasksData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getTasksData();
            }
        });
        // The first request goes out only after showTaskList has created mAdapter, which addDatas
        // notifies.
        getTasksData();
    }

    private void getTasksData() {
        // Requests 40 tasks per page, sending index as the ended filter.
        OkGo.<LzyResponse<ServerTasksBean>>get("https://api.readapp.example/api/v1/task")
                .tag(this)
                .headers("AUTHORIZATION", jwt)//
                .params("ended", index)
                .params("page", pageNum + "")
                .params("num", "40")
                .execute(new MyCallback<LzyResponse<ServerTasksBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ServerTasksBean>> response) {
                        if (response != null) {
                            if (response.body().data.tasks != null) {
                                // pageNum still holds the value used for this request, so a value
                                // above 1 means a load-more, and 1 means the first page or a
                                // refresh.
                                if (pageNum > 1) {
                                    mRefreshLayout.finishLoadmore();

                                    if (response.body().data.tasks.size() > 0) {
                                        addDatas(response);
                                    } else {
                                        pageNum = pageNum - 1;
                                    }

                                } else {
                                    mRefreshLayout.finishRefresh();
                                    // Once the first page has been handled, pull-to-refresh is
                                    // switched off for this list.
                                    mRefreshLayout.setEnableRefresh(false);
                                    if (response.body().data.tasks.size() > 0) {
                                        addDatas(response);
                                    } else {
                                        mRv.showEmpty();
                                    }
                                }
                            } else {
                                // A null task list is treated like an empty page: a load-more
                                // rolls the counter back, and the empty view appears only if
                                // nothing has been loaded before.
                                L.e("null");
                                if (pageNum > 1) {
                                    mRefreshLayout.finishLoadmore();
                                    pageNum = pageNum - 1;
                                } else {
                                    mRefreshLayout.finishRefresh();
                                }
                                if (totalList.isEmpty()) {
                                    mRv.showEmpty();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ServerTasksBean>> response) {
                        super.onError(response);
                        if (response != null) {
                            // Shows the exception's message if there is one, otherwise a generic
                            // "request failed" text; in both cases the pending spinner is closed.
                            T.showShort(getContext(), response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                        } else {
                            T.showShort(getContext(), "网络请求失败");
                        }
                        if (pageNum > 1) {
                            mRefreshLayout.finishLoadmore();
                        } else {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                })
        ;
    }

    /**
     * Tags every task with the tab's ended label, then sorts it into a bucket. A task_type "0"
     * task goes to unfinished when state.finished is "0" and to finished otherwise, with a
     * matching group status; any other type goes to bannertask with no group status. For example,
     * tasks typed 1, 0 finished and 0 unfinished are appended as [type 1, unfinished, finished].
     * Only the buckets are cleared, so the new page is appended after the rows already in
     * totalList.
     */
    private void addDatas(Response<LzyResponse<ServerTasksBean>> response) {
        unFinishDatas.clear();
        finishDatas.clear();
        bannertask.clear();

        for (int i = 0; i < response.body().data.tasks.size(); i++) {
            if (index.equals("1")) {
                response.body().data.tasks.get(i).tag_kinds = "已结束";
            } else {
                response.body().data.tasks.get(i).tag_kinds = "未结束";
            }
            if (response.body().data.tasks.get(i).task_type.equals("0")) {
                if (response.body().data.tasks.get(i).state.finished.equals("0")) {
                    response.body().data.tasks.get(i).group_statues = "未完成";
                    unFinishDatas.add(response.body().data.tasks.get(i));
                } else {
                    response.body().data.tasks.get(i).group_statues = "已完成";
                    finishDatas.add(response.body().data.tasks.get(i));
                }
            } else {
                bannertask.add(response.body().data.tasks.get(i));
            }
        }
        totalList.addAll(bannertask);
        totalList.addAll(unFinishDatas);
        totalList.addAll(finishDatas);
        mAdapter.notifyDataSetChanged();
    }

    private void showTaskList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false);
        mRv.setLayoutManager(mLayoutManager);

        // The decoration is built once and reused; removing it first keeps it from being added
        // twice if the list is set up again.
        if (decoration != null) {
            mRv.removeItemDecoration(decoration);
        } else {
            buildTitleType();
        }
        mRv.addItemDecoration(decoration);

        mAdapter = new TaskAdapter(getContext(), R.layout.item_mian_task, totalList);
        mRv.setAdapter(mAdapter);
    }

    /**
     * Only rows whose group status is "completed" get a group name and an inflated task_group view
     * showing that text. Every other row, and any position past the end of totalList, gets null.
     * The header height is 40 dp.
     */
    private void buildTitleType() {
        decoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                if (totalList.size() > position) {
                    if (totalList.get(position).group_statues != null
                            && totalList.get(position).group_statues.equals("已完成")) {
                        return totalList.get(position).group_statues;
                    } else {
                        return null;
                    }
                }
                return null;
            }

            //获取自定义的组View
            @Override
            public View getGroupView(int position) {
                if (totalList.size() > position) {
                    //获取自定定义的组
                    View view = getActivity().getLayoutInflater().inflate(R.layout.task_group, null, false);
                    if (totalList.get(position).group_statues != null
                            && totalList.get(position).group_statues.equals("已完成")) {
                        ((TextView) view.findViewById(R.id.tv)).setText(totalList.get(position).group_statues);
                    } else {
                        return null;
                    }
                    return view;
                } else {
                    return null;
                }
            }
        }).setGroupHeight(DisplayUtil.dip2px(40)).build();
    }


    /**
     * Acts only in the not-ended tab. It finds the first row whose non-null id matches the event's
     * task id and does nothing if there is no match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(newtaskData event) {
        if (event != null)
            if (index.equals("0")) {//未结束任务
                L.e("收到消息：taskId--->" + event.getTaskId());
                int taskIdPos = -1;
                for (int ii = 0; ii < totalList.size(); ii++) {
                    if (totalList.get(ii).id != null && totalList.get(ii).id.equals(event.getTaskId())) {
                        taskIdPos = ii;
                        break;
                    }
                }
                if (taskIdPos >= 0) {
                    // Tasks already marked finished "1" are left alone. Otherwise the event's
                    // rate, read, object and subject state, and day counts are copied in before
                    // reordering.
                    if (!totalList.get(taskIdPos).state.finished.equals("1")) {
                        totalList.get(taskIdPos).rate = event.getRate();
                        totalList.get(taskIdPos).state.read = event.getRead();
                        totalList.get(taskIdPos).state.object = event.getObject();
                        totalList.get(taskIdPos).state.subject = event.getSubject();
                        // The day counts arrive as strings and must be numeric, or parseInt throws
                        // NumberFormatException.
                        totalList.get(taskIdPos).rest_day = Integer.parseInt(event.getRest_day());
                        totalList.get(taskIdPos).total_day = Integer.parseInt(event.getTotal_day());
                        totalList.get(taskIdPos).id = event.getTaskId();
                        reSortData(taskIdPos, event.getRead(), event.getObject(), event.getSubject(),event.getRest_day());
                    } else {
                        L.e("已经完成的，不需要排序");
                    }
                }
            }
    }

    /**
     * 重新排序
     */
    private void reSortData(int taskIdPos, String read, String object, String subject, String restday) {
        // Runs only for a valid index into a non-empty list. completeNum counts rows already
        // marked completed, before this task's status changes. A task with rest days of 0 or less
        // is removed from the list. A newly completed task is moved to the start of the completed
        // rows.
        if (totalList.size() > 0 && taskIdPos < totalList.size()) {
            int completeNum = 0;
            for (int j = 0; j < totalList.size(); j++) {
                if (totalList.get(j).group_statues != null
                        && totalList.get(j).group_statues.equals("已完成")) {
                    completeNum += 1;
                }
            }
            L.e("\ncompleteNum--->" + completeNum + "\ntotalList.size()--->" + totalList.size() + "\ntaskIdPos--->" + taskIdPos);

            // The task counts as completed only when all three parts are "1". Otherwise it is
            // reset to unfinished and stays where it is.
            if (read.equals("1") && object.equals("1") && subject.equals("1")) {
                totalList.get(taskIdPos).state.finished = "1";
                totalList.get(taskIdPos).group_statues = "已完成";
            } else {
                totalList.get(taskIdPos).state.finished = "0";
                totalList.get(taskIdPos).group_statues = "未完成";
            }
            if (Integer.parseInt(restday) <= 0) {
                totalList.get(taskIdPos).tag_kinds = "已结束";
            } else {
                totalList.get(taskIdPos).tag_kinds = "未结束";
            }

            if (totalList.get(taskIdPos).tag_kinds.equals("已结束")) {
                totalList.remove(taskIdPos);
            } else {
                if (totalList.get(taskIdPos).group_statues.equals("已完成")) {
                    // The target index, size minus completeNum, is the start of the completed rows
                    // when they all sit at the end. The task is inserted there and then removed by
                    // its old index, which the insert does not shift when the old index lies
                    // before the target. Example: [X, A, B, C1, C2], with A completing, gives
                    // completeNum 2 and an insert at 3; removing index 1 then leaves [X, B, A, C1,
                    // C2].
                    int posFirstOne = totalList.size() - completeNum;
                    L.e("\ncompleteNum--->" + completeNum + "\nposFirstOne--->" + posFirstOne + "\ntotalList.size()--->" + totalList.size() + "\ntaskIdPos--->" + taskIdPos);
                    ServerTasksBean.TasksBean firstOne = totalList.get(taskIdPos);
                    totalList.add(posFirstOne, firstOne);
                    totalList.remove(taskIdPos);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
