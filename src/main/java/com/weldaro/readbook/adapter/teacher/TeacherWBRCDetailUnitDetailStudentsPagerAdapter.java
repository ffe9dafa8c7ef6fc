/*
 * Supplies a ViewPager with three pages of per-unit student lists, mapping position 0 to finished,
 * 1 to learning and 2 to not started, and titles each tab from the matching tab bean. As a
 * FragmentStatePagerAdapter it can destroy pages that leave the kept range and save their state.
 * getItem may then run again for a position when the user returns, and it rebuilds the page from
 * the same three lists held in the fields. The number of pages follows the tab list, so its order
 * must match the switch.
 */
package com.weldaro.readbook.adapter.teacher;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weldaro.readbook.bean.teacher.TeacherWBRCDetailUnitDetailStudentsBean;
import com.weldaro.readbook.bean.teacher.TeacherWBRCTabBean;
import com.weldaro.readbook.ui.fragment.teacher.TeacherWBRCDetailUnitDetailStudentsFragment;
import com.weldaro.readbook.util.NullUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherWBRCDetailUnitDetailStudentsPagerAdapter extends FragmentStatePagerAdapter {

    private final List<TeacherWBRCTabBean> tabBeans;
    private final ArrayList<TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean> finishedStudentBeans;
    private final ArrayList<TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean> learningStudentBeans;
    private final ArrayList<TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean> unStartedStudentBeans;

    public TeacherWBRCDetailUnitDetailStudentsPagerAdapter(FragmentManager fm, List<TeacherWBRCTabBean> tabBeans, ArrayList<TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean> finishedStudentBeans, ArrayList<TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean> learningStudentBeans, ArrayList<TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean> unStartedStudentBeans) {
        // Only the visible page is resumed; other created pages are held at the started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabBeans = tabBeans;
        this.finishedStudentBeans = finishedStudentBeans;
        this.learningStudentBeans = learningStudentBeans;
        this.unStartedStudentBeans = unStartedStudentBeans;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        // Index 0, 1 or 2 builds a fragment from the finished, learning or not-started list
        // respectively; any other index returns null.
        switch (i) {
            case 0:
                fragment = TeacherWBRCDetailUnitDetailStudentsFragment.newInstance(finishedStudentBeans);
                break;
            case 1:
                fragment = TeacherWBRCDetailUnitDetailStudentsFragment.newInstance(learningStudentBeans);
                break;
            case 2:
                fragment = TeacherWBRCDetailUnitDetailStudentsFragment.newInstance(unStartedStudentBeans);
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // When NullUtil.isListNotNull rejects the tab list there are no pages; otherwise there is
        // one page per tab bean.
        return NullUtil.isListNotNull(tabBeans) ? tabBeans.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The page title is the name of the tab bean at that position, so position 1 is titled by
        // the second tab bean.
        return NullUtil.isListNotNull(tabBeans) ? tabBeans.get(position).getName() : null;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // A NullPointerException from the superclass while it finishes the fragment transaction is
        // caught and printed rather than rethrown, so the pager update ends quietly.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
