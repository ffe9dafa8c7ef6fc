/*
 * Shows one student's space page: profile counts, a three-column grid of recent books and a list
 * of shared posts loaded five at a time, with deletion after a confirm dialog. On each resume
 * getBookData fetches the space for bid; its success path calls setDatas, which fills the header,
 * takes bid, role and ueseid from the reply and then calls initDatas("first"), so the first share
 * page is requested only after a space reply. Scrolling the outer NestedScrollView to its exact
 * bottom calls initDatas("before") for older shares, with is and loadingMore guarding against
 * repeats. The lists and adapters built in showTaskList are shared by the request callbacks, and
 * delete requests come in as StuDeletEvent through onMessage.
 */
package com.weldaro.readbook.ui.activity.student;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.PersonPageAdapter;
import com.weldaro.readbook.adapter.ShareActAdapter;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.base.BaseBean;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerIdeasBean;
import com.weldaro.readbook.bean.student.StuDeletEvent;
import com.weldaro.readbook.bean.student.StudentSpacBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.widget.IconFontTextview;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
//学生个人主页【留言删除】
public class StutentHomePageAct extends BaseTitleActivity {

    @BindView(R.id.Icon_left)
    IconFontTextview Iconleft;
    @BindView(R.id.relayout_title)
    RelativeLayout relayout_title;
    @BindView(R.id.page_sacrllview)
    NestedScrollView page_sacrllview;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.homepage_name)
    TextView homepage_name;
    @BindView(R.id.stu_school)
    TextView stu_school;
    @BindView(R.id.tv_access_number)
    TextView Tv_access;
    @BindView(R.id.tv_once_number)
    TextView Tv_once;
    @BindView(R.id.tv_give_number)
    TextView Tv_give;
    @BindView(R.id.tv_enjoy_number)
    TextView TV_enjoy;
    @BindView(R.id.recyclerView_book)
    EasyRecyclerView mRvBook;
    @BindView(R.id.recyclerView_two)
    RecyclerView mRvEnjoy;
    @BindView(R.id.relative_left)
    RelativeLayout relative_left;
    @BindView(R.id.smartLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Cursor sent as from: "1" for the first page, then up_id as text for each older page.
     */
    String from;//分享详情id
    /**
     * Id of the last share held; set from the last item of each non-empty first or before page and
     * used as the next from.
     */
    String up_id;//向上
    /**
     * Id of the first share held, taken from the head of a new page or of totalList.
     */
    String dp_id;//向下
    /**
     * True while older pages may remain: an empty before page sets it false, which silences the
     * scroll listener, and setDatas or a non-empty before page sets it back.
     */
    private boolean is = true;
    /**
     * Raised by the scroll listener before a before request and lowered in that request's success
     * and error callbacks, so hitting the bottom again meanwhile sends nothing.
     */
    private boolean loadingMore;//正在加载更多
    /**
     * Read with SPUtils under key jwt in getBookData and reused as the AUTHORIZATION header of the
     * share requests.
     */
    private String jwt;
    ShareActAdapter mAdapter;
    /**
     * Space id: the bid extra, -1 if absent, later replaced by the id in the space reply.
     */
    private int bid;//访问用户数
    private PersonPageAdapter mPagerAdapter;

    private List<StudentSpacBean.recentBookBean> recentBookList;
    /**
     * Share count shown in TV_enjoy; lowered by one on each successful delete instead of
     * refetching.
     */
    private int shareAmt;

    /**
     * role and ueseid come from the space reply and are sent as userRole and userId with each
     * share request.
     */
    int role;//用户角色
    int ueseid;//用户id

    /**
     * Opens the page for space bid, handed over through the intent extra of the same key that
     * initView reads.
     */
    public static void startAction(Context context,int bid) {

        Intent intent = new Intent(context, StutentHomePageAct.class);
        intent.putExtra("bid",bid);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void initView() {
       mImmersionBar. with(this).statusBarDarkFont(true).init();
        // The base toolbar is hidden; relayout_title serves as the title bar and relative_left as
        // back, which closes the page.
        mToolbar.setVisibility(View.GONE);
        bid = getIntent().getIntExtra("bid",-1);
        relative_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        relayout_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title bar scrolls the page back to the top.
                page_sacrllview.fullScroll(View.FOCUS_UP);
            }
        });

        showTaskList();

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });
        //监听滑动
        page_sacrllview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only at the exact bottom, where scrollY equals the child's measured height
                // minus the view's; e.g. a 3000 px child in an 1800 px view fires at scrollY 1200.
                // is blocks requests after an empty page and loadingMore blocks a second one while
                // the first is pending.
                if (is && !loadingMore && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    loadingMore = true;
                    // The older page starts after the last share already shown.
                    from = up_id+"";
                    initDatas("before");

                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from a book or task page refreshes header, books
        // and shares.
        getBookData();

    }


    /**
     * Fills the header, stores name and avatar path, takes bid, role and ueseid from the reply,
     * then resets paging and reloads shares from the first page.
     */
    private void setDatas(Response<LzyResponse<StudentSpacBean>> response) {
        homepage_name.setText(""+response.body().data.space.name);
        // School, then a slash, then grade and class with nothing between; e.g. school A, grade
        // G3, class C2 gives A/G3C2.
        stu_school.setText(response.body().data.space.school+"/"+response.body().data.space.gradeName+response.body().data.space.className);
        // Adding to "" makes a String; passing the int itself would call setText(int) and treat
        // the count as a string resource id.
        Tv_access.setText(""+response.body().data.space.visitAmt);
        Tv_once.setText(""+response.body().data.space.readAmt);
        Tv_give.setText(""+response.body().data.space.praisedAmt);
        shareAmt = response.body().data.space.shareAmt;
        TV_enjoy.setText("发布("+response.body().data.space.shareAmt+")");
        bid = response.body().data.space.id;
        // Stores under students_headimg the bucket prefix plus the relative headImg path, which is
        // read straight back to load the avatar.
        SPUtils.put(context, "students_headimg", "https://s3.cn-north-1.amazonaws.com.cn/example-bucket" + response.body().data.space.headImg);
        SPUtils.put(context, "students_name", response.body().data.space.name);
        String students_headimg = SPUtils.getString(context, "students_headimg", "");
        ImageLoaderUtils.displayRound(context, app.getUserType() == 1,iv_head, students_headimg);
        role=response.body().data.space.role;
        ueseid = response.body().data.space.id;
        // Cursor back to 1, is back to true and totalList emptied, so the first page replaces the
        // old shares instead of stacking on them.
        from="1";
        is = true;
        if (totalList != null) {
            totalList.clear();
        }
        initDatas("first");
    }

    /**
     * Fetches the space for bid; on success setDatas runs first, then recent books fill the grid
     * or its empty view is shown.
     */
    private void getBookData() {
        // Cleared first so the books added on success replace those of the previous resume.
        if (recentBookList != null) {
            recentBookList.clear();
        }
        // Empty when no token is stored; the field also feeds the share requests made from
        // setDatas.
        jwt = SPUtils.getString(context,"jwt", "");
        OkGo.<LzyResponse<StudentSpacBean>> get("https://api.app.example/api/v1/student/space/"+bid)
                .tag(this)
                .headers("AUTHORIZATION",jwt)
                .execute(new MyCallback<LzyResponse<StudentSpacBean>>(this){
                    @Override
                    public void onSuccess(Response<LzyResponse<StudentSpacBean>> response) {
                        if(response!=null){
                            setDatas(response);
                                if (response.body().data.space.recentBooks.size() > 0) {
                                    // Inserted at index 0 of the list given to mPagerAdapter, then
                                    // the adapter is told to redraw.
                                    recentBookList.addAll(0, response.body().data.space.recentBooks);
                                    mPagerAdapter.notifyDataSetChanged();
                                } else {
                                    mRvBook.showEmpty();//无数据界面
                                }
                        }
                    }
                });
    }

    /**
     * Shares shown by mAdapter: first pages go in at the front, older pages at the end, and
     * deletes remove by position.
     */
    List<ServerIdeasBean.SharesBean> totalList;
    /**
     * Builds both lists and adapters once; later callbacks change these lists and refresh the
     * adapters rather than building new ones.
     */
    private void showTaskList() {
        recentBookList = new ArrayList<>();
        totalList = new ArrayList<>();
        mRvBook.setLayoutManager(new GridLayoutManager(context, 3));
        mPagerAdapter = new PersonPageAdapter(context, R.layout.item_personpager, recentBookList);
        mRvBook.setAdapter(mPagerAdapter);
        mPagerAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.Refreshpage();
                BookDetailActivity.startActivity(StutentHomePageAct.this, false, recentBookList.get(position).id, null, 0, 0, 0);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Nested scrolling off so the list moves with the outer NestedScrollView, whose bottom
        // edge drives paging.
        mRvEnjoy.setNestedScrollingEnabled(false);
        mRvEnjoy.setLayoutManager(manager);
        mAdapter = new ShareActAdapter(context, this, totalList, R.layout.item_shareact_list, 1);
        mRvEnjoy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only shrType 1 opens a page; taps on other share types do nothing.
                if(totalList.get(position).shrType==1){//读书任务
                    mAdapter.Refreshpage();
                    ReadingtaskActivity.startAction(context,totalList.get(position));
                }

            }
        });
    }
    /**
     * Asks the share endpoint for five shares with the given op, the from cursor and the owner's
     * userId and userRole. The "first" branch puts the page at the front and records both end ids;
     * the other branch serves "before", which appends older shares, and any other op, which puts
     * new shares at the front.
     */
    private void initDatas(String op) {
        if(op.equals("first")){
            GetRequest request = OkGo.<LzyResponse<ServerIdeasBean>>get("https://api.app.example/api/v1/share");
            request.tag(this)
                    .headers("AUTHORIZATION", jwt)
                    .params("num", "5")//每页显示多少条
                    .params("op", op)
                    .params("from", from)//分享记录id   第一次默认传1
                    .params("userId", ueseid)//home owner id
                    .params("userRole", role)
                    .execute(new MyCallback<LzyResponse<ServerIdeasBean>>(this) {
                        @Override
                        public void onSuccess(Response<LzyResponse<ServerIdeasBean>> response) {
                            if (response != null) {
                                mRefreshLayout.finishRefresh();
                                if (response.body().data.shares != null) {
                                    mAdapter.setGetTime(System.currentTimeMillis());
                                    mAdapter.Refreshpage();
                                    int size = response.body().data.shares.size();
                                    if (size > 0) {
                                        String lSize = response.body().data.shares.get(0).id;
                                        // E.g. a page with ids 50 down to 46 gives dp_id 50 and
                                        // up_id 46, so the next before request sends from=46.
                                        String mSize = response.body().data.shares.get(size - 1).id;
                                        L.e("下拉刷新+size="+ size +"\nlSize:"+lSize+"\nmSize:"+mSize);
                                        dp_id = lSize;
                                        up_id = mSize;
                                        // setDatas emptied the list just before, so after a reload
                                        // this page is the whole list.
                                        totalList.addAll(0, response.body().data.shares);
                                        mAdapter.Refreshpage();
                                        mRefreshLayout.finishRefresh();
                                    } else {
                                        mRefreshLayout.finishRefresh();
                                    }

                                } else {
                                    L.e("null");
                                }
                            }
                        }
                    });
        }else {
            GetRequest request = OkGo.<LzyResponse<ServerIdeasBean>>get("https://api.app.example/api/v1/share");
            request.tag(this)
                    .headers("AUTHORIZATION", jwt)
                    .params("num", "5")//每页显示多少条
                    .params("op", op)
                    .params("from", from)//分享记录id   第一次默认传1
                    .params("userId", ueseid)//home owner id
                    .params("userRole", role);

            request.execute(new MyCallback<LzyResponse<ServerIdeasBean>>(this) {
                        @Override
                        public void onSuccess(Response<LzyResponse<ServerIdeasBean>> response) {
                            // Cleared before anything else, so even a null response lets the
                            // scroll listener ask again.
                            if (op.equals("before")) {
                                loadingMore = false;
                            }
                            if (response != null) {
                                mRefreshLayout.finishRefresh();
                                if (response.body().data.shares != null) {
                                        mAdapter.setGetTime(System.currentTimeMillis());
                                        mAdapter.Refreshpage();
                                        int size = response.body().data.shares.size();
                                    // A non-before op puts new shares at the front and moves only
                                    // dp_id, leaving up_id as it was.
                                    if(!op.equals("before")){
                                        if (size > 0) {
                                            String lSize = response.body().data.shares.get(0).id;
                                            L.e("下拉刷新+size="+ size +"\nlSize:"+lSize+"\nmSize:"+up_id);
                                            dp_id = lSize;

                                            totalList.addAll(0, response.body().data.shares);
                                            mAdapter.Refreshpage();
                                            mRefreshLayout.finishRefresh();
                                        } else {
                                            mRefreshLayout.finishRefresh();

                                        }
                                    }else {
                                        // A non-empty older page sets is true; an empty one sets
                                        // it false, which stops the scroll listener until setDatas
                                        // resets it.
                                        if (size > 0) {
                                            is = true;
                                            // Older shares are appended only when totalList
                                            // already has items; dp_id is re-read from its head
                                            // and up_id moved to the last new share.
                                            if(totalList!=null&&totalList.size()>0){
                                                String lSize = totalList.get(0).id;
                                                String mSize = response.body().data.shares.get(size - 1).id;
                                                L.e("上拉加载+size="+ size +"\nlSize:"+lSize+"\nmSize:"+mSize);

                                                dp_id =lSize;
                                                up_id = mSize;
                                                totalList.addAll(response.body().data.shares);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                            mRefreshLayout.finishLoadmore();

                                        }else {
                                            is = false;
                                            mRefreshLayout.finishLoadmore();
                                        }
                                    }
                                }

                            }
                        }

                // Ends the indicator matching op and, for before, lowers loadingMore so scrolling
                // to the bottom again retries the page.
                @Override
                public void onError(Response<LzyResponse<ServerIdeasBean>> response) {
                    super.onError(response);
                    if(!op.equals("before")){
                        mRefreshLayout.finishRefresh();
                    }else {
                        loadingMore = false;
                        mRefreshLayout.finishLoadmore();
                    }

                }
            });

        }

    }

    /**
     * 【删除】
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(StuDeletEvent event) {
        if (null != event) {
            L.e("收到消息：【删除"+event.getSharedIdPos()+"】");
            // Runs on the main thread; only type 1 opens the delete dialog, with the share id and
            // its position in totalList, and other types are ignored.
            switch (event.getType()) {

                case 1://删除事件
                    showNormalDialog(event.getItemid(),event.getSharedIdPos());
                    break;

            }
        }

    }
    //删除dialog
    private void showNormalDialog(String itemid,int sharedIdPos) {
        // Yes sends DELETE for itemid with a freshly read token; no just closes the dialog.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
        normalDialog.setTitle("提示")
                .setMessage("是否删除本条记录")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OkGo.<LzyResponse<BaseBean>>delete("https://api.app.example/api/v1/share/"+itemid)
                                .tag(this)
                                .headers("AUTHORIZATION", SPUtils.getString(context, "jwt", ""))
                                .execute(new MyCallback<LzyResponse<BaseBean>>(){
                                    @Override
                                    public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                                        // The size check keeps remove from running on an empty
                                        // list.
                                        if(response!=null&&totalList.size()>0){
                                            T.showShort(context,"已删除");
                                            // Removed by position, so sharedIdPos must still be
                                            // the item's index in totalList when the reply
                                            // arrives; the count then drops by one, e.g. 4 becomes
                                            // 3 in the label.
                                            totalList.remove(sharedIdPos);
                                            mAdapter.Refreshpage();
                                            shareAmt=shareAmt-1;
                                            TV_enjoy.setText("发布("+shareAmt+")");

                                        }
                                    }
                                    @Override
                                    public void onError(Response<LzyResponse<BaseBean>> response) {
                                        if (response != null) {

                                            // Shows the exception's message when there is one,
                                            // else a generic network failure text.
                                            T.showShort(context, response.getException() != null && response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                                        } else {
                                            T.showShort(context, "网络请求失败");
                                        }
                                    }
                                });
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }
}
