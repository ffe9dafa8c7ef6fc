/*
 * Shows a paged, pull-to-refresh list of shares from a REST endpoint and keeps it in step with
 * EventBus events. initView sets up the refresh header and adapter, then Initialize resets the
 * filters and sends a "first" request. Pull-down and pull-up call initDatas again with "after" or
 * "before", using as cursor the newest id (dp_id) or the oldest id (up_id) that earlier responses
 * recorded. totalList is the same list the adapter draws, so every callback changes it in place
 * and then tells the adapter to redraw. Search, praise-count and delete events arrive on the main
 * thread; they either restart the list or patch one item by id.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.ShareActAdapter;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseBean;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.ChangeDataEvevt;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerIdeasBean;
import com.weldaro.readbook.bean.clickToPlayEvevt;
import com.weldaro.readbook.bean.student.SearchEvent;
import com.weldaro.readbook.bean.student.StuDeletEvent;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.activity.student.ReadingtaskActivity;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.DynamicTimeFormat;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SystemUtil;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.util.ViewUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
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
public class TeaimaginationFragment extends BaseLazyFragment {

    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.mRelativeLayout)
    EasyRecyclerView mRv;
    @BindView(R.id.smartLayout)
    RefreshLayout mRefreshLayout;


    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.linea_search)
    LinearLayout lineaSearch;


    /**
     * Static, so one value is shared by every instance of this fragment; it is written on item
     * click.
     */
    private static int postion = 0;
    private ClassicsHeader mClassicsHeader;
    /**
     * Handed to ShareActAdapter in showTaskList and never reassigned, so adds and removes here are
     * what the adapter shows after a notify.
     */
    List<ServerIdeasBean.SharesBean> totalList;
    LinearLayoutManager layoutManager;
    ShareActAdapter mAdapter;
    String jwt; //登录信息头
    /**
     * dp_id holds the id of the newest loaded item and up_id the oldest; from is the cursor sent
     * with the next request. mine, time, activityGrp and search are filter values passed as query
     * parameters.
     */
    String dp_id, up_id, from, mine, time, activityGrp, search;
    List<String> Qlist;


    @Override
    protected int setLayoutId() {
        return R.layout.fag_teacher_imagelist;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        // Top padding is the status bar height plus the x142 dimension, and bottom padding is x92,
        // so the list starts below the status bar and a fixed offset.
        ViewUtil.setPadding(layout, 0
                , App.getApp().getStatusHeight() + ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x142)
                , 0,
                ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x92));

        // Read once, here; list requests reuse this value, while the delete request reads the
        // stored token again.
        jwt = SPUtils.getString(getContext(), "jwt", "");
        totalList = new ArrayList<>();
        Qlist = new ArrayList<>();
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));

        // This replaces the SimpleDateFormat set on the line above, so only the dynamic format
        // takes effect.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));





        // Pull-down asks for items newer than dp_id and pull-up for items older than up_id. Before
        // any data has loaded, "" + null gives "null", which initDatas turns into "1".
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            //刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                from = "" + dp_id;
                initDatas("after");
            }


            //加载
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                from = "" + up_id;
                initDatas("before");
            }
        });

        // The adapter must exist before Initialize sends the first request, because the response
        // callbacks call mAdapter directly.
        showTaskList();
        Initialize();
    }

    /**
     * Clears mine, search and the list, sets the cursor to "1", hides the search bar and reloads.
     * time and activityGrp keep their current values.
     */
    private void Initialize() {
        mine = "";
        from = "1";
        search = "";
        if (totalList != null)
            totalList.clear();

        lineaSearch.setVisibility(View.GONE);

        initDatas("first");//直接启动第一次请求

    }

    /**
     * Tapping the search bar drops the active search and mine filter and reloads the unfiltered
     * list from the start.
     */
    @OnClick(R.id.linea_search)
    public void onclk(View view) {
        switch (view.getId()) {
            case R.id.linea_search:

                Initialize();

                lineaSearch.setVisibility(View.GONE);
                break;
        }
    }

    private void showTaskList() {

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        // The adapter receives totalList itself rather than a copy, which is why later code edits
        // totalList and then notifies.
        mAdapter = new ShareActAdapter(getContext(), getActivity(), totalList, R.layout.item_shareact_list, 0);
        mRv.setAdapter(mAdapter);


        //启动
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items whose shrType is 1 open ReadingtaskActivity; taps on any other item
                // do nothing.
                if (totalList.get(position).shrType == 1) {
                    mAdapter.Refreshpage();
                    postion = position;
                    ReadingtaskActivity.startAction(getContext(), totalList.get(position));
                }
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // mAdapter is null until showTaskList has run, hence the check.
        if (mAdapter != null)
            mAdapter.Refreshpage();
    }

    /**
     * 列表请求
     *
     */
    private void initDatas(final String op) {
        // A cursor built from a null id arrives as the text "null"; that, or an empty string,
        // falls back to "1", the start value.
        if (from.equals("null") || from == null || from.equals("") || from.length() <= 0)
            from = "1";
        Log.e("1111", "initDatas: -----------筛选mine--" + mine + "---筛选2--" + time + "--筛选3--" + activityGrp + "-----搜索-----" + search
                + "----classid" + SPUtils.getString(getContext(), "class_id", ""));
        // The "first" request sends every filter, even empty or null ones, and adds classId unless
        // SystemUtil.isFlagAct is set. The other branch sends only non-empty filters and never
        // classId.
        if (op.equals("first")) {
            GetRequest<LzyResponse<ServerIdeasBean>> request = OkGo.<LzyResponse<ServerIdeasBean>>get("https://api.shares.example/api/v1/share")
                    .tag(this)
                    .headers("AUTHORIZATION", jwt)
                    .params("num", "5")
                    .params("op", op)
                    .params("from", from)
                    .params("time", time)
                    .params("mine", mine)
                    .params("search", search)
                    .params("activityGrpId", activityGrp);
            if (!SystemUtil.isFlagAct) {
                request.params("classId", SPUtils.getString(getContext(), "class_id", ""));
            }
            request.execute(new MyCallback<LzyResponse<ServerIdeasBean>>(getActivity()) {
                @Override
                public void onSuccess(Response<LzyResponse<ServerIdeasBean>> response) {
                    if (response != null) {
                        mRefreshLayout.finishRefresh();
                        if (response.body().data.shares != null) {
                            int size = response.body().data.shares.size();
                            mAdapter.setGetTime(System.currentTimeMillis());
                            mAdapter.Refreshpage();

                            // For "first" and "after", new items go in at index 0. Example: list
                            // [7,6,5] and a refresh returns [9,8] gives [9,8,7,6,5] with dp_id 9.
                            if (!op.equals("before")) {//首次加载或者下拉刷新
                                if (size > 0) {
                                    String lSize = response.body().data.shares.get(0).id;
                                    // On the first load both cursors come from the page: a reply
                                    // of [5,4,3,2,1] sets dp_id to 5 and up_id to 1.
                                    String mSize = response.body().data.shares.get(size - 1).id;
                                    L.e("下拉刷新+size=" + size + "\nlSize:" + lSize + "\nmSize:" + mSize);
                                    dp_id = lSize;
                                    up_id = mSize;
                                    totalList.addAll(0, response.body().data.shares);
                                    mAdapter.Refreshpage();

                                    mRefreshLayout.finishRefresh();
                                } else {
                                    mRefreshLayout.finishRefresh();
                                }
                                if (totalList.size() <= 0) {
                                    mRv.showEmpty();
                                }

                            } else {//上拉加载
                                // Load-more appends the page, re-reads dp_id from the list head
                                // and moves up_id to the last returned id. For example, [5..1]
                                // plus [0,-1] moves up_id to -1.
                                if (size > 0) {
                                    mRefreshLayout.finishLoadmore();

                                    if (totalList != null && totalList.size() > 0) {
                                        String lSize = totalList.get(0).id;
                                        String mSize = response.body().data.shares.get(size - 1).id;
                                        L.e("上拉加载+size=" + size + "\nlSize:" + lSize + "\nmSize:" + mSize);
                                        dp_id = lSize;
                                        up_id = mSize;
                                        totalList.addAll(response.body().data.shares);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        // If the list is empty when a non-empty older page
                                        // arrives, the page is not added and the empty view is
                                        // shown.
                                        mRv.showEmpty();
                                    }
                                } else {
                                    mRefreshLayout.finishLoadmore();
                                }
                            }
                        } else {
                            L.e("null");
                            // A null shares field shows the empty view but leaves the current list
                            // unchanged.
                            mRv.showEmpty();
                        }

                    }
                }
            });
        } else {

            // Handles "after" and "before". Any filter left empty is omitted from the query rather
            // than sent blank.
            GetRequest<LzyResponse<ServerIdeasBean>> request = OkGo.<LzyResponse<ServerIdeasBean>>get("https://api.shares.example/api/v1/share")
                    .tag(this)
                    .headers("AUTHORIZATION", jwt)
                    .params("num", "5")
                    .params("op", op)
                    .params("from", from);
            if (!TextUtils.isEmpty(time))
                request.params("time", time);
            if (!TextUtils.isEmpty(mine))
                request.params("mine", mine);
            if (!TextUtils.isEmpty(search))
                request.params("search", search);
            if (!TextUtils.isEmpty(activityGrp))
                request.params("activityGrpId", activityGrp);

            request.execute(new MyCallback<LzyResponse<ServerIdeasBean>>(getActivity()) {
                @Override
                public void onSuccess(Response<LzyResponse<ServerIdeasBean>> response) {
                    if (response != null) {
                        mRefreshLayout.finishRefresh();
                        if (response.body().data.shares != null) {
                            int size = response.body().data.shares.size();
                            mAdapter.setGetTime(System.currentTimeMillis());
                            mAdapter.Refreshpage();

                            // Unlike the "first" branch, a refresh here updates only dp_id; up_id
                            // still marks the oldest item already loaded.
                            if (!op.equals("before")) {//首次加载或者下拉刷新
                                if (size > 0) {
                                    String lSize = response.body().data.shares.get(0).id;
                                    L.e("下拉刷新+size=" + size + "\nlSize:" + lSize + "\nmSize:" + up_id);
                                    dp_id = lSize;
                                    totalList.addAll(0, response.body().data.shares);
                                    mAdapter.Refreshpage();
                                    mRefreshLayout.finishRefresh();
                                } else {
                                    mRefreshLayout.finishRefresh();
                                }
                                if (totalList.size() <= 0) {
                                    mRv.showEmpty();
                                }
                            } else {

                                if (size > 0) {


                                    if (totalList != null && totalList.size() > 0) {
                                        String lSize = totalList.get(0).id;
                                        String mSize = response.body().data.shares.get(size - 1).id;
                                        L.e("上拉加载+size=" + size + "\nlSize:" + lSize + "\nmSize:" + mSize);
                                        dp_id = lSize;
                                        up_id = mSize;
                                        totalList.addAll(response.body().data.shares);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        mRv.showEmpty();
                                    }
                                    mRefreshLayout.finishLoadmore();
                                } else {
                                    mRefreshLayout.finishLoadmore();
                                }
                            }
                        } else {
                            mRv.showEmpty();
                        }


                    }
                }

                // Ends whichever indicator this op started, so a failed refresh or load-more does
                // not leave the layout spinning.
                @Override
                public void onError(Response<LzyResponse<ServerIdeasBean>> response) {
                    super.onError(response);
                    if (!op.equals("before")) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadmore();
                    }

                }
            });
        }
    }

    /**
     * One event can carry several actions, and each one is handled separately. A non-empty object
     * and a non-empty mine clear the list and together issue a single "first" request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SearchEvent event) {
        if (event != null) {
            L.e("收到消息：【" + event.getObject() + "】");
            // An object of "1" only hides the search bar. Any other text becomes the search term
            // and restarts paging from "1".
            if (!TextUtils.isEmpty(event.getObject())) {
                if (event.getObject().equals("1")) {
                    lineaSearch.setVisibility(View.GONE);
                } else {
                    from = "1";
                    search = "" + event.getObject();
                    lineaSearch.setVisibility(View.VISIBLE);
                    tv_search.setText("" + search);
                    // The request is skipped when mine is also set, because the mine block below
                    // clears the list and requests once for both.
                    if (TextUtils.isEmpty(event.getMine())) {
                        if (totalList != null) totalList.clear();
                        initDatas("first");
                    }
                }

            }
            if (!TextUtils.isEmpty(event.getMine())) {
                from = "1";
                mine = event.getMine();
                lineaSearch.setVisibility(View.VISIBLE);
                // The bar shows event.getSearch() here, not the object text used in the branch
                // above.
                tv_search.setText("" + event.getSearch());
                if (totalList != null) totalList.clear();
                initDatas("first");//直接启动第一次请求

            }

            if (event.getChange() != null) {
                int type = event.getMessage();
                // A message of -1 removes the first item whose id equals the change value; if no
                // item matches, the list is left as is.
                if (type == -1) {//按id移除对应条目
                    int size = -1;
                    for (int i = 0; i < totalList.size(); i++) {
                        if (totalList.get(i).id.equals(event.getChange())) {
                            size = i;
                            break;
                        }
                    }
                    if (totalList.size() > 0) {
                        if (size >= 0) {
                            totalList.remove(size);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                }

            }

        }
    }

    /**
     * 切刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChangeDataEvevt evevt) {
        // Looks up the item by share id and copies the event's counts into it: the zan count into
        // myPraise and the comment count into totalPraise. Unknown ids are ignored.
        if (evevt != null) {
            L.e("收到消息：shareId--->" + evevt.getShareId());
            int size = -1;
            for (int i = 0; i < totalList.size(); i++) {
                if (totalList.get(i).id.equals(evevt.getShareId())) {
                    size = i;
                    break;
                }
            }
            if (size >= 0) {
                totalList.get(size).myPraise = evevt.getZanCount();
                totalList.get(size).totalPraise = evevt.getCommentCount();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(clickToPlayEvevt evevt) {
        if (evevt != null) {
            L.e("收到消息：【" + evevt.getMsg() + "】");
            // "release" only calls the adapter's Refreshpage, and "ReadJson" resets filters and
            // reloads; any other message is ignored.
            if (evevt.getMsg().equals("release")) {
                if (mAdapter != null)
                    mAdapter.Refreshpage();
            } else if (evevt.getMsg().equals("ReadJson")) {
                Initialize();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(StuDeletEvent event) {
        if (event != null) {
            // Only type 0 asks for a delete confirmation; other types are ignored here.
            if (event.getType() == 0) {
                showNormalDialog(event, event.getSharedIdPos());
            }
        }
    }

    /**
     * 删除弹窗
     */
    private void showNormalDialog(final StuDeletEvent event, final int sharedIdPos) {

        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(getContext());

        normalDialog.setTitle("提示");
        normalDialog.setMessage("是否删除本条记录");
        normalDialog.setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Sends a DELETE to the share path ending in the item id, with the token
                        // re-read from storage.
                        DeleteRequest<LzyResponse<BaseBean>> request = OkGo.<LzyResponse<BaseBean>>delete("https://api.shares.example/api/v1/share/" + event.getItemid()).tag(this)
                                .headers("AUTHORIZATION", SPUtils.getString(getContext(), "jwt", ""));
                        request.execute(new MyCallback<LzyResponse<BaseBean>>() {
                            @Override
                            public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                                if (response != null) {
                                    // Removes the first item whose id matches the deleted item id
                                    // as text. The toast and the removal happen only while the
                                    // list is non-empty.
                                    if (totalList.size() > 0) {
                                        T.showShort(getContext(), "已删除");
                                        for (int i = 0; i < totalList.size(); i++) {
                                            if (totalList.get(i).id.equals(String.valueOf(event.getItemid()))) {
                                                totalList.remove(i);
                                                break;
                                            }
                                        }
                                        mAdapter.Refreshpage();
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<LzyResponse<BaseBean>> response) {
                                if (response != null) {
                                    // This path reads the message from the response's exception,
                                    // with the generic text when it carries none.
                                    T.showShort(getContext(), response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                                } else {
                                    T.showShort(getContext(), "网络请求失败");
                                }
                            }
                        });
                    }
                });
        // The negative button has no action, so the dialog just closes and nothing is deleted.
        normalDialog.setNegativeButton("否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the adapter's timers when the fragment is destroyed; it is skipped if the
        // adapter was never created.
        if (mAdapter != null)
            mAdapter.cancelAllTimers();
    }


}
