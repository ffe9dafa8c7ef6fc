/*
 * Shows a paged list of reading-task shares for one resource. The shares are fetched from a share
 * tasks endpoint and rendered through FindDetailAdapter in a layout that only loads more and never
 * pulls to refresh. startAction packs fields of a chosen share into the launching intent. initView
 * and onNewIntent unpack them, rebuild the adapter around a fresh totalList and issue a "first"
 * request. Each response adds shares to totalList and records the ids at its ends in dp_id and
 * up_id, and the next load-more request sends up_id as its from cursor. SearchDetailEvent messages
 * either drop a share locally or confirm and send a server delete that, on success, posts a
 * SearchEvent.
 */
package com.weldaro.readbook.ui.activity.student;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.FindDetailAdapter;
import com.weldaro.readbook.audio_play_api.IMAudioManager;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.base.BaseBean;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerIdeasBean;
import com.weldaro.readbook.bean.student.SearchDetailEvent;
import com.weldaro.readbook.bean.student.SearchEvent;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.DynamicTimeFormat;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ReadingtaskActivity extends BaseTitleActivity {

    private FindDetailAdapter adapter;
    /**
     * Question text of the chosen share, handed to the adapter together with the book fields
     * below.
     */
    private String txtqus;
    @BindView(R.id.smartLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRv;
    private ClassicsHeader mClassicsHeader;
    /**
     * Paging cursor sent as the from parameter: "1" for the first page, afterwards the id of the
     * last share appended.
     */
    String from;
    private String bookimg;
    private String bookname;
    private String TxtqusImg;
    /**
     * Sent as resId on every tasks request, so all pages belong to the same resource.
     */
    private String resId;
    /**
     * Sent only with the "first" request.
     */
    private String firstId;
    /**
     * Read once in initView and sent as the AUTHORIZATION header of the list requests.
     */
    String jwt;
    /**
     * Handed to the adapter constructor in showTaskList and afterwards changed in place, each
     * change followed by an adapter call so the view shows it.
     */
    List<ServerIdeasBean.SharesBean> totalList;
    private String bookid;
    /**
     * Read back with an int cast, so the intent must carry this extra or the unboxing throws.
     */
    private int shrType;

    /**
     * Every string extra is built as "" + value, so a null field arrives as the text "null" rather
     * than null, while bookid and shrType are put unchanged. The bean's book and data must be
     * non-null because their fields are read directly.
     */
    public static void startAction(Context context, ServerIdeasBean.SharesBean bean) {

        Intent intent = new Intent(context, ReadingtaskActivity.class);
        intent.putExtra("bookimg", "" + bean.book.img);
        intent.putExtra("bookname", "" + bean.book.name);
        intent.putExtra("qus", "" + bean.data.qus);
        intent.putExtra("qusimg", "" + bean.data.qusImg);
        intent.putExtra("resId", "" + bean.resId);
        intent.putExtra("firstId", "" + bean.id);
        intent.putExtra("bookid", bean.book.id);
        intent.putExtra("shrType", bean.shrType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mImmersionBar.with(this).statusBarDarkFont(true).init(); //初始化
        mTitleTv.setText("读书任务");
        jwt = SPUtils.getString(context, "jwt", "");
        // The string extras put by startAction are Serializable, so reading them with
        // getSerializableExtra and casting to String holds for intents built there.
        txtqus = (String) getIntent().getSerializableExtra("qus");
        bookname = (String) getIntent().getSerializableExtra("bookname");
        bookimg = (String) getIntent().getSerializableExtra("bookimg");
        TxtqusImg = (String) getIntent().getSerializableExtra("qusimg");
        resId = (String) getIntent().getSerializableExtra("resId");
        firstId = (String) getIntent().getSerializableExtra("firstId");
        bookid = (String) getIntent().getSerializableExtra("bookid");
        shrType = (int) getIntent().getSerializableExtra("shrType");
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
       // Pull-to-refresh is off, so new pages come only from load-more after the single "first"
       // request made below or in onNewIntent.
       mRefreshLayout.setEnableRefresh(false);

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // "" + up_id yields "null" when no page has set up_id yet, and initDatas maps that
                // back to "1".
                from = "" + up_id;
                initDatas("before");
            }
        });

        totalList = new ArrayList<>();
        // Must run after totalList is created, because the adapter is built around the list that
        // exists at that moment.
        showTaskList();
        from = "1";

        if (totalList != null) {
            totalList.clear();
        }
        initDatas("first");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        txtqus = (String) getIntent().getSerializableExtra("qus");
        bookname = (String) getIntent().getSerializableExtra("bookname");
        bookimg = (String) getIntent().getSerializableExtra("bookimg");
        TxtqusImg = (String) getIntent().getSerializableExtra("qusimg");
        resId = (String) getIntent().getSerializableExtra("resId");
        firstId = (String) getIntent().getSerializableExtra("firstId");
        bookid = (String) getIntent().getSerializableExtra("bookid");
        shrType = (int) getIntent().getSerializableExtra("shrType");

        totalList = new ArrayList<>();
        showTaskList();
        from = "1";
        if (totalList != null) {
            totalList.clear();
        }
        initDatas("first");


    }

    /**
     * Builds a new adapter on each call, capturing the current header fields and totalList, so it
     * has to run again whenever either is replaced, as initView and onNewIntent both do.
     */
    private void showTaskList() {
        LinearLayoutManager Layoutmanager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(Layoutmanager);
        adapter = new FindDetailAdapter(ReadingtaskActivity.this, txtqus, bookname, bookimg, bookid, TxtqusImg, shrType, totalList);
        mRv.setAdapter(adapter);

    }

    /**
     * dp_id takes the id at the head of the list; up_id takes the id of the last share of a page
     * and is the only one read back, as the load-more cursor.
     */
    String dp_id;
    String up_id;

    /**
     * Requests up to 10 shares for resId. The "first" operation also sends firstId and uses
     * DialogCallback, while any other operation leaves firstId out and uses MyCallback. Pages from
     * a non-"before" operation are inserted at the head of totalList, and "before" pages are
     * appended at the end.
     */
    private void initDatas(String operation) {
        // Falls back to "1" when the cursor is the text "null" or empty.
        if (from.equals("null") || from == null || from.equals("") || from.length() < 1) {
            from = "1";
        }

        if (operation.equals("first")) {
            //首次加载
            OkGo.<LzyResponse<ServerIdeasBean>>get("https://api.reading-tasks.example/api/v1/share/tasks").tag(this).headers("AUTHORIZATION", jwt)
                    .params("num", "10")
                    .params("op", operation)
                    .params("from", from)
                    .params("resId", resId)
                    .params("firstId", firstId)
                    .execute(new DialogCallback<LzyResponse<ServerIdeasBean>>(this) {
                                 @Override

                                 public void onSuccess(Response<LzyResponse<ServerIdeasBean>> response) {
                                     if (response != null) {
                                         mRefreshLayout.finishRefresh();
                                         if (response.body().data.shares != null) {
                                             adapter.setGetTimes(System.currentTimeMillis());
                                             adapter.Refreshpage();

                                             // 当前返回元素总数
                                             int mSize = response.body().data.shares.size();
                                             if (!operation.equals("before")) {
                                                 //刷新数据
                                                 if (mSize > 0) {
                                                     // Example: a page with ids 50 down to 41 sets dp_id
                                                     // to "50" and up_id to "41", so the next load-more
                                                     // sends from=41.
                                                     String lSize = response.body().data.shares.get(0).id;
                                                     String nSize = response.body().data.shares.get(mSize - 1).id;
                                                     L.e("下拉刷新+size=" + mSize + "\n" + "lSize:" + lSize + "\n" + "mSize:" + nSize);
                                                     dp_id = lSize;
                                                     up_id = nSize;
                                                     totalList.add(0, response.body().data.shares.get(0));
                                                     totalList.addAll(1, response.body().data.shares);
                                                     adapter.notifyDataSetChanged();
                                                 } else {
                                                     mRefreshLayout.finishRefresh();
                                                 }
                                                 // The empty view appears only when nothing has been
                                                 // loaded at all, so an empty page after earlier ones
                                                 // leaves the list in place.
                                                 if (totalList.size() <= 0) {
                                                     mRv.showEmpty();
                                                 }

                                             } else {
                                                 //上拉加载
                                                 if (mSize > 0) {
                                                     mRefreshLayout.finishLoadmore();
                                                     if (totalList != null && totalList.size() > 0) {
                                                         String lSize = totalList.get(0).id;
                                                         String mSize1 = response.body().data.shares.get(mSize - 1).id;
                                                         L.e("上拉加载+size=" + mSize + "\n" + "lSize:" + lSize + "\n" + "mSize:" + mSize1);
                                                         dp_id = lSize;
                                                         up_id = mSize1;
                                                         totalList.addAll(response.body().data.shares);
                                                         adapter.notifyDataSetChanged();
                                                     } else {
                                                         // With an empty list the received page is not added;
                                                         // only the empty view is shown.
                                                         mRv.showEmpty();
                                                     }
                                                 } else {
                                                     mRefreshLayout.finishLoadmore();
                                                     T.showShort(context, "数据全部加载完毕");
                                                     // An empty page ends paging: after the toast,
                                                     // setLoadmoreFinished(true) stops further load-more
                                                     // triggers on this layout.
                                                     mRefreshLayout.setLoadmoreFinished(true);
                                                 }
                                             }
                                         } else {
                                             L.e("null");
                                             //数据为空

                                             mRv.showEmpty();

                                         }
                                     }
                                 }

                             }
                    );
        }else {

            // Requests other than "first" omit firstId and report through MyCallback instead of
            // DialogCallback.
            GetRequest<LzyResponse<ServerIdeasBean>> request = OkGo.get("https://api.reading-tasks.example/api/v1/share/tasks");
            request.tag(this).headers("AUTHORIZATION", jwt)
                    .params("num", "10")
                    .params("resId", resId)
                    .params("op", operation)
                    .params("from", from);

            request.execute(new MyCallback<LzyResponse<ServerIdeasBean>>(this) {

                @Override
                public void onSuccess(Response<LzyResponse<ServerIdeasBean>> response) {
                    if (response != null) {
                        mRefreshLayout.finishRefresh();

                        if (response.body().data.shares != null) {
                            adapter.setGetTimes(System.currentTimeMillis());
                            adapter.Refreshpage();
                            // 当前返回元素总数
                            int mSize = response.body().data.shares.size();
                            if (!operation.equals("before")) {
                                //刷新数据
                                if (mSize > 0) {
                                    // Only dp_id is updated in this branch; up_id keeps the cursor
                                    // from earlier pages.
                                    String lSize = response.body().data.shares.get(0).id;
                                    L.e("下拉刷新+size=" + mSize + "\n" + "lSize:" + lSize + "\n" + "mSize:" + up_id);
                                    dp_id = lSize;
                                    totalList.add(0, response.body().data.shares.get(0));
                                    totalList.addAll(1, response.body().data.shares);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    mRefreshLayout.finishRefresh();
                                }
                                if (totalList.size() <= 0) {
                                    mRv.showEmpty();
                                }
                            } else {
                                //上拉加载
                                if (mSize > 0) {
                                    if (totalList != null && totalList.size() > 0) {
                                        String lSize = totalList.get(0).id;
                                        String mSize1 = response.body().data.shares.get(mSize - 1).id;
                                        L.e("上拉加载+size=" + mSize + "\n" + "lSize:" + lSize + "\n" + "mSize:" + mSize1);
                                        dp_id = lSize;
                                        up_id = mSize1;
                                        totalList.addAll(response.body().data.shares);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        mRv.showEmpty();
                                    }
                                    mRefreshLayout.finishLoadmore();
                                } else {
                                    mRefreshLayout.finishLoadmore();
                                    T.showShort(context, "数据全部加载完毕");
                                    // Same end-of-data handling as the "first" branch: toast, then
                                    // load-more is switched off for good.
                                    mRefreshLayout.setLoadmoreFinished(true);
                                }
                            }

                        } else {
                            //数据为空
                            mRv.showEmpty();
                        }
                    }
                }
            });
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        //注册监听音频播放
        IMAudioManager.instance().init(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null-checked because the adapter exists only once showTaskList has run.
        if (adapter != null) {
            adapter.Refreshpage();
        }
    }

    /**
     * Delivered on the main thread, so totalList and the adapter are only touched from the UI
     * thread. getChange carries a share id. A message of -1 removes the first share with that id
     * locally without any server call, and any other message opens the delete dialog, which uses
     * that message value as the list index to remove.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SearchDetailEvent event) {
        if (event != null) {
            L.e("收到消息：【" + event.getObject() + "】");
            if (event.getChange() != null) {
                if (event.getMessage() == -1) {
                    int sharedIdPos = -1;
                    // Example: change "41" with message -1 finds the index whose id equals "41";
                    // if none matches, sharedIdPos stays -1 and nothing is removed.
                    for (int i = 0; i < totalList.size(); i++) {
                        if (totalList.get(i).id.equals(event.getChange())) {
                            sharedIdPos = i;
                            break;
                        }
                    }
                    if (totalList.size() > 0 && sharedIdPos >= 0) {
                        totalList.remove(sharedIdPos);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showNormalDialog(event, event.getMessage());
                }
            }
        }

    }


    /**
     * Asks for confirmation, then sends an HTTP DELETE to the share endpoint with
     * event.getChange() as the id and a freshly read jwt. On success sharedIdPos is removed from
     * totalList by position, so it must be a valid index. A SearchEvent carrying -1 and the same
     * id is then posted for other subscribers.
     */
    private void showNormalDialog(SearchDetailEvent event, int sharedIdPos) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(context);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("是否删除本条记录");
        normalDialog.setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OkGo.<LzyResponse<BaseBean>>delete("https://api.reading-tasks.example/api/v1/share/" + event.getChange())
                                .tag(this).headers("AUTHORIZATION", SPUtils.getString(context, "jwt", ""))
                                .execute(new MyCallback<LzyResponse<BaseBean>>() {
                                    @Override
                                    public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                                        if (response != null && totalList.size() > 0) {
                                            T.showShort(context, "已删除");
                                            totalList.remove(sharedIdPos);
                                            adapter.Refreshpage();
                                            EventBus.getDefault().post(new SearchEvent(null, -1, event.getChange()));

                                        }
                                    }

                                    @Override
                                    public void onError(Response<LzyResponse<BaseBean>> response) {
                                        if (response != null) {
                                            // Shows the exception's message when it has one,
                                            // otherwise a generic network-failure toast.
                                            T.showShort(context, response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                                        } else {
                                            T.showShort(context, "网络请求失败");
                                        }
                                    }

                                });
                    }
                });
        // The negative button does nothing beyond the dismissal AlertDialog performs on any button
        // click.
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
    protected int setLayoutId() {
        return R.layout.act_reading_tasks;
    }

}
