/*
 * Hosts the ideas section as a ViewPager whose pages come from mFragments. initView reads the
 * stored token, then builds the single IdeaFragment_normal page and installs the pager adapter.
 */
package com.weldaro.readbook.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.utils.SPUtils;

import java.util.ArrayList;

public class IdeaMainFragment extends BaseLazyFragment {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Titles are looked up by page index. getCount follows mFragments, which holds one fragment,
     * so only the first title is ever requested.
     */
    private String[] mTitles = {"精选", "频道"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private IdeaFragment_normal IdeaFragment_normal;
    String jwt;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_main_idea;
    }

    @Override
    protected void initView() {
        jwt = SPUtils.getString(getContext(), "jwt", "");
        initFragments();
    }

    private void initFragments() {
        IdeaFragment_normal = new IdeaFragment_normal();
        mFragments.add(IdeaFragment_normal);

        // Uses the child fragment manager because these pages are nested inside this fragment.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mViewPager.setCurrentItem(1);
    }

    /**
     * Returns the fragment instances already stored in mFragments rather than creating new ones
     * for each position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

}
