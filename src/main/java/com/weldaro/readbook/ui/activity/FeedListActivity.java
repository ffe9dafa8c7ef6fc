/*
 * Lists help and feedback questions ten at a time. The txt_change button moves to the next batch,
 * and feedback_btn opens FeedBackActivity. Each getFeedData call clears the list, requests the
 * current page and rebuilds the adapter from the response. Tapping a row opens that question's
 * details by its id.
 */
package com.weldaro.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.FeedbackAdapter;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.FeedListBean;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.ui.FeedDetailsActivity;
import com.weldaro.readbook.utils.SPUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助与反馈
 */
public class FeedListActivity extends BaseTitleActivity {

    /**
     * One-based page number sent with each request. It is set to 0 after a short page, so the next
     * increment restarts at 1.
     */
    private int page;
    @BindView(R.id.recyclerView)
    EasyRecyclerView feed_list;
    @BindView(R.id.feedback_btn)
    Button feedback_btn;
    private List<FeedListBean.Feedlist> mfeedlist = new ArrayList<>();
    FeedbackAdapter adapter;
    String jwt;

    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, FeedListActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected void initView() {
        mImmersionBar.with(this).statusBarDarkFont(true).init();
        jwt = SPUtils.getString(context, "jwt","");
        mTitleTv.setText("帮助与反馈");
        feed_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The first load always asks for page 1.
        page = 1;
        getFeedData();
    }

    @OnClick({R.id.txt_change,R.id.feedback_btn})
    public void onclik(View view) {
        switch (view.getId()) {
            case R.id.txt_change:
                // Example: after a full page 2, this asks for page 3. After a short page, page was
                // set to 0, so this asks for page 1 again.
                page++;
                getFeedData();
                break;
            case R.id.feedback_btn:
                FeedBackActivity.startAction(context);
                break;
        }
    }

    public void getFeedData() {
        // The list is emptied and the adapter notified before the request, so the old batch
        // disappears while the new one loads.
        if(mfeedlist != null) mfeedlist.clear();
        if(adapter != null) adapter.notifyDataSetChanged();
        OkGo.<LzyResponse<FeedListBean>>get("https://api.sample.example/api/v1/assists")
                .tag(this) //订阅的 tag ，可以设置个变量保存起来, 通过[cancelTag(tag)]
                .headers("AUTHORIZATION",jwt)
                .params("page",page)
                .params("num",10)
                .execute(new DialogCallback<LzyResponse<FeedListBean>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<FeedListBean>> response) {
                        // Runs only when the response holds at least one question; an empty or
                        // missing list falls to the else branch.
                        if (response != null && response.body().data.questions!= null && response.body().data.questions.size()>0) {
                            mfeedlist.addAll(response.body().data.questions);
                            // A page with fewer than 10 items is treated as the last, and the next
                            // advance wraps to page 1.
                            if(mfeedlist.size() <10){
                                page = 0 ;
                            }
                            // A new adapter is built on each success, so the click listener must
                            // be attached again every time.
                            adapter = new FeedbackAdapter(mfeedlist);
                            feed_list.setAdapter(adapter);

                            adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The list was cleared before this request, so positions line
                                    // up with the response's questions list.
                                    FeedDetailsActivity.startAction(context,response.body().data.questions.get(position).id);
                                }
                            });

                            adapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            page = 1;
                            getFeedData();
                        }
                    }


                    @Override
                    public void onError(Response<LzyResponse<FeedListBean>> response) {
                        // Error display is left entirely to DialogCallback.
                        super.onError(response);
                        
                    }

                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feed_list;
    }
}
