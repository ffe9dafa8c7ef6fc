/*
 * Shows a paged list of a teacher's tasks for one class, fetched over HTTP with OkGo and shown in
 * an EasyRecyclerView through TeacherTaskAdapter. initView reads the token and class id from
 * SPUtils, sets up the refresh header and adapter, and wires pull-to-refresh (page 1) and
 * load-more (next page) to getTasksData. Each fetched page is labelled by academic year in
 * change2group and appended to totalList, the list the adapter was built with. EventBus messages
 * delete or edit single rows in place, or switch the class and reload from page 1.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.clickToShelfPageEvevt;
import com.weldaro.readbook.bean.teacher.ChangeTaskEvevt;
import com.weldaro.readbook.bean.teacher.TeacherTaskBean;
import com.weldaro.readbook.bean.teacher.taskClassEvent;
import com.weldaro.readbook.bean.teacher.updeTaskEvevt;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.fragment.teacher.adapter.TeacherTaskAdapter;
import com.weldaro.readbook.utils.BindEventBus;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：老师端任务
 */

@BindEventBus
public class TeacherTasksFragmnet extends BaseLazyFragment {

    /**
     * TeacherTasksFragmnet_ViewBinding assigns these three views from the layout and sets them
     * back to null on unbind.
     */
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRv;

    @BindView(R.id.add_task)
    ImageView add_task;

    @BindView(R.id.smartLayout)
    RefreshLayout mRefreshLayout;

    private ClassicsHeader mClassicsHeader;
    /**
     * Page index sent as "page". A load-more raises it before the request, and getTasksData lowers
     * it again when that page is empty or fails, so it keeps naming the last page actually shown.
     */
    private int pageNum;

    String jwt;
    /**
     * The same list object is handed to TeacherTaskAdapter in showTaskList; rows are cleared,
     * added and removed here, each change followed by notifyDataSetChanged.
     */
    List<TeacherTaskBean.TasksBean> totalList;
    private int distance;
    private boolean visible = true;

    TeacherTaskAdapter mAdapter;

    /**
     * Empty or "-1" means no class is chosen; getTasksData then shows the empty view without
     * sending a request.
     */
    String classId = null;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_teacher_tasks;
    }

    @Override
    protected void initView() {
        mImmersionBar.
                with(this)
                .statusBarDarkFont(true)
                .init();


        // Sent as the AUTHORIZATION header on each task request; an empty string is used if
        // nothing is stored.
        jwt = SPUtils.getString(getContext(), "jwt", "");
        classId = SPUtils.getString(getContext(), "class_id", "");
        pageNum = 1;
        L.e("classId\n" + "classId-->" + classId);

        totalList = new ArrayList<>();

        //初始化Header
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // Each setTimeFormat call replaces the previous format, so the DynamicTimeFormat set here
        // is the one the header uses.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));

        add_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button opens nothing itself; it posts a clickToShelfPageEvevt tagged
                // "add_task" with 2 for a subscriber to act on.
                EventBus.getDefault().post(new clickToShelfPageEvevt("add_task", 2));
            }
        });

        // Must run before any fetch completes, because change2group calls notifyDataSetChanged on
        // mAdapter.
        showTaskList();

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised first so the request asks for the next page; for example, from page 2
                // this requests page 3.
                pageNum++;
                getTasksData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1; a successful result with tasks clears totalList, so the list is
                // replaced rather than extended.
                pageNum = 1;
                getTasksData();
            }
        });
    }

    /**
     * Delivered on the main thread, so totalList and the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChangeTaskEvevt messageEvent) {
        if (messageEvent != null) {
            String msg = "收到消息：【" + messageEvent.getMessage() + "】\n" +
                    "pos--" + messageEvent.getIndex();
            L.e(msg);
            // The index must be within totalList, otherwise get throws. A delete drops the task,
            // an edit changes only its completeTime, then the whole list redraws.
            int pos = messageEvent.getIndex();
            if ("deleteTask".equals(messageEvent.getMessage())) {
                totalList.remove(pos);
            } else {
                totalList.get(pos).completeTime = messageEvent.getCompleteTime();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches the shown class: it posts a taskClassEvent carrying the stored "task_class" name,
     * then reloads from page 1 with the event's class id, which replaces classId only in memory.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(updeTaskEvevt messageEvent) {
        if (messageEvent != null) {
            String msg = "收到消息：【" + messageEvent.getMessage() + "】\n" +
                    "classId--" + messageEvent.getClassId();

            L.e(msg);

            //刷新数据
            EventBus.getDefault().post(new taskClassEvent("修改班级名字", SPUtils.getString(getContext(), "task_class", "")));
            pageNum = 1;
            classId = messageEvent.getClassId();
            getTasksData();
        }
    }

    /**
     * Each branch decides by pageNum whether a load-more (above 1) or a refresh (1) is pending and
     * finishes that spinner. With no class chosen it returns early with the empty view.
     */
    private void getTasksData() {

        if (TextUtils.isEmpty(classId) || classId.equals("-1")) {
            L.e("classId空");
            if (pageNum > 1) {
                mRefreshLayout.finishLoadmore();
            } else {
                mRefreshLayout.finishRefresh();
            }
            mRv.showEmpty();
            return;
        }

        // Asks for 15 tasks per page; the request is tagged with this fragment so OkGo can cancel
        // it by that tag.
        OkGo.<LzyResponse<TeacherTaskBean>>get("https://api.service.example/api/v1/teacher/task")
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .params("classId", classId)
                .params("page", pageNum)
                .params("num", "15")
                .execute(new MyCallback<LzyResponse<TeacherTaskBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<TeacherTaskBean>> response) {
                        if (response != null) {
                            if (response.body().data.tasks != null) {
                                // Load-more result. Example: page 3 comes back with 0 tasks, so
                                // the spinner stops, pageNum returns to 2 and a "all loaded" toast
                                // shows; the next load-more asks for page 3 again.
                                if (pageNum > 1) {
                                    mRefreshLayout.finishLoadmore();
                                    if (response.body().data.tasks.size() > 0) {
                                        //请求成功
                                        addDatas(response.body().data);
                                    } else {
                                        pageNum--;
                                        T.showShort(getContext(), "数据全部加载完毕");
                                    }
                                } else {
                                    mRefreshLayout.finishRefresh();
                                    mRefreshLayout.setEnableRefresh(true);
                                    if (response.body().data.tasks.size() > 0) {
                                        // Cleared only when page 1 has tasks; a page 1 with no
                                        // tasks leaves totalList unchanged and just shows the
                                        // empty view.
                                        totalList.clear();
                                        addDatas(response.body().data);
                                    } else {
                                        L.e("null");
                                        mRv.showEmpty();
                                    }
                                }
                            } else {
                                // A null task list is handled like a failure: a load-more rolls
                                // back its page, a refresh shows the empty view.
                                L.e("null");
                                if (pageNum > 1) {
                                    mRefreshLayout.finishLoadmore();
                                    pageNum--;
                                } else {
                                    mRefreshLayout.finishRefresh();
                                    mRv.showEmpty();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<TeacherTaskBean>> response) {
                        super.onError(response);
                        // Rolling back means the next load-more retries the same page instead of
                        // skipping it.
                        if (pageNum > 1) {
                            mRefreshLayout.finishLoadmore();
                            pageNum--;
                        } else {
                            mRefreshLayout.finishRefresh();
                            mRv.showEmpty();
                        }
                    }
                });
    }

    /**
     * Labels each task with its academic year. TeacherTaskAdapter shows the label only on the first
     * task of each year, across all pages, and so needs it kept on every task.
     */
    private void change2group(TeacherTaskBean teacherTask) {

        int startYear;
        for (int i = 0; i < teacherTask.tasks.size(); i++) {

            String startDate = teacherTask.tasks.get(i).createTime;
            // createTime is read as "yyyy-MM-dd…": the year is its first four characters and the
            // month lies between the first and last '-'. A null or differently shaped value throws
            // here or in parseInt.
            String startDate_year = startDate.substring(0, 4);
            String startDate_mouth = startDate.substring(startDate.indexOf("-") + 1, startDate.lastIndexOf("-"));
            startYear = Integer.parseInt(startDate_year);
            int mouth = Integer.parseInt(startDate_mouth);
            // September or later starts a new academic year. Example: "2023-09-15" gives month 9
            // and "2023-2024学年"; "2024-03-02" gives month 3 and also "2023-2024学年".
            if (mouth >= 9) {
                teacherTask.tasks.get(i).yearMonth = "" + startYear + "-" + (startYear + 1) + "学年";
            } else {
                teacherTask.tasks.get(i).yearMonth = "" + (startYear - 1) + "-" + startYear + "学年";
            }
        }

        // Labelled tasks are appended after those already shown, so a load-more extends the list.
        totalList.addAll(teacherTask.tasks);
        mAdapter.notifyDataSetChanged();
    }

    private void addDatas(TeacherTaskBean teacherTask) {
        change2group(teacherTask);
    }

    private void showTaskList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        // The adapter gets the shared totalList and the fragment manager, and uses the
        // item_teacher_task row layout.
        mAdapter = new TeacherTaskAdapter(getContext(), R.layout.item_teacher_task, totalList, getFragmentManager());
        mRv.setAdapter(mAdapter);
    }

    /**
     * Animates alpha and scale from their current values up to 1 over 400 ms, so a hidden view
     * grows back to full size.
     */
    public void showFABAnimation(View fab) {
        ObjectAnimator showAnimator = ObjectAnimator.ofPropertyValuesHolder(fab,
                PropertyValuesHolder.ofFloat("alpha", 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f));
        showAnimator.setDuration(400);
        showAnimator.start();
    }

    /**
     * Opposite of showFABAnimation: fades and shrinks the view to 0 over 400 ms. The view stays in
     * the layout and can still take touches.
     */
    public void hideFABAnimation(View fab) {
        ObjectAnimator hideAnimator = ObjectAnimator.ofPropertyValuesHolder(fab,
                PropertyValuesHolder.ofFloat("alpha", 0f),
                PropertyValuesHolder.ofFloat("scaleX", 0f),
                PropertyValuesHolder.ofFloat("scaleY", 0f));
        hideAnimator.setDuration(400);
        hideAnimator.start();
    }

}
