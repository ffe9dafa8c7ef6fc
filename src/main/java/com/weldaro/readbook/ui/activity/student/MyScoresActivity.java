/*
 * Shows the signed-in student's score history as a paged list under a collapsing header that also
 * holds the total score, a falling-image animation and a four-item circle menu. initView binds the
 * header views, attaches the adapter to totalList and starts an automatic refresh. Pull-to-refresh
 * and load-more both set pageNum and call getScoresData, whose callback merges the page into
 * totalList and closes the matching indicator. The token stored in preferences under "jwt" goes
 * with every request, and the total is saved back to preferences under "totalScore".
 */
package com.weldaro.readbook.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.MyScoresAdapter;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerMyScoresBean;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.widget.CircleMenu;
import com.weldaro.readbook.widget.fallingview.FallingView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyScoresActivity extends BaseTitleActivity {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.score_smartLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    String jwt;
    MyScoresAdapter adapter;
    /**
     * The 1-based page to request next: onRefresh resets it to 1 and onLoadmore adds 1. The
     * success callback reads it to tell a refresh (1) from a load-more (above 1).
     */
    private int pageNum;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, MyScoresActivity.class));
    }

    CircleMenu circleMenu;
    FallingView mFallingView;
    /**
     * Starts as "0" and is replaced only when a response carries a non-empty total.
     */
    String totalScore = "0";
    /**
     * Backing list handed to the adapter in initView; each response mutates it and then calls
     * notifyDataSetChanged.
     */
    private List<ServerMyScoresBean.ScoresBean> totalList = new ArrayList<>();

    /**
     * Labels and icons are paired by index, so item i of the circle menu shows itemTexts[i] with
     * itemIcons[i]; both arrays must keep the same length (four here).
     */
    private String[] itemTexts = new String[]{"朗读", "阅读 ", "主观题", "客观题"};
    private int[] itemIcons = new int[]{R.mipmap.ball_a, R.mipmap.ball_b,
            R.mipmap.ball_c, R.mipmap.ball_d};

    TextView mTitleTv, total_score;
    LinearLayout mDoLeft, mDoRight;

    @Override
    public void initView() {
        pageNum = 1;
        jwt = SPUtils.getString(context, "jwt", "");
        // The base title bar is hidden because the back button, title and total score are taken
        // from inside the collapsing toolbar below.
        mToolbar.setVisibility(View.GONE);
        //toolbar Setting
        mDoLeft = (LinearLayout) mCollapsingToolbarLayout.findViewById(R.id.do_left);
        mDoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDoRight = (LinearLayout) mCollapsingToolbarLayout.findViewById(R.id.do_right);
        mDoRight.setVisibility(View.INVISIBLE);
        mTitleTv = (TextView) mCollapsingToolbarLayout.findViewById(R.id.title_tv);
        mTitleTv.setText("我的积分");
        total_score = (TextView) mCollapsingToolbarLayout.findViewById(R.id.total_score);


        circleMenu = (CircleMenu) mCollapsingToolbarLayout.findViewById(R.id.circle_menu_items);
        mFallingView = (FallingView) mCollapsingToolbarLayout.findViewById(R.id.falling_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyScoresAdapter(context, R.layout.item_myscore, totalList);
        recyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNum += 1;
                getScoresData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getScoresData();
            }
        });

                // Fires the onRefresh listener above, so the first page is requested with pageNum
                // 1 as soon as the screen opens.
                mRefreshLayout.autoRefresh();

        initCloudy();
        initCircle();

    }


    private void getScoresData() {
        OkGo.<LzyResponse<ServerMyScoresBean>>get("https://api.school.example/api/v1/score")
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .params("num", "15")
                .params("page", pageNum)
                .execute(new DialogCallback<LzyResponse<ServerMyScoresBean>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ServerMyScoresBean>> response) {
                        if (response != null) {
                            // An empty total is ignored, so the header keeps the last value shown.
                            if (!TextUtils.isEmpty(response.body().data.total)) {
                                totalScore = response.body().data.total;
                                SPUtils.put(context,"totalScore", totalScore);
                                total_score.setText(totalScore);
                            }
                            // Above 1 means a load-more whose rows are appended; otherwise the
                            // page replaces the list.
                            if (pageNum > 1) {
                                mRefreshLayout.finishLoadmore();
                                if (response.body().data.scores.size() > 0) {
                                    totalList.addAll(response.body().data.scores);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty page rolls the counter back, so the next load-more
                                    // asks for the same page again: if page 3 comes back empty,
                                    // pageNum returns to 2 and the next swipe requests 3 once
                                    // more.
                                    pageNum = pageNum - 1;
                                    T.showShort(context, "数据全部加载完毕");
                                }
                            } else {
                                mRefreshLayout.finishRefresh();
                                // An empty first page leaves the current rows in place rather than
                                // clearing them.
                                if (response.body().data.scores.size() > 0) {
                                    totalList.clear();
                                    totalList.addAll(response.body().data.scores);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // The empty view is shown only when the callback receives no response
                            // object at all.
                            recyclerView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ServerMyScoresBean>> response) {
                        super.onError(response);
                        // Closes whichever indicator started this request, judged by the same
                        // pageNum test as onSuccess.
                        if (pageNum > 1) {
                            mRefreshLayout.finishLoadmore();
                        } else {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void initCloudy() {
        mFallingView.setDelay(0);
        mFallingView.setDensity(1);
        mFallingView.setImageResource(R.mipmap.red_star);
        mFallingView.setScale(0);
    }

    private void initCircle() {
        circleMenu.setRotating(false);
        circleMenu.setItems(itemTexts, itemIcons);
        circleMenu.setIconSize(35);
    }


    @Override
    public int setLayoutId() {
        return R.layout.act_myscores;
    }

}
