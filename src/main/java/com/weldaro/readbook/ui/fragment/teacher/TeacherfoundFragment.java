/*
 * The teacher discovery screen: a top bar with a search icon over a TabLayout tied to a
 * CustomViewPager with three child pages. Tab titles are a fixed first title followed by names
 * from the saved "disradio" list. Each tab uses a custom text view, with the selected tab shown
 * larger in the dominant colour. Child pages call setOpTions to show or hide the top bar, lock
 * paging and forward the change to whichever main activity hosts this fragment.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.teacher.TeacherBean;
import com.weldaro.readbook.view.CustomViewPager;
import com.weldaro.readbook.ui.activity.student.StudentMainActivity;
import com.weldaro.readbook.ui.activity.teacher.FoundScreenActivity;
import com.weldaro.readbook.ui.activity.teacher.TeacherMainActivity;
import com.weldaro.readbook.ui.fragment.student.ActCenterFragment;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SystemUtil;
import com.weldaro.readbook.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherfoundFragment extends BaseLazyFragment {


    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.iv_search)
    AppCompatImageView ivSearch;
    @BindView(R.id.vp)
    CustomViewPager mViewPager;
    @BindView(R.id.tl)
    TabLayout tl;
    /**
     * Page order is fixed, and tab i takes title i in initEvent, so this order must match
     * channelNames.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyFragmentPagerAdapter adapter;
    /**
     * Holds only the tab text view styled most recently; it is reassigned on each styling call.
     */
    private TextView tv_tab;
    ArrayList<String> channelNames;
    String jwt;
    /**
     * Read from SPUtils under "disradio"; setTablayout calls size() on it, so a null list throws
     * there.
     */
    List<TeacherBean.discoverTatitle> dscover;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_found;
    }


    @Override
    protected void initView() {
        // Must be loaded before setTablayout, which builds the tab titles from it.
        dscover = SPUtils.getDataList("disradio");
        mImmersionBar.
                with(this)
                .statusBarDarkFont(true)
                .init();
        // A top margin equal to the status bar height keeps the top bar below it.
        ViewUtil.setMargins(clTop, 0, App.getApp().getStatusHeight(), 0, 0);

        jwt = SPUtils.getString(getContext(), "jwt", "");
        setTablayout();
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The search icon appears only on the first page; INVISIBLE keeps its space so the
                // bar does not shift.
                if (position == 0) {
                    ivSearch.setVisibility(View.VISIBLE);
                } else {
                    ivSearch.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The binding class routes clicks here through a debouncing listener, so rapid double taps
     * give one launch.
     */
    @OnClick({R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                FoundScreenActivity.startAction(getActivity());
                break;
        }
    }

    private void setTablayout() {
        channelNames = new ArrayList<>();
        channelNames.add("创享");
        // Titles are "创享" then the saved names. initEvent reads one title per page, 3 in all, so
        // at least 2 saved names are needed or get(i) throws; extra names go unused.
        for (int i = 0; i < dscover.size(); i++) {
            channelNames.add(dscover.get(i).name);
        }
        mFragments.add(new TeaimaginationFragment());
        mFragments.add(new ActCenterFragment());
        mFragments.add(new TeacherReadingFfagment());

        adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        adapter.setFragments(mFragments);
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count (3) keeps every page alive while swiping.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        tl.setSmoothScrollingEnabled(true);
        // This creates the tabs from the adapter, which gives no page titles; tabs must exist
        // before initEvent fetches them by index and sets their text.
        tl.setupWithViewPager(mViewPager);
        initEvent(channelNames);
        initClick();
    }

    public void setmViewPager(int position) {
        mViewPager.setCurrentItem(position);
    }


    /**
     * 滑动控件显示
     */
    public void setOpTions(int visibility, boolean isFirstPage, int tabVisibility) {
        clTop.setVisibility(visibility);
        mViewPager.setCanScroll(isFirstPage);
        // The host activity is cast by SystemUtil.isFlagAct, student when true and teacher
        // otherwise; a host of the other type throws ClassCastException.
        if (SystemUtil.isFlagAct) {
            ((StudentMainActivity) getActivity()).seturl(visibility, isFirstPage);
        } else {
            ((TeacherMainActivity) getActivity()).seturl(isFirstPage, tabVisibility);
        }

    }

    /**
     * 初始化Tablayout的事件
     */
    private void initEvent(List<String> titleList) {
        // One tab per pager page, 3 here.
        int tabsCount = adapter.getCount();

        for (int i = 0; i < tabsCount; i++) {
            TabLayout.Tab tab = tl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_tab_found);
                if (tab.getCustomView() != null) {
                    tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                    // The listener from initClick is added later and does not restyle the tab
                    // already selected, so tab 0 is styled here to match the pager's first page.
                    if (i == 0) {
                        tv_tab.setSelected(true);
                        tv_tab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_dominant_one));
                        tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x46));
                    } else {
                        tv_tab.setSelected(false);
                        tv_tab.setTextColor(getContext().getResources().getColor(R.color.color_standard_one));
                        tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x35));

                    }
                    tv_tab.setText(titleList.get(i));
                }
            }
        }
    }

    private void initClick() {
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

    /**
     * Same styles as initEvent: selected text is dominant-coloured at x46 px, others
     * standard-coloured at x35 px. Tabs with no custom view are skipped.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        if (tab.getCustomView() == null) {
            return;
        }
        tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        if (isSelect) {
            tv_tab.setSelected(true);
            tv_tab.setTextColor(getContext().getResources().getColor(R.color.color_dominant_one));
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x46));
        } else {
            tv_tab.setSelected(false);
            tv_tab.setTextColor(getContext().getResources().getColor(R.color.color_standard_one));
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x35));

        }
    }

    /**
     * Serves the fragment instances it holds, one per page.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mBaseFragments = new ArrayList<>();

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Adds to the pages already held rather than replacing them, so calling it twice repeats
         * each page.
         */
        public void setFragments(List<Fragment> fragments) {
            if (fragments != null) {
                mBaseFragments.addAll(fragments);
                notifyDataSetChanged();
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance held for that position rather than creating a new one.
            return mBaseFragments.get(position);
        }

        @Override
        public int getCount() {
            return mBaseFragments.size();
        }

    }
}
