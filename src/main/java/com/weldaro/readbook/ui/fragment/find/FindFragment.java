/*
 * Builds a tabbed discovery screen: a top bar placed below the status bar, a ViewPager of child
 * fragments with a TabLayout bound to it, and a search control. initView fills the title and
 * fragment lists in step. The share page always comes first, and each FindSubFragment page is
 * added only when its title is present. Tabs use a custom text view whose color, size and selected
 * state mark the current tab. Tab listeners restyle through updateTab, while the page listener
 * shows the search icon only on page 0. showBar switches the top bar, paging and the host
 * activity's bar together.
 */
package com.weldaro.readbook.ui.fragment.find;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.app.NormalTitlePagerAdapter;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.databinding.FragmentFindBinding;
import com.weldaro.readbook.ui.activity.home.StudentOldActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

//发现页
public class FindFragment extends BaseFragment implements View.OnClickListener {

    private FragmentFindBinding binding;
    /**
     * Passed together to the adapter; the entry of titles at index i labels tab i.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Scratch reference reused by the tab loop and updateTab; it holds whichever tab text view was
     * styled last.
     */
    private AppCompatTextView tvTab;
    /**
     * Kept so search clicks and getShareFragment can reach the first page without asking the
     * pager.
     */
    private ShareFragment shareFragment;

    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLayoutView(LayoutInflater layoutInflater) {
        binding = FragmentFindBinding.inflate(layoutInflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // Height is the status bar height plus the x142 dimension, so the bar's own content keeps
        // its height below the status bar.
        ViewUtil.setWidthAndHeight(binding.clTop, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x142));
        ViewUtil.setPadding(binding.clTop, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titles.add(getString(R.string.title_share));
        // Tab order follows this list: the share title first, then the titles supplied by app in
        // their given order.
        titles.addAll(app.getFindTitles());
        shareFragment = ShareFragment.newInstance();
        fragments.add(shareFragment);
        // For example, if app supplies only the recitation analysis title, the pages become
        // [share, FindSubFragment(1)].
        if (titles.contains(getString(R.string.title_whale_radio))) {
            fragments.add(FindSubFragment.newInstance(0));
        }
        if (titles.contains(getString(R.string.title_recitation_analysis))) {
            fragments.add(FindSubFragment.newInstance(1));
        }
        NormalTitlePagerAdapter adapter = new NormalTitlePagerAdapter(getChildFragmentManager(), fragments, titles);
        // A limit equal to the page count keeps every page alive while switching, so no page is
        // recreated.
        binding.vp.setOffscreenPageLimit(fragments.size());
        binding.vp.setAdapter(adapter);
        binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    binding.ivSearch.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's layout space, so the tab bar
                    // does not shift when pages change.
                    binding.ivSearch.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tabs are created from the adapter here, so the custom-view loop below must run after
        // this call.
        binding.tl.setupWithViewPager(binding.vp);
        binding.tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Initial styling marks tab 0 as selected, matching the pager's start page. Edge padding
        // is wider: with three tabs, left/right paddings are x36/x22, x22/x22 and x22/x36. A
        // single tab takes only the first branch.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = binding.tl.getTabAt(i);
            if (tab == null) {
                continue;
            }
            tab.setCustomView(R.layout.item_tab_find);
            if (tab.getCustomView() != null) {
                tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
                if (i == 0) {
                    tvTab.setSelected(true);
                    tvTab.setTextColor(ContextCompat.getColor(context, R.color.app_green));
                    tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x46));
                    ViewUtil.setPadding(getContext(), tvTab, R.dimen.x36, 0, R.dimen.x22, 0);
                } else {
                    if (i == adapter.getCount() - 1) {
                        tvTab.setSelected(false);
                        tvTab.setTextColor(ContextCompat.getColor(context, R.color.app_444));
                        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x36));
                        ViewUtil.setPadding(getContext(), tvTab, R.dimen.x22, 0, R.dimen.x36, 0);
                    } else {
                        tvTab.setSelected(false);
                        tvTab.setTextColor(ContextCompat.getColor(context, R.color.app_444));
                        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x36));
                        ViewUtil.setPadding(getContext(), tvTab, R.dimen.x22, 0, R.dimen.x22, 0);
                    }
                }
                // The custom layout replaces the default tab label, so the text must be set here
                // from titles.
                tvTab.setText(titles.get(i));
            }
        }
        binding.vSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_search) {
            // Repeated taps in quick succession on the same id are dropped.
            if (ClickUtil.isFastDoubleClick(id)) {
                return;
            }
            // Search belongs to the share page only, so a click on any other page does nothing.
            if (shareFragment != null && binding.vp.getCurrentItem() == 0) {
                shareFragment.goToShareSearch();
            }
        }
    }

    /**
     * Changes only the selected state, color and text size. Padding set by position in initView is
     * left as it was, so edge tabs keep their wider margins.
     */
    private void updateTab(TabLayout.Tab tab, boolean select) {
        if (tab.getCustomView() == null) {
            return;
        }
        tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
        if (select) {
            tvTab.setSelected(true);
            tvTab.setTextColor(ContextCompat.getColor(context, R.color.app_green));
            tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x46));
        } else {
            tvTab.setSelected(false);
            tvTab.setTextColor(ContextCompat.getColor(context, R.color.app_444));
            tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x36));
        }
    }

    /**
     * The host activity must be a StudentOldActivity, or the cast throws a ClassCastException.
     * Paging is enabled only while the bar is shown.
     */
    public void showBar(boolean visible) {
        if (visible) {
            ViewUtil.visible(binding.clTop);
        } else {
            ViewUtil.gone(binding.clTop);
        }
        binding.vp.setCanScroll(visible);
        ((StudentOldActivity) activity).showBar(visible);
    }

    /**
     * Null until initView has run.
     */
    public ShareFragment getShareFragment() {
        return shareFragment;
    }
}
