/*
 * Shows a paged, searchable list of shares fetched from the share API, with pull-to-refresh,
 * load-more, typed suggestions and deletion. initView hands totalList to the adapter through
 * showTaskList and loads the first page. Later pages are keyed by dp_id and up_id, the ids of the
 * first and last loaded rows, which getZoneListData sends as from with op set to after or before.
 * Text changes fetch suggestions, while a submitted query arrives as a SearchEvent on the EventBus
 * and onMessage clears the list and reloads page one with search set. The same event type carries
 * delete requests, which are either removed locally or confirmed through a dialog and a DELETE
 * call.
 */
package com.weldaro.readbook.ui.fragment;

import android.content.DialogInterface;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.ShareActAdapter;
import com.weldaro.readbook.base.BaseBean;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerIdeasBean;
import com.weldaro.readbook.bean.student.SearchEvent;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.searchview.FoundSearchAdapter;
import com.weldaro.readbook.searchview.SearchDataBean;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.DynamicTimeFormat;
import com.weldaro.readbook.utils.JsonUtils;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.widget.IconFontTextview;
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
 * 全部列表
 */


@BindEventBus
public class ShareListFragment extends BaseLazyFragment   {

    @BindView(R.id.recyclerView)   EasyRecyclerView                   mRv;
    /**
     * Backing list shared with mAdapter. It is only mutated in place and never reassigned after
     * initView, so notifyDataSetChanged shows each change.
     */
    List<ServerIdeasBean.SharesBean>                                  totalList;
    ShareActAdapter                                                   mAdapter;
    @BindView(R.id.edit_search) EditText editsharch;
    @BindView(R.id.action_empty_btn)  ImageView  emptybtn;
     @BindView(R.id.search_list) ListView search_list;
    @BindView(R.id.drawer_layout)  DrawerLayout mDrawerLayout;
    @BindView(R.id.icon_right) IconFontTextview mIconFontright;
    @BindView(R.id.smartLayout)  RefreshLayout   mRefreshLayout;
    private     ClassicsHeader                                        mClassicsHeader;



    /**
     * Suggestion strings for search_list. FoundSearchAdapter holds this same list, so it is
     * cleared and refilled rather than replaced.
     */
    List<String> Qlist=new ArrayList<String> ();
    /**
     * Paging state: op is first, after or before; from is the id to page from, "1" for page one;
     * dp_id and up_id hold the ids of the first and last loaded rows; num is the page size as a
     * string.
     */
    String jwt,dp_id,up_id,op,from,num;
    /**
     * Live Editable of the search box, read when the query is submitted.
     */
    private CharSequence           mUserQuery;
    String search;
    /**
     * Bumped once per first-page request; a first-page response is applied only if no newer
     * first-page request was sent since.
     */
    private int mListGen;
    private boolean mSuggestSignal;
    String mine;//我的分享
    String time;//时间筛选
    String activityGrp;//活动组筛选

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sharelist;
    }

    @Override
    protected void initView() {
        // The token is read once here and sent on list and suggestion requests, while the delete
        // request reads it from storage again at click time.
        jwt= SPUtils.getString(getContext(),"jwt","");
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);//设置 Header 为 拉伸模式
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));//设置最后更新时间
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // Must exist before showTaskList runs, because that method hands this reference to the
        // adapter.
        totalList = new ArrayList<>();
        showTaskList();
        getSearchData();
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {//上拉加载

                // Load-more asks for rows before the last loaded id. Before any page has loaded,
                // up_id is null, so from becomes the text "null", which getZoneListData turns into
                // "1".
                op="before";
                from=up_id+"";
                num="10";
                getZoneListData(op);


            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//顶拉刷新
                // Refresh asks for rows after the first loaded id; the reply is prepended.
                op="after";
                from=dp_id+"";
                num="10";
                getZoneListData(op);

            }
        });
        // The first load starts from "1" on an empty list, after the refresh listener is already
        // in place.
        op = "first";
        from = "1";
        num = "10";

        if(totalList!=null) {
            totalList.clear();
        }
        getZoneListData(op);

    }

    /**
     * Sends one GET for a page of shares using the current num, op, from and search, then merges
     * the reply into totalList. A first-page request goes through DialogCallback and is guarded by
     * mListGen; refresh and load-more go through MyCallback. Both callbacks read the field op when
     * the reply arrives, not the flag passed in, to choose between prepending and appending.
     */
    private void getZoneListData(String flag) {

        // Falls back to page one when from is empty or holds the text "null" produced by
        // concatenating a null id.
        if(from.equals("null") ||from==null || from.equals("") ||from.length()<=0)
        {
          from="1";
        }

        Log.e("1111", "initDatas: -----------筛选1--" + mine + "---筛选2--" + time + "--筛选3--" + activityGrp + "-----搜索-----" + search);

         // Only "first" sets op here; refresh and load-more set op themselves before calling.
         if(flag.equals("first")) {
             op = flag;
             // Each first-page request takes a new generation number, and the callback compares
             // against it.
             final int gen = ++mListGen;


             // The time, mine and activityGrpId parameters are sent empty; search is whatever the
             // last search or clear left in the field.
             OkGo.<LzyResponse<ServerIdeasBean>>get("https://api.shareapp.example/api/v1/share")
                     .tag(this)
                     .headers("AUTHORIZATION", jwt)
                     .params("num", num)
                     .params("op", op)
                     .params("from", from)
                     .params("time","")
                     .params("mine", "")
                     .params( "search", search)
                     .params("activityGrpId","")
                     .execute(new DialogCallback<LzyResponse<ServerIdeasBean>>(getActivity()) {

                         @Override
                         public void onSuccess(Response<LzyResponse<ServerIdeasBean>> response) {
                             // A first-page reply whose generation is no longer current is
                             // dropped, so an older search cannot overwrite a newer one.
                             if (response != null && gen == mListGen) {
                                 mRefreshLayout.finishRefresh();
                                 if (response.body().data.shares != null) {
                                     int size = response.body().data.shares.size();
                                     // op is still "first" unless a refresh or load-more started
                                     // meanwhile. Any op but "before" prepends, which fills the
                                     // emptied list for a first page.
                                     if (!op.equals("before")) {//顶拉刷新
                                         if (size > 0) {
                                             String lId = response.body().data.shares.get(0).id;//第一条
                                             String mId = response.body().data.shares.get(size - 1).id;//最后一条
                                             L.e("下拉刷新" + "+size=" + size + "\n" + "lSize:" + lId + "\n" + "mSize:" + mId);
                                             // For a reply with ids 50 down to 41, dp_id becomes
                                             // "50" and up_id "41", so the next refresh sends
                                             // from=50 and the next load-more sends from=41.
                                             dp_id = lId;
                                             up_id = mId;
                                             totalList.addAll(0, response.body().data.shares);
                                             mAdapter.notifyDataSetChanged();
                                             mRefreshLayout.finishRefresh();

                                         } else {
                                             mRefreshLayout.finishRefresh();
                                         }

                                         // Shows the empty view only when nothing is loaded at
                                         // all, not when a refresh simply brought no new rows.
                                         if (totalList.size() <= 0) {
                                             mRv.showEmpty();
                                         }

                                     } else {
                                         if (size > 0) {//上拉加载
                                             mRefreshLayout.finishLoadmore();

                                             // Load-more appends only to a non-empty list. With no
                                             // rows loaded, it shows the empty view and the page
                                             // is not added.
                                             if (totalList != null && totalList.size() > 0) {
                                                 String lId = totalList.get(0).id;//第一条
                                                 String mId = response.body().data.shares.get(size - 1).id;//最后一条
                                                 L.e("上拉加载" + "+size=" + size + "\n" + "lSize:" + lId + "\n" + "mSize:" + mId);
                                                 dp_id = lId;
                                                 up_id = mId;
                                                 totalList.addAll(response.body().data.shares);

                                                 mAdapter.notifyDataSetChanged();

                                             } else {
                                                 mRv.showEmpty();
                                             }
                                             mRefreshLayout.finishLoadmore();

                                         } else {
                                             mRefreshLayout.finishLoadmore();
                                             // An empty load-more page means there are no older
                                             // rows, so a toast is shown and the list is left as
                                             // is.
                                             T.showShort(getContext(), "数据全部加载完毕");
                                         }
                                     }
                                 } else {
                                     L.e("null");
                                     mRv.showEmpty();
                                 }

                             }

                         }
                     });
         }
        else {

             // Refresh and load-more replies are applied without the generation check used for the
             // first page.
             OkGo.<LzyResponse<ServerIdeasBean>>get("https://api.shareapp.example/api/v1/share")
                    .tag(this)
                    .headers("AUTHORIZATION", jwt)
                    .params("num", num)
                    .params("op", op)
                    .params("from", from)
                    .params("time","")
                    .params("mine", "")
                    .params( "search", search)
                     .params("activityGrpId","")
                    .execute(new MyCallback<LzyResponse<ServerIdeasBean>>(getActivity()) {

                        @Override
                        public void onSuccess(Response<LzyResponse<ServerIdeasBean>> response) {
                            if (response != null) {
                                mRefreshLayout.finishRefresh();
                                if (response.body().data.shares != null) {
                                    int size = response.body().data.shares.size();
                                    if (!op.equals("before")) {//顶拉刷新
                                        if (size > 0) {
                                            String lId = response.body().data.shares.get(0).id;//第一条
                                            L.e("下拉刷新" + "+size=" + size + "\n" + "lSize:" + lId + "\n" + "mSize:" + up_id);
                                            // A refresh moves only dp_id to the newest id; up_id
                                            // keeps pointing at the oldest loaded row for the next
                                            // load-more.
                                            dp_id = lId;
                                            totalList.addAll(0, response.body().data.shares);
                                            mAdapter.notifyDataSetChanged();
                                            mRefreshLayout.finishRefresh();

                                        } else {
                                            mRefreshLayout.finishRefresh();
                                        }

                                        if (totalList.size() <= 0) {
                                            mRv.showEmpty();
                                        }

                                    } else {
                                        if (size > 0) {//上拉加载
                                            if (totalList != null && totalList.size() > 0) {
                                                String lId = totalList.get(0).id;//第一条
                                                String mId = response.body().data.shares.get(size - 1).id;//最后一条
                                                L.e("上拉加载" + "+size=" + size + "\n" + "lSize:" + lId + "\n" + "mSize:" + mId);
                                                dp_id = lId;
                                                // Load-more moves up_id to the oldest id just
                                                // received, and dp_id is re-read from the head of
                                                // the list.
                                                up_id = mId;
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
                                    // A reply without a shares list shows the empty view but
                                    // leaves any loaded rows in totalList.
                                    mRv.showEmpty();
                                }

                            }

                        }
                    });
        }

    }

    /**
     * Both the clear button and icon_right are bound here, but only the clear button is acted on;
     * a click with any other id does nothing.
     */
    @OnClick({
            R.id.action_empty_btn,
            R.id.icon_right

    })
    public void onClick(View view) {
        int id = view.getId();
      if ( id == R.id.action_empty_btn)
        {

            // If the box held text, setText(null) fires the text watcher, which itself resets
            // search and requests the first page. The request below then takes a newer generation,
            // so only its reply fills the list.
            editsharch.setText(null);
          search="";
            from = "1";
            if(totalList!=null) {
                totalList.clear();
            }
            search_list.setVisibility(View.GONE);
            // The cursor stays hidden until the box is touched again, as set up in getSearchData.
            editsharch.setCursorVisible(false);
            getZoneListData("first");


        }
    }


    /**
     * Wires the search box and suggestion list. Typing fetches suggestions for the current text,
     * touching the list hides it, and submitting posts the query as a SearchEvent for onMessage to
     * run.
     */
    private void getSearchData() {

        // The adapter holds Qlist itself, so suggestions are updated by clearing and refilling
        // Qlist and then calling notifyDataSetChanged.
        final FoundSearchAdapter adapter = new FoundSearchAdapter(getActivity(), Qlist, search_list);
        search_list.setAdapter(adapter);


        editsharch.setCursorVisible(false);
        editsharch.setOnTouchListener(new View. OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event. getAction() ==MotionEvent. ACTION_DOWN) {
                    if (mAdapter != null) {
                        mAdapter.Refreshpage();
                    }
                    editsharch.setCursorVisible( true);// 再次点击显示光标
                }
                // Returning false leaves the touch to the EditText's own handling.
                return  false;
            }
        });

        search_list.setOnTouchListener(new View. OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    // Any touch on the suggestion list hides it and brings the share list back;
                    // returning false passes the touch on to the ListView.
                    search_list.setVisibility(View.GONE );
                    mRv.setVisibility(View.VISIBLE);
                    return  false;
            }
        });

        editsharch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // mUserQuery is only set once the text has changed
                EventBus.getDefault().post(new SearchEvent(mUserQuery == null ? "" : mUserQuery.toString(),-1,null));

                // Consumes every editor action. An empty query posts an empty string with a null
                // change, which onMessage ignores.
                return true;
            }
        });


        editsharch.addTextChangedListener(new TextWatcher() {



            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Keeps the live Editable, so a later toString gives the box text at submit time.
                mUserQuery =  editsharch.getText();


                // The clear button is shown only while the box holds text.
                if (!TextUtils.isEmpty(mUserQuery)) {
                    emptybtn.setVisibility(View.VISIBLE);

                }else{

                    emptybtn.setVisibility(View.GONE);

                }


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Old suggestions are cleared on every edit, so none for an earlier text linger
                // while the new request runs.
                if(Qlist!=null) {
                    Qlist.clear();
                    adapter.notifyDataSetChanged();
                }

                if (!TextUtils.isEmpty(s.toString())) {

                    // Captured for each request so the callback can compare it with the box text
                    // when the reply arrives.
                    final String query = s.toString();
                    // Here this is the TextWatcher, so the request is tagged with the watcher, not
                    // with the fragment.
                    OkGo.<LzyResponse<SearchDataBean>>get("https://api.shareapp.example/api/v1/share/suggest")
                            .tag(this)
                            .headers("AUTHORIZATION", jwt)
                            .params("q", s.toString())
                            .execute(new MyCallback<LzyResponse<SearchDataBean>> (getActivity()) {
                                @Override
                                public void onSuccess(Response<LzyResponse<SearchDataBean>> response) {
                                    // A reply for text that has since changed is ignored. Typing
                                    // "ab" quickly drops the reply for "a" if it arrives after the
                                    // box reads "ab".
                                    if (response != null && query.equals(editsharch.getText().toString())) {
                                        SearchDataBean mSearchBean = response.body().data;
                                        if (mSearchBean.suggests != null) {
                                             if(mSearchBean.suggests.length!=0) {
                                                 // "1" is the signal onMessage uses to hide mRv while
                                                 // suggestions show. mSuggestSignal marks it so a typed
                                                 // search of exactly "1" still runs.
                                                 mSuggestSignal = true;
                                                 // When posted on the main thread, EventBus delivers
                                                 // to a MAIN subscriber before post returns, so
                                                 // onMessage sees the flag still set.
                                                 EventBus.getDefault().post(new SearchEvent("1",-1,null));
                                                 mSuggestSignal = false;
                                                 search_list.setVisibility(View.VISIBLE);
                                                 Qlist.clear();
                                                 Qlist.addAll(JsonUtils.getList(mSearchBean.suggests));
                                                 adapter.notifyDataSetChanged();

                                            }else{
                                                 // With no suggestions, the suggestion list is hidden
                                                 // and the share list shown again.
                                                 search_list.setVisibility(View.GONE);
                                                 mRv.setVisibility(View.VISIBLE);
                                             }

                                        }
                                        }
                                    }


                                });
                }else{
                    // Empty text returns to the list and reloads the first page with search now
                    // "". Typed text takes effect only when submitted.
                    search_list.setVisibility(View.GONE);
                    mRv.setVisibility(View.VISIBLE);
                    search = "";
                    from = "1";
                    // The list must be emptied first, because the first-page reply is prepended to
                    // whatever is there.
                    totalList.clear();
                    getZoneListData("first");

                }

            }


        });



    }


    //处理订阅分享记录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SearchEvent event) {

        // Handles three kinds of event: the suggestion signal "1" hides the list, other non-empty text runs a
        // search, and a non-null change id either deletes locally or asks to delete.
        if (event != null) {
            L.e("收到消息：【" + event.getObject() + "】");
             if(!TextUtils.isEmpty(event.getObject()))
             {
                 if(mSuggestSignal && event.getObject().equals("1"))
                 {
                     mRv.setVisibility(View.GONE);//隐藏
                 }
                 else
                 {
                     mRv.setVisibility(View.VISIBLE);
                     search_list.setVisibility(View.GONE );//隐藏
                     // A search restarts paging at page one on an empty list.
                     from = "1";
                     search=event.getObject();
                     if(totalList!=null) {
                         totalList.clear();
                     }
                     getZoneListData("first");

                 }
             }

            // The delete check runs even after the search branch above, so one event can carry
            // both text and a change id.
            if (event.getChange() != null) {
                // Message -1 with a change id removes the matching row locally only, without a
                // dialog or server call, and returns before the dialog.
                if(event.getMessage()== -1)//删除
                {
                    int pos = -1;
                    for (int x = 0 ; x < totalList.size() ; x++ ) {
                        if (totalList.get(x).id.equals(event.getChange())) {
                            pos = x;
                            break;
                        }
                    }
                    // With id "7" at index 2, pos becomes 2 and that row is removed; when no id
                    // matches, pos stays -1 and nothing changes.
                    if (totalList.size() > 0) {
                        if (pos >= 0 ) {
                            totalList.remove(pos);
                             mAdapter.notifyDataSetChanged();
                        }
                    }
                    return;
                }
                // Any other message asks for confirmation before deleting on the server; the
                // message value is passed as sharedIdPos.
                showNormalDialog(event, event.getMessage());
            }
        }
    }


    /**
     * Vertical layout. The adapter receives totalList itself, so rows follow later in-place
     * changes once notified.
     */
    private void showTaskList(){

        LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        mRv.setLayoutManager(manager);
        mAdapter= new ShareActAdapter(getContext(),getActivity(),totalList,R.layout.item_shareact_list,0);
        mRv.setAdapter(mAdapter);

    }



    /**
     * 删除
     * @param sharedIdPos
     */
    private void showNormalDialog(final  SearchEvent event,
                                  final int sharedIdPos){
        // The id to delete comes from event.getChange(), not from sharedIdPos.
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(getContext());
        normalDialog.setTitle("提示");
        normalDialog.setMessage("是否删除本条记录");
        normalDialog.setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                         // The id is appended to the path. Here this is the click listener, so the
                         // request is tagged with the listener.
                         OkGo.<LzyResponse<BaseBean>>delete("https://api.shareapp.example/api/v1/share/" + event.getChange())
                                .tag(this)

                                .headers("AUTHORIZATION",SPUtils.getString(getContext(),"jwt", ""))
                                .execute(new MyCallback<LzyResponse<BaseBean>>() {
                                    @Override
                                    public void onSuccess(Response<LzyResponse<BaseBean>> response) {

                                        if (response != null) {
                                              // The toast and local removal run only when rows are
                                              // loaded; with an empty list, a success leaves the
                                              // screen unchanged.
                                              if (totalList.size() > 0) {
                                                     T.showShort(getContext(), "已删除");
                                                     // Removes the row whose id matches the deleted id,
                                                     // first match only.
                                                     for (int x = 0; x < totalList.size(); x++) {
                                                         if (totalList.get(x).id.equals(event.getChange())) {
                                                             totalList.remove(x);
                                                             break;
                                                         }
                                                     }
                                                     mAdapter.Refreshpage();
                                                  }

                                              }

                                    }




                                    @Override
                                    public void onError(Response<LzyResponse<BaseBean>> response) {

                                        // Shows the exception's message from the reply, or a fixed
                                        // text when that message is null.
                                        if (response != null) {
                                            String msg = response.getException().getMessage();
                                            T.showShort(getContext(), msg != null ? msg : "网络请求失败");

                                        }else{
                                            T.showShort(getContext(),"网络请求失败");
                                        }
                                    }
                                });







                    }
                });
        normalDialog.setNegativeButton("否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining does nothing more; the AlertDialog button dismisses the dialog
                        // itself.
                        return;
                    }
                });
        // 显示
        normalDialog.show();
    }



}
