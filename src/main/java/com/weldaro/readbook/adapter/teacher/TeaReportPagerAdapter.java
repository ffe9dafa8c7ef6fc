/*
 * Supplies the pages of the teacher report pager. The tab list sets the page count and the titles.
 * Position 0 builds a ranking fragment from the ranking list, and position 1 builds a unit detail
 * fragment from the unit list. The three lists are kept from construction and read each time the
 * framework asks for a page. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the page on screen
 * in the resumed state.
 */
package com.weldaro.readbook.adapter.teacher;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.bean.teacher.TeaReportRankingBean;
import com.weldaro.readbook.bean.teacher.TeacherWBRCTabBean;
import com.weldaro.readbook.ui.fragment.teacher.TeaReportRankingFragment;
import com.weldaro.readbook.ui.fragment.teacher.TeaWBRCUnitDetailFragment;
import com.weldaro.readbook.util.NullUtil;

import java.util.ArrayList;
import java.util.List;

public class TeaReportPagerAdapter extends FragmentPagerAdapter {

    private final List<TeacherWBRCTabBean> tabBeans;
    private final ArrayList<TeaReportRankingBean.ListBean> reportRankingBean;
    private final ArrayList<WBRCBean.CoursesBean.UnitsBean> unitsBean;

    public TeaReportPagerAdapter(FragmentManager fm, List<TeacherWBRCTabBean> titles, ArrayList<TeaReportRankingBean.ListBean> bean, ArrayList<WBRCBean.CoursesBean.UnitsBean> unitsBeans) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabBeans = titles;
        this.reportRankingBean = bean;
        this.unitsBean = unitsBeans;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position past 1 gets a unit detail fragment built with null, so a tab list longer
        // than two still yields a page for every tab.
        switch (position) {
            case 0:
                return TeaReportRankingFragment.newInstance(reportRankingBean);
            case 1:
                return TeaWBRCUnitDetailFragment.newInstance(unitsBean);
            default:
                return TeaWBRCUnitDetailFragment.newInstance(null);
        }
    }

    @Override
    public int getCount() {
        // When NullUtil.isListNotNull rejects the tab list, the pager reports zero pages.
        return NullUtil.isListNotNull(tabBeans) ? tabBeans.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by index from the tab list, so the tab order has to match the fragment
        // order in getItem.
        return NullUtil.isListNotNull(tabBeans) ? tabBeans.get(position).getName() : null;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // A NullPointerException thrown by the superclass while it commits the pending fragment
        // transaction is printed and not rethrown, so it does not propagate to the pager.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
    }
}
