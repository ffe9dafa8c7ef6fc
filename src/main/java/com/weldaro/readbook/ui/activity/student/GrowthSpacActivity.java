/*
 * Shows a pager of SimpleCardFragment pages, one per year, with a sliding tab strip above it. The
 * number of pages comes from the "recAmt" preference. initView turns that count into year strings
 * with getLSR, fills mFragments with one fragment per string, then connects MyGrowthPagerAdapter
 * to the ViewPager and the ViewPager to mTabLayout. The adapter serves pages from mFragments but
 * rebuilds its tab titles from getLSR on each call, so titles and pages match only while recAmt
 * keeps the value read in initView.
 */
package com.weldaro.readbook.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.ui.fragment.SimpleCardFragment;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.ViewFindUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class GrowthSpacActivity extends BaseTitleActivity {
    @BindView(R.id.growth_tab)
    SlidingTabLayout mTabLayout;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyGrowthPagerAdapter mAdapter;
    private String recAmt;
    public static void startAction(Context context) {
        Intent intent = new Intent(context, GrowthSpacActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_growth_spac;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // The stored value must be a decimal integer, since Integer.parseInt throws
        // NumberFormatException for anything else; it sets both the page count and the title
        // count.
        recAmt = SPUtils.getString(context, "recAmt", "");
        for (String str : getLSR(Integer.parseInt(recAmt))) {
            mFragments.add(SimpleCardFragment.getInstance(str));
        }
        ViewPager mViewPager = ViewFindUtils.find(getWindow().getDecorView(), R.id.grouth_vp);
        mAdapter = new MyGrowthPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);

        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set on
        // the pager before this call.
        mTabLayout.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Returns the last n years as "yyyy" strings, starting with the current year.
     */
    private String[] getLSR(int n) {
        // With current year Y, n = 3 gives {"Y", "Y-1", "Y-2"} as four-digit strings. n = 0 gives
        // an empty array, and a negative n makes the array allocation throw.
        Date date = new Date();
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
        Calendar calendar = Calendar.getInstance();
        String[] ls = new String[n];
        for (int i = 0; i < n; i++) {
            // The calendar is reset to today on each pass, so each offset of -i counts from today
            // and not from the previous year.
            calendar.setTime(date);
            calendar.add(Calendar.YEAR, 0 - i);
            ls[i] = formatYear.format(calendar.getTime());
            calendar.clear();
        }
        return ls;
    }
    /**
     * Hands out the fragments held in mFragments by position, and takes page titles from the same
     * getLSR order, so page i is titled with the year i years back.
     */
    private class MyGrowthPagerAdapter extends FragmentPagerAdapter {
        public MyGrowthPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The whole year array is rebuilt on every call; position must lie in 0 to recAmt - 1.
            return getLSR(Integer.parseInt(recAmt))[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
