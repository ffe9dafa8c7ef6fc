/*
 * Shows a paged feed of shared ideas in a pull-to-refresh list, fetching pages from the share API
 * and keeping two cursor ids: dp_id holds the id of the top row and up_id the id of the bottom
 * row. initData builds the list and adapter and attaches the refresh listener, then fires a
 * "first" load. Pulling down requests op "after" from dp_id and prepends the page; pulling up
 * requests op "before" from up_id and appends it. EventBus handlers on the main thread edit
 * totalList in place for deletions, like and comment counts, and audio release. setTop_play clears
 * each row's selected flag and releases the shared audio player, and it runs on pause and destroy
 * as well.
 */
package com.weldaro.readbook.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.audio_play_api.IMAudioManager;
import com.weldaro.readbook.base.BaseBean;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.ChangeDataEvevt;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerIdeasBean;
import com.weldaro.readbook.bean.clickToPlayEvevt;
import com.weldaro.readbook.bean.notifyDataEvent;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.idea_zone.adapter.ZoneAdapter;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.DynamicTimeFormat;
import com.weldaro.readbook.util.GlideApp;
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
public class IdeaFragment_normal extends BaseLazyFragment {

    @BindView(R.id.recyclerView)
    EasyRecyclerView mRv;
    /**
     * Built once in showTaskList around totalList; changes made by response handlers and events
     * are followed by notifyDataSetChanged rather than by giving the adapter new data.
     */
    ZoneAdapter mAdapter;
    /**
     * Rows in display order: refreshes insert at index 0, load-more appends at the end, and event
     * handlers update or remove rows found by id.
     */
    List<ServerIdeasBean.SharesBean> totalList;
    private ClassicsHeader mClassicsHeader;
    @BindView(R.id.smartLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Static, so one pair is shared by all instances, and each initData call loads it again.
     */
    static Drawable top_play;
    static Drawable top_pause;
    /**
     * Paging cursors: dp_id is sent as from when refreshing and up_id is sent as from when loading
     * more. Both start null and are first filled by a successful load that returns rows.
     */
    String up_id, dp_id;
    /**
     * Read once in initData and sent as the AUTHORIZATION header on list requests.
     */
    String jwt;
    /**
     * The request sends this field, not getZoneListData's parameter, so it must be set before each
     * call.
     */
    String op;//按照。之前（before）；还是之后up(after)
    String from;// 起始id
    String num;// 加载数据的条数


    @Override
    protected void initData() {
        top_pause = getResources().getDrawable(R.mipmap.idea_voice_pause);
        top_play = getResources().getDrawable(R.mipmap.idea_voice_play);
        jwt = SPUtils.getString(getContext(), "jwt", "");
        // The header is taken from mRefreshLayout, so this needs the bound views first.
        initDefaultHeader();
        totalList = new ArrayList<>();
        // totalList has to exist before this call, because the adapter is constructed with this
        // list instance.
        showTaskList();
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                // With up_id "21" the request carries op=before, from=21, num=10. If no load has
                // succeeded yet, up_id + "" is the string "null", which getZoneListData turns into
                // "1".
                op = "before";
                from = up_id + "";
                num = "10";         // 加载数据的条数
                getZoneListData(op); // 上拉加载
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Refresh starts from the top row, sending op=after with from set to dp_id.
                op = "after";
                from = dp_id + "";
                num = "10";         // 加载数据的条数
                getZoneListData(op); //下拉刷新
            }
        });

        // The first load is fired only after the listener is attached, with op=first and from=1.
        op = "first";
        from = "1";
        num = "10";// 加载数据的条数
        if (totalList != null) {
            totalList.clear();
        }
        getZoneListData("first");

    }

    /**
     * @param op before / after / first
     */
    private void getZoneListData(String op) {

        L.e("from--->" + from + "\nop--->" + this.op);
        // Normalizes an unset cursor: a null id concatenated with "" arrives as "null", and that
        // or an empty string is replaced by "1".
        if (from.equals("null") || from == null || from.equals("") || from.length() <= 0) {
            from = "1";
        }
        L.e("from--2->" + from + "\nop--2->" + this.op);
        // Only the initial load uses a DialogCallback built on the activity; refresh and load-more
        // use MyCallback. Both branches send the same query, built from the fields num, op and
        // from.
        if (op.equals("first")) {
            OkGo.<LzyResponse<ServerIdeasBean>>get("https://api.shares.example/api/v1/share")
                    .tag(this)
                    .headers("AUTHORIZATION", jwt)
                    .params("num", num)
                    .params("op", this.op)
                    .params("from", from)
                    .execute(new DialogCallback<LzyResponse<ServerIdeasBean>>(getActivity()) {
                        @Override
                        public void onSuccess(Response<LzyResponse<ServerIdeasBean>> response) {
                            if (response != null) {
                                // The refresh indicator is finished first on every non-null
                                // response, before branching on op.
                                mRefreshLayout.finishRefresh();
                                if (response.body().data.shares != null) {
                                    int size = response.body().data.shares.size();
                                    // Any op other than "before", that is "first" or "after", is
                                    // treated as a refresh and its page is prepended.
                                    if (!IdeaFragment_normal.this.op.equals("before")) {// 下拉刷新
                                        if (size > 0) {
                                            // On the first load both cursors come from this page:
                                            // for a page whose first id is "30" and last id is
                                            // "21", dp_id becomes "30" and up_id becomes "21".
                                            String lSize = response.body().data.shares.get(0).id;
                                            String mSize = response.body().data.shares.get(size - 1).id;
                                            L.e("下拉刷新+size=" + size + "\nlSize:" + lSize + "\nmSize:" + mSize);
                                            dp_id = lSize;
                                            up_id = mSize;
                                            // Inserting at index 0 keeps the new page above the
                                            // rows already shown.
                                            totalList.addAll(0, response.body().data.shares);
                                            mAdapter.notifyDataSetChanged();
                                            mRefreshLayout.finishRefresh();

                                        } else {
                                            mRefreshLayout.finishRefresh();
                                        }

                                        // The empty view appears only when nothing is loaded at
                                        // all, so an empty refresh on a filled list leaves the
                                        // rows visible.
                                        if (totalList.size() <= 0) {
                                            mRv.showEmpty();
                                        }
                                    } else { // 上拉加载
                                        // Load-more appends only when the list already has rows.
                                        // dp_id is reset from the current top row and up_id moves
                                        // to this page's last id, so the next pull up continues
                                        // below it. With an empty list the empty view is shown and
                                        // the page is not added.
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
                                                mRv.showEmpty();
                                            }

                                            mRefreshLayout.finishLoadmore();
                                        } else {
                                            // An empty page means nothing older remains, so the
                                            // spinner stops and a toast says all data is loaded.
                                            mRefreshLayout.finishLoadmore();
                                            T.showShort(getContext(), "数据全部加载完毕");
                                        }
                                    }

                                } else {
                                    // A null shares list shows the empty view, whatever op was
                                    // requested.
                                    L.e("null");
                                    mRv.showEmpty();
                                }
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse<ServerIdeasBean>> response) {
                            super.onError(response);
                            // Stops whichever indicator the current op started, so the layout does
                            // not keep spinning after a failed request.
                            if (!IdeaFragment_normal.this.op.equals("before")) {// 下拉刷新
                                mRefreshLayout.finishRefresh();

                            } else { // 上拉加载
                                mRefreshLayout.finishLoadmore();

                            }

                        }
                    });

        } else {
            OkGo.<LzyResponse<ServerIdeasBean>>get("https://api.shares.example/api/v1/share")
                    .tag(this)
                    .headers("AUTHORIZATION", jwt)
                    .params("num", num)
                    .params("op", this.op)
                    .params("from", from)
                    .execute(new MyCallback<LzyResponse<ServerIdeasBean>>(getActivity()) {
                        @Override
                        public void onSuccess(Response<LzyResponse<ServerIdeasBean>> response) {
                            if (response != null) {
                                mRefreshLayout.finishRefresh();
                                if (response.body().data.shares != null) {
                                    int size = response.body().data.shares.size();
                                    // For a refresh only dp_id moves, to the first id of the new
                                    // page; up_id keeps pointing at the bottom row loaded earlier.
                                    if (!IdeaFragment_normal.this.op.equals("before")) {// 下拉刷新
                                        if (size > 0) {
                                            String lSize = response.body().data.shares.get(0).id;
                                            L.e("下拉刷新+size=" + size + "\nlSize:" + lSize + "\nmSize:" + up_id);
                                            dp_id = lSize;
                                            totalList.addAll(0, response.body().data.shares);
                                            mAdapter.notifyDataSetChanged();
                                            mRefreshLayout.finishRefresh();

                                        } else {
                                            mRefreshLayout.finishRefresh();
                                        }
                                        if (totalList.size() <= 0) {
                                            mRv.showEmpty();
                                        }
                                    } else { // 上拉加载
                                        // Same load-more rule as the first-load branch: pages are
                                        // appended below existing rows and up_id advances to this
                                        // page's last id.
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
                                            T.showShort(getContext(), "数据全部加载完毕");
                                        }
                                    }
                                } else {
                                    mRv.showEmpty();

                                }

                            }

                        }

                        @Override
                        public void onError(Response<LzyResponse<ServerIdeasBean>> response) {
                            super.onError(response);
                            if (!IdeaFragment_normal.this.op.equals("before")) {// 下拉刷新
                                mRefreshLayout.finishRefresh();

                            } else { // 上拉加载
                                mRefreshLayout.finishLoadmore();

                            }

                        }
                    });
        }


    }

    /**
     * 初始化顶部tool
     */
    private void initDefaultHeader() {
        // Casts the layout's current header, so the layout must be configured with a
        // ClassicsHeader or a ClassCastException is thrown.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
        // Seeds the last-updated time with the current moment.
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
    }


    private void showTaskList() {
        //recyclerview规定用法
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(manager);
        // The adapter is handed totalList itself, the same list that every handler later edits
        // before calling notifyDataSetChanged.
        mAdapter = new ZoneAdapter("publiczone", getContext(), R.layout.item_zone_list, totalList);
        mRv.setAdapter(mAdapter);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(notifyDataEvent event) {

        if (event != null) {
            L.e("notifyDataEvent收到消息：【更新数据】" + "\nshareId：" + event.getChange() + "\nposition：" + event.getMessage());
            if (event.getChange() != null) {
                int index = -1;
                if (event.getMessage() == -1) {
                    // 直接从列表中移除该条记录
                    for (int i = 0; i < totalList.size(); i++) {
                        if (totalList.get(i).id.equals(event.getChange())) {
                            index = i;
                            break;
                        }
                    }
                    if (totalList.size() > 0 && index >= 0) {
                        totalList.remove(index);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    showNormalDialog(event, event.getMessage());
                }
            }
        }


    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChangeDataEvevt changeDataEvevt) {

        if (changeDataEvevt != null) {
            L.e("收到消息：shareId--->" + changeDataEvevt.getShareId());
            int index = -1;
            for (int i = 0; i < totalList.size(); i++) {
                if (totalList.get(i).id.equals(changeDataEvevt.getShareId())) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                totalList.get(index).praised = changeDataEvevt.getMessage();
                totalList.get(index).commentAmount = changeDataEvevt.getCommentCount();
                totalList.get(index).praiseAmount = changeDataEvevt.getZanCount();
                mAdapter.notifyDataSetChanged();
            }


        }
    }

    /**
     * On confirm, deletes the share on the server by id. After success it removes the row whose
     * id matches the deleted share, wherever that row now sits in the list.
     */
    private void showNormalDialog(notifyDataEvent event, final int position) {
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("是否删除本条记录")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The share id from the event is appended to the share path, and the token
                        // is read from SPUtils at click time rather than from the jwt field.
                        OkGo.<LzyResponse<BaseBean>>delete("https://api.shares.example/api/v1/share/" + event.getChange())
                                .tag(this)
                                .headers("AUTHORIZATION", SPUtils.getString(getContext(), "jwt", ""))
                                .execute(new MyCallback<LzyResponse<BaseBean>>() {
                                    @Override
                                    public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                                        // When the list is already empty, nothing is removed and
                                        // no toast is shown.
                                        if (response != null && totalList.size() > 0) {
                                            T.showShort(getContext(), "已删除");
                                            int index = -1;
                                            for (int i = 0; i < totalList.size(); i++) {
                                                if (totalList.get(i).id.equals(event.getChange())) {
                                                    index = i;
                                                    break;
                                                }
                                            }
                                            if (index >= 0) {
                                                totalList.remove(index);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }

                                    }

                                    @Override
                                    public void onError(Response<LzyResponse<BaseBean>> response) {
                                        // Prefers the exception's message and falls back to a
                                        // generic network-failure toast when that message or the
                                        // response is null.
                                        if (response != null) {
                                            String msg = response.getException().getMessage();
                                            T.showShort(getContext(), msg != null ? msg : "网络请求失败");
                                        } else {
                                            T.showShort(getContext(), "网络请求失败");
                                        }

                                    }
                                });
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    // Declining sends no request; the dialog just closes.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(clickToPlayEvevt evevt) {

        if (evevt != null) {
            if (evevt.getMsg().equals("release")) {
                setTop_play();
            }
        }
    }

    /**
     * Pauses Glide requests for this context in every non-idle scroll state, dragging or settling,
     * and resumes them once the list comes to rest.
     */
    private void scroll2quickly() {


        // 快速滑动时禁用在滑动过程中的glide加载
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 当不滚动时，恢复
                    GlideApp.with(getContext()).resumeRequests();
                } else {
                    // 滚动时加载图片需要时间长，比如recycle view，所以要暂停，
                    // 不让它占用滚动资源
                    GlideApp.with(getContext()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * Converts dp to pixels by screen density, adding 0.5 before the int cast to round to the
     * nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fra_ideas;
    }

    /**
     * Runs on a "release" event, on pause and on destroy, so the row play flags and the audio
     * player are always reset together.
     */
    public void setTop_play(){



        // The list part is skipped when totalList has not been created yet, but the audio release
        // below still runs.
        if (totalList != null) {
            for (ServerIdeasBean.SharesBean bean : totalList) {
                bean.isSelected=false;
            }
            mAdapter.notifyDataSetChanged();
        }

        IMAudioManager.instance().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        setTop_play();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setTop_play();
    }
}
