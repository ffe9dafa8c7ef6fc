/*
 * Builds the student bookshelf screen, a row of tabs over a pager with one page per server tag.
 * initView reads the token and two settings from SPUtils, shows or hides the txt_migu button, then
 * calls initDatas to fetch the tags. When the fetch succeeds, the tag titles become tab labels,
 * the tag ids are joined into one string for the search screen, and the pager is bound to the
 * tabs. Only after that are the custom tab views styled and the selection listener added, because
 * both need tabs that setupWithViewPager creates. An EventBus subscriber can later switch the
 * pager to a given page.
 */
package com.weldaro.readbook.ui.fragment.student;

import android.content.Intent;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.student.StudentBookshelfPagerAdapter;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.GoDestinationpageEvent;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.SeverTagsBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.activity.HyreadWebActivity;
import com.weldaro.readbook.ui.activity.search.NewSearchActivity;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *学生书架-父Fragment
 */
@BindEventBus
public class ShelfMainFragment extends BaseLazyFragment {

    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.txt_migu)
    AppCompatTextView tvMigu;

    @BindView(R.id.v_top)
    View vTop;

    /**
     * A reused scratch reference that every styling pass overwrites, so it only ever holds the
     * label of the tab styled last.
     */
    private TextView           tv_tab;
    private StudentBookshelfPagerAdapter pagerAdapter;
    /**
     * Both lists stay null until the tags request succeeds.
     */
    ArrayList<String> channelNames;
    List<SeverTagsBean.TagsBean> mTagsBeanList;
    /**
     * All three are read in initView; jwt is sent as the AUTHORIZATION header, and weburl is
     * passed to the web page screen.
     */
    String jwt, migusta, weburl;
    /**
     * Comma-joined tag ids, set only after a successful fetch, so a search opened earlier receives
     * an empty string.
     */
    private String tids="";

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_bookshelf_old;
    }

    @Override
    protected void initView() {
        mImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Pushes the top view down by the status bar height so it is not drawn under the status
        // bar.
        ViewUtil.setMargins(vTop, 0, App.getApp().getStatusHeight(), 0, 0);
        jwt = SPUtils.getString(getContext(), "jwt", "");
        migusta = SPUtils.getString(getContext(), "miguSta", "");
        weburl = SPUtils.getString(getContext(), "miguLib", "");
        // Only the exact value "1" shows the button; a missing setting reads as "" and hides it.
        if (String.valueOf(migusta).equals("1")) {
            tvMigu.setVisibility(View.VISIBLE);
        } else {
            tvMigu.setVisibility(View.GONE);
        }
        SPUtils.getString(getContext(), "shelf_levels", "");
        // Must run after jwt is read, because the request sends it as a header.
        initDatas();
    }

    /**
     * Replaces each tab's default view with item_tab_found and labels it from channelNames at the
     * same index. Both lists come from mTagsBeanList, so the pager count and the name count match.
     * Tab 0 gets the selected look (color_dominant_one, x33), and every other tab gets the
     * unselected look (color_standard_one_4, x27).
     */
    private void initEvent(ArrayList<String> channelNames) {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabs.getTabAt(i);
            //为每个Tab设置自定义View
            if (tab != null) {
                // The custom view replaces the title that setupWithViewPager set, so the text must
                // be written again below.
                tab.setCustomView(R.layout.item_tab_found);
                if (tab.getCustomView() != null) {
                    tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                    /**
                     * 默认第一个被选中
                     */
                    if (i == 0) {
                        tv_tab.setSelected(true);
                        tv_tab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_dominant_one));
                        tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x33));
                    } else {
                        tv_tab.setSelected(false);
                        tv_tab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_standard_one_4));
                        tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x27));
                    }
                    tv_tab.setText(channelNames.get(i));
                }
            }
        }
    }

    /**
     * Restyles tabs as the selection changes; reselecting a tab changes nothing.
     */
    private void initClick() {
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    // 更新tab样式
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        // 通过getCustomView()获取Tab中布局文件
        if (tab.getCustomView() == null) {
            // Tabs that have no custom view yet are left as they are.
            return;
        }
        // Uses the same two styles as initEvent, so a selected tab looks like the tab highlighted
        // at first load.
        tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        /**
         * 如果被选中
         */
        if (isSelect) {
            tv_tab.setSelected(true);
            tv_tab.setTextColor(getContext().getResources().getColor(R.color.color_dominant_one));
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x33));
        } else {
            tv_tab.setSelected(false);
            tv_tab.setTextColor(getContext().getResources().getColor(R.color.color_standard_one_4));
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x27));
        }
    }

    /**
     * Sends a GET for the tag list with the stored jwt. The request is tagged with this fragment
     * so OkGo can cancel it by that tag.
     */
    void initDatas() {
        //从服务器获取数据
        OkGo.<LzyResponse<SeverTagsBean>>get("https://api.shelf.example/api/v1/tags")
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .execute(new MyCallback<LzyResponse<SeverTagsBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<SeverTagsBean>> response) {
                        if (response != null) {
                            // Expects a body with data.tags present whenever the response itself
                            // is non-null.
                            mTagsBeanList = response.body().data.tags;
                            channelNames = new ArrayList<>();
                            StringBuilder builder = new StringBuilder();
                            // Builds the id string without a trailing comma. For example, tids 3,
                            // 7 and 9 give "3,7,9", one tag gives "3", and an empty list gives "".
                            for (int i = 0; i < mTagsBeanList.size(); i++) {
                                channelNames.add(mTagsBeanList.get(i).title);
                                if (i != (mTagsBeanList.size() - 1)) {
                                    builder.append(mTagsBeanList.get(i).tid).append(",");
                                } else {
                                    builder.append(mTagsBeanList.get(i).tid);
                                }
                            }
                            tids=builder.toString();
                            // Uses the child fragment manager because the pages are fragments
                            // nested inside this one.
                            pagerAdapter = new StudentBookshelfPagerAdapter(getChildFragmentManager(), mTagsBeanList);
                            mViewPager.setAdapter(pagerAdapter);
                            // Keeps every page alive, so switching tabs does not rebuild a page or
                            // reload its list.
                            mViewPager.setOffscreenPageLimit(mTagsBeanList.size());
                            // Creates one tab per adapter page, which initEvent then restyles, so
                            // the order of these calls matters.
                            mTabs.setupWithViewPager(mViewPager);
                            initEvent(channelNames);
                            initClick();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SeverTagsBean>> response) {
                        if (response != null) {
                            // Shows the message of the exception that OkGo attached to the failed
                            // response.
                            T.showShort(getContext(), response.getException().getMessage());
                        } else {
                            T.showShort(getContext(), "网络请求失败");
                        }
                    }
                });
    }

    /**
     * txt_migu opens the web page screen with the stored URL, and txt_search opens search with the
     * joined tag ids.
     */
    @OnClick({R.id.txt_migu, R.id.txt_search})
    public void onlick(View view) {
        if (view.getId() == R.id.txt_migu) {
            Intent i = new Intent(getContext(), HyreadWebActivity.class);
            i.putExtra("url", weburl);
            startActivity(i);
        } else if (view.getId() == R.id.txt_search) {
            NewSearchActivity.startAction(getContext(),tids);
        }
    }

    /**
     * 收到切换tab的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GoDestinationpageEvent event) {
        if (event != null) {
            L.e("学生收到消息：【" + event.getMessage() + "】");
            // The event index is zero-based, so the check accepts only index < size. For example,
            // index 2 with size 3 gives 3 <= 3 and switches to page 2, while index 3 with size 3
            // is ignored. The size comes from the event, not from the adapter.
            int currentTabPosition = event.getIndexFragment() + 1;
            if (currentTabPosition <= event.getSize()) {
                mViewPager.setCurrentItem(event.getIndexFragment());
                L.e("{-\n" + "right_position---" + event.getIndexFragment() + "\nFragmentSize----" + event.getSize() + "\n-}");
            }
        }
    }

}
