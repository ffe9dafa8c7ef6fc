/*
 * Lists the user's notifications page by page, with a date header row before each run of
 * notifications that share a creation date. The page field is shared state: initData and
 * pull-to-refresh reset it to 1, load-more increments it, and every path then calls getData.
 * getData checks network and token and either refreshes the token first or calls getData_
 * directly. getData_ requests that page, reshapes the response into a flat list with header items
 * of item type 1, and onNext either replaces the list on page 1 or appends to it. Tapping a
 * notification marks it read locally and opens the detail screen.
 */
package com.weldaro.readbook.ui.activity.notification;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.notification.NotificationAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.notification.NotificationBean;
import com.weldaro.readbook.databinding.ActivityNotificationBinding;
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
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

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

// 通知
public class NotificationActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private ActivityNotificationBinding binding;
    private NotificationAdapter adapter;
    /**
     * Page size; getData_ sends the same value as a literal 10.
     */
    public static final int NUM = 10; // 每页数量
    /**
     * The 1-based page of the latest request. It is dropped to 0 when the first page comes back
     * empty or fails, and stepped back by stopLoading when a later page is aborted before sending.
     */
    private int page; // 页数

    public static void startActivity(Activity activity) {
        if(activity == null) {
            return;
        }

        IntentUtil.start(activity, new Intent(activity, NotificationActivity.class));
    }

    @Override
    protected View getLayoutView(LayoutInflater layoutInflater) {
        binding = ActivityNotificationBinding.inflate(layoutInflater);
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
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        binding.top.tvTopCenter.setText(R.string.notification);

        binding.srl.setOnRefreshListener(this);
        binding.srl.setColorSchemeResources(R.color.app_green);
        RecyclerViewUtil.config(new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false), binding.rv);
        // The decoration is built for item type 1, the type getData_ gives date headers, so those
        // rows are the ones that pin at the top while scrolling.
        binding.rv.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1)
                .create());
        adapter = new NotificationAdapter(null, activity, GlideApp.with(context).asDrawable());
        binding.rv.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(0));
        adapter.getLoadMoreModule().setOnLoadMoreListener(
                () -> {
                    // The page is bumped before fetching. Offline or without a token it is lowered
                    // again; if the request fails, it stays bumped.
                    page++;
                    getData();
                });
        adapter.setOnItemClickListener((BaseQuickAdapter<?,?> adapter, View view, int position) -> {
            // Repeated fast taps are ignored so the detail screen is not opened twice.
            if(ClickUtil.isFastDoubleClick()) {
                return;
            }

            // The cast holds because the adapter holds only NotificationsBean items, headers
            // included.
            NotificationBean.DataBean.NotificationsBean bean = (NotificationBean.DataBean.NotificationsBean)adapter.getData().get(position);
            if(bean == null || bean.getItemType() == 1) { // 日期标题不可点击
                return;
            }

            // Marks the item read in memory and redraws just this row, so the list reflects it
            // without reloading; the detail screen reports the read to the server.
            if(bean.getRead() == 0) {
                bean.setRead(1);
                adapter.notifyItemChanged(position);
            }
            NotificationDetailActivity.startActivity(activity, bean);
        });
        binding.top.vTopLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Starting at 1 makes onNext take the replace branch rather than appending.
        page = 1;
        getData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the refreshed first page replace the whole list.
        page = 1;
        getData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_top_left:
                onBackPressed();
                break;
        }
    }

    // 通知
    private void getData() {
        if(!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            stopLoading();
            return;
        }

        if(app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            stopLoading();
            return;
        }

        if(JwtUtil.needRefresh()) { // 刷新
            JwtUtil.refresh(activity, app.getJwt(), this::getData_);
        } else { // 不刷新
            getData_();
        }
    }
    /**
     * Ends the refresh spinner. For a later page it also undoes the load-more increment and
     * reports the load-more as failed so it can be retried; for example, going offline while
     * loading page 3 leaves page at 2. On page 1 only the spinner stops and page is unchanged.
     */
    private void stopLoading() {
        binding.srl.setRefreshing(false);
        if(page > 1) {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
    private void getData_() {
        Map<String, String> header = new HashMap<>(); // 请求头
        header.put("AUTHORIZATION", app.getJwt());
        Map<String, String> getMap = new HashMap<>();
        // Page number and page size are sent as string query values.
        getMap.put("page", String.valueOf(page));
        getMap.put("num", String.valueOf(10));

        Observable<List<NotificationBean.DataBean.NotificationsBean>> observable =
                RetrofitManager.getServiceV1().getNotification(header, getMap)
                        .map(new Function<NotificationBean, NotificationBean>() { // 过滤登录状态错误
                            @Override
                            public NotificationBean apply(NotificationBean notificationBean) throws Exception {
                                // A code beginning with "13" logs the user out. Returning null
                                // from map makes RxJava 2 signal a NullPointerException, so such a
                                // response ends in onError instead of onNext.
                                if(!TextUtils.isEmpty(notificationBean.getCode()) && notificationBean.getCode().startsWith("13")) {
                                    exitLogin();
                                    return null;
                                }
                                return notificationBean;
                            }
                        })
                        .flatMap(new Function<NotificationBean, ObservableSource<List<NotificationBean.DataBean.NotificationsBean>>>() {
                            @Override
                            public ObservableSource<List<NotificationBean.DataBean.NotificationsBean>> apply(NotificationBean notificationBean) throws Exception {
                                // If data or its notifications list is null, the exception raised
                                // here is routed to onError.
                                return Observable.just(notificationBean.getData().getNotifications());
                            }
                        })
                        .flatMap(new Function<List<NotificationBean.DataBean.NotificationsBean>, ObservableSource<NotificationBean.DataBean.NotificationsBean>>() {
                            @Override
                            public ObservableSource<NotificationBean.DataBean.NotificationsBean> apply(List<NotificationBean.DataBean.NotificationsBean> notificationBeans) throws Exception {
                                return Observable.fromIterable(notificationBeans);
                            }
                        })
                        .groupBy(new Function<NotificationBean.DataBean.NotificationsBean, String>() { // 按创建日期分组
                            @Override
                            public String apply(NotificationBean.DataBean.NotificationsBean item) throws Exception {
                                return item.getCreatedAt();
                            }
                        })
                        .concatMap(new Function<GroupedObservable<String, NotificationBean.DataBean.NotificationsBean>, ObservableSource<List<NotificationBean.DataBean.NotificationsBean>>>() {
                            @Override
                            public ObservableSource<List<NotificationBean.DataBean.NotificationsBean>> apply(GroupedObservable<String, NotificationBean.DataBean.NotificationsBean> itemObservable) throws Exception {
                                // toList waits until the group is complete; wrapping the result in
                                // Single.just passes the list through unchanged.
                                return itemObservable.toList()
                                        .flatMap(new Function<List<NotificationBean.DataBean.NotificationsBean>, SingleSource<List<NotificationBean.DataBean.NotificationsBean>>>() {
                                            @Override
                                            public SingleSource<List<NotificationBean.DataBean.NotificationsBean>> apply(final List<NotificationBean.DataBean.NotificationsBean> items) throws Exception {
                                                return Single.just(items);
                                            }
                                        })
                                        .toObservable();
                            }
                        })
                        .toList()
                        .flatMap(new Function<List<List<NotificationBean.DataBean.NotificationsBean>>, SingleSource<List<NotificationBean.DataBean.NotificationsBean>>>() {
                            @Override
                            public SingleSource<List<NotificationBean.DataBean.NotificationsBean>> apply(List<List<NotificationBean.DataBean.NotificationsBean>> lists) throws Exception {
                                List<NotificationBean.DataBean.NotificationsBean> allNotificationBean = new ArrayList<>();
                                for(int i = 0; i < lists.size(); i++) {
                                    if(NullUtil.isListNotNull(lists.get(i))) {
                                        for(int j = 0; j < lists.get(i).size(); j++) {
                                            // Only j == 0 inserts, so each group gets exactly one
                                            // header: an item of type 1 carrying the group's
                                            // creation date. For example, [A1, A2] becomes [header
                                            // A, A1, A2]. Grouping is done per page, so a date
                                            // that continues from the previous page gets another
                                            // header at the start of this page's rows.
                                            if(j <= 0) { // 每组第一个
                                                NotificationBean.DataBean.NotificationsBean date = new NotificationBean.DataBean.NotificationsBean();
                                                date.setItemType(1);
                                                date.setCreatedAt(lists.get(i).get(0).getCreatedAt());
                                                lists.get(i).add(0, date);
                                            }
                                        }
                                        allNotificationBean.addAll(lists.get(i));
                                    }
                                }

                                return Single.just(allNotificationBean);
                            }
                        }).toObservable();
        RxUtil.rx(observable, new CommonObserver<List<NotificationBean.DataBean.NotificationsBean>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
            @Override
            public void onNext(List<NotificationBean.DataBean.NotificationsBean> allNotificationBean) {
                super.onNext(allNotificationBean);
                // For an empty or null result on page 1, page becomes 0, the spinner stops and the
                // empty layout replaces the list. On any page, loadMoreEnd signals that there is
                // no more data.
                if(!NullUtil.isListNotNull(allNotificationBean)) { // 加载失败
                    LogUtil.e("Get通知错误>>>>>");
                    if(page == 1) {
                        page = 0;
                        binding.srl.setRefreshing(false);
                        ViewUtil.gone(binding.rv);
                        ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
                    }
                    adapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }

                LogUtil.e("Get通知成功>>>>>");
                // Page 1 replaces the adapter contents and brings the list back after an earlier
                // empty state; later pages append to what is shown.
                if(page == 1) { // 加载成功
                    binding.srl.setRefreshing(false);
                    ViewUtil.visible(binding.rv);
                    ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
                    adapter.setList(allNotificationBean);
                } else {
                    adapter.addData(allNotificationBean);
                }
                // Clears the load-more footer's loading state after a page has been shown.
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get通知失败>>>>>" + e.getMessage());
                // A failed request is handled like an empty one: on the first page the empty
                // layout is shown, and load-more is ended whatever the page.
                if(page == 1) {
                    page = 0;
                    binding.srl.setRefreshing(false);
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
