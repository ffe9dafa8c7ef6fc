/*
 * Shows one class's tasks for a book as a paged list under a header of class-wide counts. The
 * launch extras give the book and class ids, initView builds the RecyclerView and its adapter, and
 * initData then adds the header and loads page 1. The header counts and each list page pass the
 * same JWT gate: with no token there is a toast and no request, when JwtUtil says a refresh is due
 * the request waits for the refresh callback, and otherwise it runs at once. Each list response is
 * regrouped by its finish value and then either replaces or extends the adapter data. The shared
 * page field decides which of the two happens; load-more moves it forward, and an empty or failed
 * first page moves it back.
 */
package com.weldaro.readbook.ui.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.task.ClassTaskAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.task.ClassTaskBean;
import com.weldaro.readbook.bean.task.ClassTaskInfoBean;
import com.weldaro.readbook.databinding.ActivityClassTaskBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.me.StudentHomepageActivity;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;
import com.weldaro.readbook.view.LoadMoreView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级任务
 */
public class ClassTaskActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Number of tasks asked for per request, sent as the num parameter.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Counts from 1: initData sets it to 1, each load-more adds one before fetching, and an empty
     * or failed first page sets it back to 0.
     */
    private int page;   //当前页码
    private String bookId;
    /**
     * Read from the intent in initView; sent as classId for the header and as gid for the list,
     * and the header click needs it to parse as an int.
     */
    private String classId;
    private ClassTaskAdapter adapter;

    /**
     * intent
     */
    public static void startActivity(Activity activity, String bookId, String bookName, String classId) {
        if (activity == null) return;
        // initView reads these extras back under the same keys; the book name is used only for the
        // title.
        Intent intent = new Intent(activity, ClassTaskActivity.class);
        intent.putExtra("intent_book_id", bookId);
        intent.putExtra("intent_book_name", bookName);
        intent.putExtra("intent_class_id", classId);
        IntentUtil.start(activity, intent);
    }

    /**
     * viewBinding
     */
    private ActivityClassTaskBinding binding;
    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityClassTaskBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * 设置状态栏深色字体
     */
    @Override
    protected void init() {
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        // Top padding equal to the status bar height keeps the top bar below the status bar.
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        // Without an intent, the ids, the title, the list and the click handlers below are all
        // left unset.
        if (getIntent() == null) return;
        // When no book name was passed, the title keeps its layout default.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("intent_book_name"))) {
            binding.top.tvTopCenter.setText(getIntent().getStringExtra("intent_book_name"));
        }
        bookId = getIntent().getStringExtra("intent_book_id");
        classId = getIntent().getStringExtra("intent_class_id");
        //RecyclerView
        RecyclerViewUtil.config(new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false), binding.rv);
        // The adapter starts with no data; items arrive through setList or addData in getData_. It
        // is given a Glide drawable request to use for its images.
        adapter = new ClassTaskAdapter(null, activity, GlideApp.with(context).asDrawable());
        binding.rv.setAdapter(adapter);
        //动画
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        //BaseLoadMoreModule
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(0));
        // page is bumped before fetching, so the request asks for the next page; getData_ answers
        // with loadMoreComplete or loadMoreEnd.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getData();
        });
        //点击事件
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            ClassTaskBean.DataBean.ClassTasksBean bean = ((ClassTaskAdapter) adapter).getData().get(i);
            if (bean == null) return;
            // Only taps on the avatar react; the last-page marker is set before the student's
            // homepage opens.
            if (view.getId() == R.id.iv_user) {
                App.getApp().setLastPage("page_class_task");
                StudentHomepageActivity.startActivity(activity, bean.getSid());
            }
        });
        //点击事件
        adapter.setOnItemClickListener((adapter, view, i) -> {
            // Rapid repeat taps are ignored, so one tap opens one screen.
            if (ClickUtil.isFastDoubleClick()) return;
            ClassTaskBean.DataBean.ClassTasksBean bean = ((ClassTaskAdapter) adapter).getData().get(i);
            // Only tasks with a score whose subject is not -1 open the answer screen. The first
            // flag is true when the task's student id differs from the current user's. bid must be
            // a decimal integer string, or parseInt throws.
            if (bean != null && bean.getScore() != null && bean.getScore().getSubject() != -1) {
                SubjectiveQuestionActivity.startActivity(activity, !String.valueOf(bean.getSid()).equals(App.getApp().getUserId_2()), String.valueOf(bean.getSid()), Integer.parseInt(bean.getBid()), "manager", true);
            }
        });
        /**
         * 点击事件
         */
        binding.top.vTopLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // getHeader adds its view to the adapter built in initView, then fetches the counts. page
        // is reset to 1 so that the first list response replaces the data instead of appending to
        // it.
        getHeader();
        page = 1;
        getData();
    }

    //点击事件
    @Override
    public void onClick(View view) {
        // The top-left view acts as the back button.
        if (view.getId() == R.id.v_top_left) {
            onBackPressed();
        }
    }

    private void getHeader() {
        // The header is inflated and added before the token check, so it appears even when its
        // counts can't be fetched.
        View view = View.inflate(context, R.layout.item_class_task_header, null);
        view.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick(view.getId())) return;
            // Opens the answer list in mode 2, the per-question pager, with no share bean. classId
            // must parse as an int, or parseInt throws.
            TaskAnswerListActivity.startActivity(activity, null, bookId, 2, Integer.parseInt(classId));
        });
        AppCompatTextView tvAnswerCount = view.findViewById(R.id.tv_answer_count);   //作答数
        AppCompatTextView tvCommentCount = view.findViewById(R.id.tv_comment_count); //评论数
        AppCompatTextView tvLikeCount = view.findViewById(R.id.tv_like_count);       //点赞数
        adapter.addHeaderView(view);
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(R.string.no_jwt);
            return;
        }
        // When the token needs refreshing, the counts request runs from the refresh callback
        // instead of now.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> getHeader_(tvAnswerCount, tvCommentCount, tvLikeCount));
            return;
        }
        getHeader_(tvAnswerCount, tvCommentCount, tvLikeCount);
    }

    /**
     * 获取班级任务头部信息
     */
    private void getHeader_(AppCompatTextView tvAnswerCount, AppCompatTextView tvCommentCount, AppCompatTextView tvLikeCount) {
        // One map carries the token under AUTHORIZATION; the other carries the book and class ids.
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());
        Map<String, String> map_ = new HashMap<>();
        map_.put("bid", bookId);
        map_.put("classId", classId);
        Observable<ClassTaskInfoBean> observable = RetrofitManager.getServiceV1().getClassTaskInfo(map, map_);
        RxUtil.rxNew(activity, observable, new CommonObserver<ClassTaskInfoBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(ClassTaskInfoBean bean) {
                super.onNext(bean);
                // A null body or null data leaves the three counts at their layout defaults.
                if (bean == null || bean.getData() == null) {
                    LogUtil.e("获取班级任务头部错误>>>>>");
                    return;
                }
                LogUtil.e("获取班级任务头部成功>>>>>");
                ClassTaskInfoBean.DataBean data = bean.getData();
                tvAnswerCount.setText(data.getAnsAmt());
                tvCommentCount.setText(data.getCommentAmt());
                tvLikeCount.setText(data.getPraiseAmt());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("获取班级任务头部失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * jwt
     */
    private void getData() {
        // The same token gate as getHeader, with the refresh callback going straight to getData_.
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(R.string.no_jwt);
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getData_);
            return;
        }
        getData_();
    }

    /**
     * 获取班级任务列表，按完成状态分组后合并
     */
    private void getData_() {
        // One page's query: the page number, PAGE_SIZE as num, the book id, and the class id under
        // gid.
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());
        Map<String, String> map_ = new HashMap<>();
        map_.put("page", page + "");
        map_.put("num", PAGE_SIZE + "");
        map_.put("bid", bookId);
        map_.put("gid", classId);
        Observable<ClassTaskBean> observable = RetrofitManager.getServiceV1().getClassTask(map, map_);
        Observable<List<ClassTaskBean.DataBean.ClassTasksBean>> flatMap = observable
                .map(new Function<ClassTaskBean, ClassTaskBean>() {
                    @Override
                    public ClassTaskBean apply(ClassTaskBean classTaskBean) throws Exception {
                        // A code beginning with "13" makes exitLogin run. Any other code,
                        // including a null or empty one, leaves the bean untouched.
                        if (!TextUtils.isEmpty(classTaskBean.getCode()) && classTaskBean.getCode().startsWith("13")) {
                            exitLogin();
                            classTaskBean = null;
                        }
                        return classTaskBean;
                    }
                })
                .flatMap(new Function<ClassTaskBean, ObservableSource<List<ClassTaskBean.DataBean.ClassTasksBean>>>() {
                    @Override
                    public ObservableSource<List<ClassTaskBean.DataBean.ClassTasksBean>> apply(ClassTaskBean classTaskBean) throws Exception {
                        // Unwraps the page's task list so that the next step can emit the tasks
                        // one at a time.
                        return Observable.just(classTaskBean.getData().getClassTasks());
                    }
                }).flatMap(new Function<List<ClassTaskBean.DataBean.ClassTasksBean>, ObservableSource<ClassTaskBean.DataBean.ClassTasksBean>>() {
                    @Override
                    public ObservableSource<ClassTaskBean.DataBean.ClassTasksBean> apply(List<ClassTaskBean.DataBean.ClassTasksBean> classTasksBeans) throws Exception {
                        return Observable.fromIterable(classTasksBeans);
                    }
                }).groupBy(new Function<ClassTaskBean.DataBean.ClassTasksBean, Integer>() {
                    @Override
                    public Integer apply(ClassTaskBean.DataBean.ClassTasksBean classTasksBean) throws Exception {
                        // Tasks are split by their finish value, and each group keeps the server
                        // order of its tasks.
                        return classTasksBean.getFinish();
                    }
                }).flatMap(new Function<GroupedObservable<Integer, ClassTaskBean.DataBean.ClassTasksBean>, ObservableSource<List<ClassTaskBean.DataBean.ClassTasksBean>>>() {
                    @Override
                    public ObservableSource<List<ClassTaskBean.DataBean.ClassTasksBean>> apply(GroupedObservable<Integer, ClassTaskBean.DataBean.ClassTasksBean> observable) throws Exception {

                        // toList waits for its group to complete, which happens once the page's
                        // tasks run out; the inner flatMap only rewraps that list.
                        return observable.toList().flatMap(new Function<List<ClassTaskBean.DataBean.ClassTasksBean>, SingleSource<List<ClassTaskBean.DataBean.ClassTasksBean>>>() {
                            @Override
                            public SingleSource<List<ClassTaskBean.DataBean.ClassTasksBean>> apply(List<ClassTaskBean.DataBean.ClassTasksBean> listAierNetBeans) throws Exception {
                                return Single.just(listAierNetBeans);
                            }
                        }).toObservable();
                    }
                }).toList().flatMap(new Function<List<List<ClassTaskBean.DataBean.ClassTasksBean>>, SingleSource<List<ClassTaskBean.DataBean.ClassTasksBean>>>() {
                    @Override
                    public SingleSource<List<ClassTaskBean.DataBean.ClassTasksBean>> apply(List<List<ClassTaskBean.DataBean.ClassTasksBean>> classTasksBeans) throws Exception {
                        // The group lists are joined into one, so tasks that share a finish value
                        // end up together: a(0), b(1), c(0) give a and c side by side and b apart.
                        // Empty groups are skipped, and an empty page gives an empty list.
                        List<ClassTaskBean.DataBean.ClassTasksBean> list_ = new ArrayList<>();
                        for (List<ClassTaskBean.DataBean.ClassTasksBean> item : classTasksBeans) {
                            if (!NullUtil.isListNotNull(item)) {
                                continue;
                            }
                            list_.addAll(item);
                        }
                        return Single.just(list_);
                    }
                }).toObservable();

        RxUtil.rx(flatMap, new CommonObserver<List<ClassTaskBean.DataBean.ClassTasksBean>>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(List<ClassTaskBean.DataBean.ClassTasksBean> list) {
                super.onNext(list);
                // An empty result on page 1 resets page to 0, so a later page++ asks for page 1
                // again, and it swaps the list for the empty layout. On any page, loadMoreEnd
                // stops further loading.
                if (!NullUtil.isListNotNull(list)) {
                    LogUtil.e("获取班级任务错误>>>>>");
                    if (page == 1) {
                        page = 0;
                        ViewUtil.gone(binding.rv);
                        ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
                    }
                    adapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                LogUtil.e("获取班级任务成功>>>>>");
                // Page 1 replaces the adapter data and later pages append to it. loadMoreComplete
                // is called even for a short page, so the request after the last page comes back
                // empty and ends loading.
                if (page == 1) {
                    adapter.setList(list);
                } else {
                    adapter.addData(list);
                }
                adapter.getLoadMoreModule().loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("获取班级任务失败>>>>>" + e.getMessage());
                // A failure is handled like an empty result. A failed later page keeps page at its
                // already incremented value.
                if (page == 1) {
                    page = 0;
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
}
