/*
 * Pages a list of SubjectFragmnet in a FragmentPagerAdapter with optional tab titles. setFragments
 * removes the old fragments from the FragmentManager and completes that removal before swapping in
 * the new list. getItemPosition returning POSITION_NONE then makes the pager rebuild every page on
 * notifyDataSetChanged.
 */
package com.weldaro.readbook.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.weldaro.readbook.ui.activity.SubjectFragmnet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BaseFragmentAdapter_sub extends FragmentPagerAdapter {
    List<SubjectFragmnet> fragmentList = new ArrayList<SubjectFragmnet>();
    private List<String> mTitles;

    public BaseFragmentAdapter_sub(FragmentManager fm, List<SubjectFragmnet> fragmentList) {
        super(fm);
        // The list is kept by reference. mTitles stays null, so getPageTitle returns "".
        this.fragmentList = fragmentList;
    }

    /**
     * 可在ViewPager中设置title
     */
    public BaseFragmentAdapter_sub(FragmentManager fm, List<SubjectFragmnet> fragmentList, List<String> mTitles) {
        super(fm);
        this.mTitles = mTitles;
        setFragments(fm, fragmentList, mTitles);

    }

    /**
     * 切换页面
     */
    public void setFragments(FragmentManager fm, List<SubjectFragmnet> fragments, List<String> mTitles) {
        this.mTitles = mTitles;
        // When called from the constructor, the field still holds its initial empty list, so
        // nothing is removed.
        if (this.fragmentList != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (SubjectFragmnet f : this.fragmentList) {
                ft.remove(f);
            }
            // commitAllowingStateLoss avoids an exception after state is saved, and
            // executePendingTransactions applies the removal at once.
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        this.fragmentList = fragments;
        notifyDataSetChanged();
    }

    /**
     * Tab标题栏
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // A non-empty titles list must be at least as long as the fragment list, or get throws.
        return !isNullOrEmpty(mTitles) ? mTitles.get(position) : "";
    }

    public static boolean isNullOrEmpty(Collection list) {
        return (list == null || list.isEmpty());
    }

    @Override
    public SubjectFragmnet getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed so the pager discards and re-requests it.
        return POSITION_NONE;
    }
}
