/*
 * Shows a paged three-column grid of growth records for the year passed to getInstance, fetched
 * with OkGo and driven by a pull-to-refresh layout. onCreateView finds the views, and iniTada
 * wires the grid, the adapter and the refresh/load-more listener. onResume, refresh and load-more
 * each set pageNum and call getData, whose callback either replaces or extends totalList and
 * copies it into the adapter. Tapping an item fetches that item's activity content and shows it in
 * a GrowthDialog after a short delay. pageNum, totalList, bookId and jwt are shared by all these
 * callbacks, so a click position indexes totalList as last loaded.
 */
package com.weldaro.readbook.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.GrowthSpaceAdapter;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerClassLoginBean;
import com.weldaro.readbook.bean.ServerCollectionBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.widget.GrowthDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleCardFragment extends Fragment {

    /**
     * Year filter sent as the "year" query parameter; it is set only through getInstance and
     * otherwise stays null.
     */
    private String mTitle;
    /**
     * 1-based page to request. It is reset to 1 on resume and refresh, raised on load-more, and
     * rolled back when a later page comes back empty.
     */
    private int pageNum;
    /**
     * Read from SPUtils under "jwt" in iniTada and sent as the AUTHORIZATION header of every
     * request this fragment makes.
     */
    String jwt;
    EasyRecyclerView mRecyclerView;
    GrowthSpaceAdapter mMyCollectionAdapter;
    RefreshLayout mRefreshLayout;
    /**
     * Id of the last tapped item; doCancleCollection builds its request path from it.
     */
    String bookId;
    /**
     * Time in ms of the last accepted content response; detelieActivity drops responses that
     * arrive less than 500 ms after it.
     */
    private long mLasttime = 0;
    /**
     * Every item loaded so far across pages, in the same order as the adapter, so a click position
     * maps straight into it.
     */
    private List<ServerCollectionBean.growth> totalList = new ArrayList<>();

    public SimpleCardFragment() {
    }


    /**
     * Sets the year filter on a new instance as a field, not in the arguments Bundle.
     */
    public static SimpleCardFragment getInstance(String title) {
        SimpleCardFragment sf = new SimpleCardFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fr_simple_card, null);

        mRecyclerView =  v.findViewById(R.id.recyclerView);
        mRefreshLayout = v.findViewById(R.id.score_smartLayout);
        // Must run after both views are found, because it configures them.
        iniTada();

        return v;
    }

    private void iniTada() {
        pageNum=1;
        jwt = SPUtils.getString(getContext(), "jwt",
                "");
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mMyCollectionAdapter = new GrowthSpaceAdapter(getContext());
        mRecyclerView.setAdapter(mMyCollectionAdapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page; getData appends it, or undoes this increment if the page
                // is empty.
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
    public void onResume() {
        super.onResume();
        // Reloads the first page every time the fragment resumes, replacing whatever was shown.
        pageNum = 1;
        getData();
    }

    /**
     * Fetches page pageNum, 10 items, for year mTitle. pageNum as it stands when the callback runs
     * picks the branch: above 1 appends, otherwise replaces. Example: at pageNum 3 an empty growth
     * list sets pageNum back to 2, so the next load-more asks for page 3 again.
     */
    private void getData() {
        OkGo.<LzyResponse<ServerCollectionBean>>get("https://api.readingapp.example/api/v1/growth")
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .params("page", pageNum)
                .params("year", mTitle)
                .params("num", "10")
                .execute(new MyCallback<LzyResponse<ServerCollectionBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ServerCollectionBean>> response) {

                        if (response != null) {
                            if (pageNum > 1) {
                                mRefreshLayout.finishLoadmore();
                                if (response.body().data.growth != null && response.body().data.growth.size() > 0) {

                                    totalList.addAll(response.body().data.growth);
                                    // The adapter is cleared and refilled from totalList instead
                                    // of being appended to, so it always holds the full
                                    // accumulated list.
                                    mMyCollectionAdapter.clear();
                                    mMyCollectionAdapter.addAll(totalList);
                                    mMyCollectionAdapter.notifyDataSetChanged();
                                } else {
                                    pageNum = pageNum - 1;
                                }
                            } else {
                                // First page: both lists are cleared before filling so a refresh
                                // doesn't duplicate items; an empty first page shows the
                                // recycler's empty view instead.
                                mRefreshLayout.finishRefresh();
                                if (response.body().data.growth != null && response.body().data.growth.size() > 0) {
                                    totalList.clear();
                                    mMyCollectionAdapter.clear();
                                    totalList.addAll(response.body().data.growth);
                                    mMyCollectionAdapter.addAll(totalList);
                                    mMyCollectionAdapter.notifyDataSetChanged();
                                } else {
                                    totalList.clear();
                                    mMyCollectionAdapter.clear();
                                    mMyCollectionAdapter.notifyDataSetChanged();
                                    mRecyclerView.showEmpty();
                                }
                            }
                            // Set again on each successful response. It reads totalList at click
                            // time, so a position refers to the list as it currently stands.
                            mMyCollectionAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {

                                    // The item's part, partId and id form the content path that
                                    // detelieActivity requests.
                                    bookId = totalList.get(position).id;
                                    detelieActivity(totalList.get(position).part, totalList.get(position).partId, totalList.get(position).id);
                                    L.e("onItemClick---->\nbookId--->" + bookId + "\nposition--->" + position);
                                }
                            });
                        }
                    }
                });
    }




    /**
     * Asks for confirmation; only the positive button calls doCancleCollection with the given
     * position, while the negative button does nothing beyond the dialog's own dismissal.
     */
    private void showNormalDialog(int position) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(getContext());
        normalDialog.setTitle("提示");
        normalDialog.setMessage("是否取消收藏？");
        normalDialog.setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doCancleCollection(position);
                    }
                });
        normalDialog.setNegativeButton("否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Sends a DELETE to the collection path built from bookId, then on success removes position
     * from both the adapter and totalList and notifies. Example: removing position 2 of 5 leaves 4
     * items, and since 2 != 4 it rebinds the shifted rows with notifyItemRangeChanged(2, 2).
     */
    private void doCancleCollection(int position) {
        L.e("doCancleCollection---->\nbookId--->" + bookId + "\nposition--->" + position);
        OkGo.<LzyResponse<ServerClassLoginBean>>delete("https://api.readingapp.example/api/v1/collection/" + bookId)
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .execute(new MyCallback<LzyResponse<ServerClassLoginBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ServerClassLoginBean>> response) {
                        if (response != null) {
                            mMyCollectionAdapter.remove(position);
                            if (totalList.size() > 0) {
                                totalList.remove(position);
                                mMyCollectionAdapter.notifyItemRemoved(position);
                                if ((position) != totalList.size()) { // 如果移除的是最后一个，忽略
                                    mMyCollectionAdapter.notifyItemRangeChanged(position, totalList.size() - position);
                                }
                                mMyCollectionAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // Nothing is removed locally when the request fails.
                    @Override
                    public void onError(Response<LzyResponse<ServerClassLoginBean>> response) {
                    }
                });
    }
    /**
     * Fetches one content item by part, partid and contentId and shows its module in a
     * GrowthDialog. Responses without a module are dropped, as are responses within 500 ms of the
     * last accepted one, so a quick double tap opens one dialog. The dialog is shown only if that
     * instance isn't already showing.
     */
    private void detelieActivity(String part, String partid, String contentId) {

        OkGo.<LzyResponse<ServerCollectionBean>>get("https://api.readingapp.example/api/v1/activity/" + part + "/" + partid + "/content/" + contentId)
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .execute(new MyCallback<LzyResponse<ServerCollectionBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ServerCollectionBean>> response) {
                        if (response != null && response.body().data.module != null) {
                            long time = System.currentTimeMillis();
                            if ((time - mLasttime) < 500) {
                                return;
                            }
                            mLasttime = time;
                            // The dialog is built 500 ms later, and getActivity() is read when the
                            // Runnable runs, not when the response arrived.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {

                                    Dialog dialog = GrowthDialog.getInstance().getAlerDialog(getActivity(), response.body().data.module);
                                    if (!dialog.isShowing()) {
                                        dialog.show();
                                    }
                                }
                            }, 500);

                        }
                    }
                });
    }
}
