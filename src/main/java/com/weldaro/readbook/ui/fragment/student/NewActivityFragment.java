/*
 * Shows the activity groups returned by the server in a two-column grid and sends each tapped
 * group to a screen chosen by its kind. initView reads the stored token, resets the page counter,
 * installs the adapter and then calls getData. The success callback keeps totalList and the
 * adapter in step: a page counter above 1 appends to the list, while the first page replaces it or
 * shows the empty view. A separate text link opens a fixed web page.
 */
package com.weldaro.readbook.ui.fragment.student;

import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.NewActivityAdapter;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.ActivityGroupBean;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.activity.BannersDetailActivity;
import com.weldaro.readbook.ui.activity.student.TaskActivity;
import com.weldaro.readbook.utils.SPUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets its layout and the lazy-loading lifecycle from BaseLazyFragment, which calls initView once
 * the views are bound.
 */
public class NewActivityFragment extends BaseLazyFragment {

    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    NewActivityAdapter mMyCollectionAdapter;
    @BindView(R.id.txt_radio)
    TextView txtradio;
    /**
     * Page counter for the group list. It is reset to 1 in initView and drops back by one when a
     * later page returns no groups, so it stays on the last page that had data.
     */
    private int pageNum;
    /**
     * Token read from SharedPreferences and sent as the AUTHORIZATION header on the group request.
     */
    private String jwt;
    @BindView(R.id.imageview)
    LinearLayout imageview;
    /**
     * Every group loaded so far. The adapter is always refilled from this list rather than from a
     * single response.
     */
    private List<ActivityGroupBean.GroupsBean> totalList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_newactivity;
    }

    @Override
    protected void initView() {
        // Dark status-bar icons so they stay readable on a light layout.
        mImmersionBar.with(this).statusBarDarkFont(true).init();
        jwt = SPUtils.getString(getContext(), "jwt", "");
        pageNum = 1;
        // Two groups per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mMyCollectionAdapter = new NewActivityAdapter(getContext());
        mRecyclerView.setAdapter(mMyCollectionAdapter);

        txtradio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed activity page in the in-app web screen.
                BannersDetailActivity.startAction(getContext(),"https://api.app.example/api/v1/external/activity/#/cast");
            }
        });
        // Runs only after the adapter is attached, because onSuccess writes straight into
        // mMyCollectionAdapter.
        getData();
    }

    /**
     * 获取活动分组列表
     */
    private void getData() {
        // Tagged with the fragment so OkGo can cancel the request by tag.
        OkGo.<LzyResponse<ActivityGroupBean>>get("https://api.app.example/api/v1/activity/group")
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .execute(new MyCallback<LzyResponse<ActivityGroupBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ActivityGroupBean>> response) {
                        // Only the response object is checked here; body and data are read as they
                        // come.
                        if (null != response) {

                            // Later pages are appended. For example, with 4 groups held and 3 new
                            // ones, totalList grows to 7 and the adapter is cleared and refilled
                            // with all 7.
                            if (pageNum > 1) {
                                if (response.body().data.groups != null && response.body().data.groups.size() > 0) {
                                    totalList.addAll(response.body().data.groups);
                                    mMyCollectionAdapter.clear();
                                    mMyCollectionAdapter.addAll(totalList);
                                    mMyCollectionAdapter.notifyDataSetChanged();
                                } else
                                    pageNum = pageNum - 1;
                            } else {
                                // First page: replaces whatever was held before, so a repeated
                                // first load never duplicates groups.
                                if (response.body().data.groups != null && response.body().data.groups.size() > 0) {
                                    totalList.clear();
                                    mMyCollectionAdapter.clear();
                                    totalList.addAll(response.body().data.groups);
                                    mMyCollectionAdapter.addAll(totalList);
                                    mMyCollectionAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty first page wipes both lists and switches the
                                    // recycler to its empty view.
                                    totalList.clear();
                                    mMyCollectionAdapter.clear();
                                    mMyCollectionAdapter.notifyDataSetChanged();
                                    mRecyclerView.showEmpty();
                                }
                            }
                            // Set again on every success. The listener captures this response, so
                            // position indexes into this response's groups list.
                            mMyCollectionAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // "task" 分组打开任务页，其余打开链接
                                    if (response.body().data.groups.get(position).part.equals("task"))
                                        TaskActivity.startAction(getContext(), "");
                                    else{
                                        // Any group whose part is not "task" opens its own link in
                                        // the web screen.
                                        BannersDetailActivity.startAction(getContext(), response.body().data.groups.get(position).link);
                                    }
                                }
                            });
                        }
                    }
                });
    }
}
