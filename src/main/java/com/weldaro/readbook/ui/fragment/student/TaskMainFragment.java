/*
 * Builds the student task screen: a collapsing app bar with a banner header above a two-tab pager
 * whose pages are TasksFragmnet instances. initView reads the saved jwt first, because the banner
 * request here sends it as the AUTHORIZATION header. It then sizes the header container, creates
 * the pages, wires the collapsing title, and finally requests banner data. The banner view is
 * inflated and added only after that request succeeds, so the header container stays empty until
 * then.
 */
package com.weldaro.readbook.ui.fragment.student;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.MyPagerAdapter;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerNewsBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.activity.BannersDetailActivity;
import com.weldaro.readbook.utils.AppBarStateChangeListener;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SystemUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.config.IndicatorConfig;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TaskMainFragment extends BaseLazyFragment {
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.imageview)
    LinearLayout imageview;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.title_tv)
    TextView title_tv;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragmentList;
    Banner mBanner;
    /**
     * Static, so every instance shares this URL list, and each banner response replaces it.
     */
    private static List bannerurls;
    /**
     * Tab titles for "tasks not ended" and "tasks ended". Their positions, 0 and 1, become each
     * page's "tasks_index", which the page sends as its "ended" filter.
     */
    private ArrayList<String> titleList = new ArrayList<String>() {{
        add("未结束任务");
        add("已结束任务");
    }};

    /**
     * Saved login token, read in initView before any request uses it; it is an empty string if
     * none is stored.
     */
    String jwt;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_main_task;
    }

    /**
     * Stretches the banner container to the full display width and fixes its height: 217 dp on
     * phones, or 217 + 200 = 417 dp when SystemUtil.isPad reports a tablet. It must run after view
     * binding, because imageview is a bound view.
     */
    private void setDrawerWH() {
        WindowManager manager = getActivity().getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams linearParams = imageview.getLayoutParams();

        linearParams.width = width;

        if (SystemUtil.isPad(getContext())) {
            linearParams.height = DensityUtil.dp2px(217.0f + 200);
        } else {
            linearParams.height = DensityUtil.dp2px(217.0f);
        }
        imageview.setLayoutParams(linearParams);
    }

    @Override
    protected void initView() {
        jwt = SPUtils.getString(getContext(), "jwt", "");
        setDrawerWH();
        initFragments();
        //设置AppBarLayout状态变化监听
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                // Only the fully collapsed state shows the title; the expanded state and any
                // in-between state hide it.
                if (state == State.EXPANDED) {
                    title_tv.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    title_tv.setVisibility(View.VISIBLE);

                } else {
                    title_tv.setVisibility(View.GONE);

                }
            }
        });

        getBannerData();
    }

    private void getBannerData() {
        // Banner list request, sent with home=0 and tagged with this fragment. Failures are left
        // to MyCallback's own handling.
        OkGo.<LzyResponse<ServerNewsBean>>get("https://api.readapp.example/api/v1/getNews")
                .tag(this)
                .headers("AUTHORIZATION", jwt)//
                .params("home", "0")//
                .execute(new MyCallback<LzyResponse<ServerNewsBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ServerNewsBean>> response) {
                        if (response != null)
                            addHeadView(response);

                    }
                })
        ;
    }

    /**
     * Builds one page per tab title, in order, so page i gets tasks_index i.
     */
    private void initFragments() {
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < titleList.size(); i++) {
            mFragmentList.add(createListFragments(i));
        }
        initViewPager();
    }

    private TasksFragmnet createListFragments(int entrance) {
        TasksFragmnet fragment = new TasksFragmnet();
        Bundle bundle = new Bundle();
        bundle.putString("tasks_index", entrance + "");
        // This is read before the new page is added, so it is the count of pages already built:
        // "0" for the first tab and "1" for the second.
        bundle.putString("tasks_num", mFragmentList.size() + "");
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViewPager() {
        // With two tabs, a limit of 2 keeps both pages alive, so switching tabs does not recreate
        // their lists.
        mViewPager.setOffscreenPageLimit(2);
        mAdapter = new MyPagerAdapter(getChildFragmentManager(), titleList, mFragmentList);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * 添加HeadView
     */
    private void addHeadView(Response<LzyResponse<ServerNewsBean>> response) {
        // Collects each banner's image URL in response order. The click handler below uses the
        // same position to look up the link, so both lists stay aligned.
        bannerurls = new ArrayList<>();
        for (int i = 0; i < response.body().data.banner.size(); i++) {
            bannerurls.add(response.body().data.banner.get(i).bannerUrl);
        }
        // The fragment may be detached by the time the response arrives; without a context, no
        // header is built.
        if (getContext() != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.header, null);
            mBanner = (Banner) view.findViewById(R.id.banner);
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int pos) {
                    // A banner with no link does nothing when tapped. Otherwise the link is saved
                    // under "url" in preferences and passed as the "url" extra to
                    // BannersDetailActivity.
                    if (!TextUtils.isEmpty(response.body().data.banner.get(pos).linked)) {
                        L.e("\npos-->" + pos + "\nlinked-->" + response.body().data.banner.get(pos).linked);
                        SPUtils.put(getContext(), "url", response.body().data.banner.get(pos).linked);
                        Intent intent = new Intent(getActivity(), BannersDetailActivity.class);
                        intent.putExtra("url", response.body().data.banner.get(pos).linked);
                        startActivity(intent);
                    }
                }
            });
            if (bannerurls != null) {
                // Glide loads each image into its holder; the indicator is centred, and pages
                // advance every 10000 ms, i.e. every 10 s.
                mBanner.setAdapter(new BannerImageAdapter<String>(bannerurls) {
                            @Override
                            public void onBindView(BannerImageHolder holder, String url, int position, int size) {
                                Glide.with(holder.itemView).load(url).into(holder.imageView);
                            }
                        })
                        .setIndicator(new CircleIndicator(getContext()))
                        .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                        .setLoopTime(10000).start();
                // Each successful response adds another header view to the container.
                imageview.addView(view);
            }
        }


    }
}
