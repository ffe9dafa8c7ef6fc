/*
 * Shows the logged-in student's collected books as a three-column grid with pull-to-refresh,
 * paging and delete. The jwt read in initView goes as the AUTHORIZATION header on every request.
 * pageNum is shared by the refresh listeners, getData and its callbacks. totalList holds every
 * loaded item in adapter order, so click, long-press and delete positions index into it. A long
 * press records the book id and asks for confirmation before the DELETE request.
 */
package com.weldaro.readbook.ui.activity.student;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.MyCollectionAdapter;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerClassLoginBean;
import com.weldaro.readbook.bean.ServerCollectionBean;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.score_smartLayout)
    RefreshLayout mRefreshLayout;
    MyCollectionAdapter mMyCollectionAdapter;
    /**
     * One-based page number. It is raised before a load-more request and lowered again when that
     * page is empty or fails, so it always names the last page actually loaded.
     */
    private int pageNum;
    /**
     * All items loaded so far. The adapter is cleared and refilled from this list, so adapter
     * positions and list indices stay the same.
     */
    private List<ServerCollectionBean.CollectionBean> totalList = new ArrayList<>();
    String jwt;
    /**
     * Set by the latest tap or long press. doCancleCollection deletes this id, while position only
     * says which row to remove afterwards.
     */
    String bookId;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, MyCollectionActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.act_collection;
    }


    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        mDoRight.setVisibility(View.INVISIBLE);
        mTitleTv.setText("我的收藏");
        pageNum = 1;
        // Read once, so a jwt stored later is not seen until the activity is created again.
        jwt = SPUtils.getString(context, "jwt", "");
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerView.setAdapter(mMyCollectionAdapter = new MyCollectionAdapter(context));


        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {


            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request; the success or error branch of getData lowers it
                // again if nothing was added.
                pageNum++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getData();

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including the first display after initView.
        pageNum = 1;
        getData();
    }

    /**
     * Requests page pageNum with 15 items per page. A page above 1 is appended to totalList, while
     * page 1 replaces the list or shows the empty view.
     */
    private void getData() {
        OkGo.<LzyResponse<ServerCollectionBean>>get("https://api.readbook.example/api/v1/collection")
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .params("page", pageNum)
                .params("num", "15")
                .execute(new DialogCallback<LzyResponse<ServerCollectionBean>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ServerCollectionBean>> response) {
                        if (response != null) {
                            if (pageNum > 1) {
                                mRefreshLayout.finishLoadmore();
                                // For example, with pages 1 and 2 loaded totalList holds 30 items.
                                // Load more asks for page 3; 7 items make the list 37 and refill
                                // the adapter, while an empty page sets pageNum back to 2 and
                                // shows a toast.
                                if (response.body().data.collection != null && response.body().data.collection.size() > 0) {
                                    totalList.addAll(response.body().data.collection);
                                    mMyCollectionAdapter.clear();
                                    mMyCollectionAdapter.addAll(totalList);
                                    mMyCollectionAdapter.notifyDataSetChanged();

                                } else {
                                    pageNum--;
                                    T.showShort(context, "数据全部加载完毕");
                                }
                            } else {
                                mRefreshLayout.finishRefresh();
                                // A non-empty first page replaces everything; an empty one clears
                                // both lists and shows EasyRecyclerView's empty view.
                                if (response.body().data.collection != null && response.body().data.collection.size() > 0) {
                                    totalList.clear();
                                    mMyCollectionAdapter.clear();
                                    totalList.addAll(response.body().data.collection);
                                    mMyCollectionAdapter.addAll(totalList);
                                    mMyCollectionAdapter.notifyDataSetChanged();
                                } else {
                                    totalList.clear();
                                    mMyCollectionAdapter.clear();
                                    mMyCollectionAdapter.notifyDataSetChanged();
                                    mRecyclerView.showEmpty();
                                }
                            }

                            // The listeners are set again after each successful response. They
                            // read totalList when clicked, so they follow the current contents.
                            mMyCollectionAdapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(final int position) {
                                    bookId = totalList.get(position).bid;
                                    L.e("OnItemLongClick---->" + "\n" + "bookId--->" + bookId + "\n" + "position--->" + position);
                                    showNormalDialog(position);
                                    return true;
                                }
                            });

                            mMyCollectionAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    bookId = totalList.get(position).bid;
                                    L.e("onItemClick---->" + "\n" + "bookId--->" + bookId + "\n" + "position--->" + position);
                                    // The id is turned into text and parsed as an int, so a
                                    // non-numeric id throws NumberFormatException.
                                    BookDetailActivity.startActivity(activity, false, Integer.parseInt("" + bookId), null, 0, 0, 0);
                                }
                            });



                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<ServerCollectionBean>> response) {
                        super.onError(response);
                        // Undoes the load-more increment, and stops whichever indicator (load more
                        // or refresh) is running, after DialogCallback's own error handling.
                        if (pageNum > 1) {
                            pageNum--;
                            mRefreshLayout.finishLoadmore();
                        } else {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                });
    }


    /**
     * Confirmation dialog. "Yes" deletes the collected book at position, and "No" only closes the
     * dialog.
     */
    private void showNormalDialog(final int position) {

        AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("是否取消收藏？");
        normalDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doCancleCollection(position);
            }
        });
        normalDialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        normalDialog.show();
    }




    /**
     * Sends DELETE for bookId. On success the row at position is removed from both the adapter and
     * totalList, and the list view is told what changed.
     */
    private void doCancleCollection(final int position) {
        L.e("doCancleCollection---->" + "\n" + "bookId--->" + bookId + "\n" + "position--->" + position);
        OkGo.<LzyResponse<ServerClassLoginBean>>delete("https://api.readbook.example/api/v1/collection/" + bookId)
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .execute(new DialogCallback<LzyResponse<ServerClassLoginBean>>(MyCollectionActivity.this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ServerClassLoginBean>> response) {
                        if (response != null) {

                            mMyCollectionAdapter.remove(position);
                            if (totalList.size() > 0) {
                                totalList.remove(position);
                                mMyCollectionAdapter.notifyItemRemoved(position);
                                // For example, removing position 2 of 5 leaves 4 items, so rows 2
                                // and 3 are rebound. Removing position 4 leaves 4 items, and
                                // position equals the size.
                                if (position != (totalList.size())) { // 如果移除的是最后一个，忽略
                                    mMyCollectionAdapter.notifyItemRangeChanged(position, totalList.size() - position);
                                }
                                mMyCollectionAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ServerClassLoginBean>> response) {
                        if (response != null) {
                            // Shows the exception's message when it has one, otherwise a fixed
                            // network-failure text; the row stays in the list.
                            T.showShort(context, response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                        } else {
                            T.showShort(context, "网络请求失败");
                        }

                    }
                });
    }

}
