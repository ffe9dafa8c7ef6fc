/*
 * Feeds a ViewPager a list of fragments and optional tab titles, and lets the list be replaced
 * while the pager lives. setFragments removes the old fragments at once, then takes the new list
 * and notifies the pager, which rebuilds every page from it.
 */
package com.weldaro.readbook.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Pager of fragments with optional tab titles; setFragments swaps in a new list.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Starts empty rather than null, so the first setFragments from the constructor has nothing to
     * remove.
     */
    List<Fragment> fragmentList = new ArrayList<Fragment>();
    private List<String> mTitles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mTitles) {
        super(fm);
        this.mTitles = mTitles;
        setFragments(fm, fragmentList, mTitles);
    }

    /**
     * 切换页面
     */
    public void setFragments(FragmentManager fm, List<Fragment> fragments, List<String> mTitles) {
        this.mTitles = mTitles;
        // Old fragments are removed at once, so the manager holds none of them when the new list
        // arrives.
        if (this.fragmentList != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragmentList) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        this.fragmentList = fragments;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return !isNullOrEmpty(mTitles) ? mTitles.get(position) : "";
    }

    public static boolean isNullOrEmpty(Collection list) {
        return (list == null || list.isEmpty());
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged makes the pager drop and re-create
        // all pages, not only those whose position moved.
        return POSITION_NONE;
    }
}
