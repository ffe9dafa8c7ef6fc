/*
 * Supplies a ViewPager with three student-list pages built from the finished, learning and
 * not-started lists given to the constructor, with each tab titled from the matching tab bean. The
 * page count comes from the tab list, not from the student lists. The switch in getItem therefore
 * ties tab index 0, 1 and 2 to those three lists in that order. As a FragmentPagerAdapter, it has
 * getItem called for a position only when the fragment manager holds no fragment for it yet.
 */
package com.weldaro.readbook.adapter.teacher;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weldaro.readbook.bean.teacher.TeacherWBRCDetailStudentsBean;
import com.weldaro.readbook.bean.teacher.TeacherWBRCTabBean;
import com.weldaro.readbook.ui.fragment.teacher.TeacherWBRCDetailFragment;
import com.weldaro.readbook.util.NullUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherWBRCDetailPagerAdapter extends FragmentPagerAdapter {
    private final List<TeacherWBRCTabBean> tabBeans;
    private final ArrayList<TeacherWBRCDetailStudentsBean.StudentsBean> finishedStudentBeans;
    private final ArrayList<TeacherWBRCDetailStudentsBean.StudentsBean> learningStudentBeans;
    private final ArrayList<TeacherWBRCDetailStudentsBean.StudentsBean> unStartedStudentBeans;

    public TeacherWBRCDetailPagerAdapter(FragmentManager fm, List<TeacherWBRCTabBean> tabBeans, ArrayList<TeacherWBRCDetailStudentsBean.StudentsBean> finishedStudentBeans, ArrayList<TeacherWBRCDetailStudentsBean.StudentsBean> learningStudentBeans, ArrayList<TeacherWBRCDetailStudentsBean.StudentsBean> unStartedStudentBeans) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach the resumed
        // state; neighbouring pages that are kept alive stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabBeans = tabBeans;
        this.finishedStudentBeans = finishedStudentBeans;
        this.learningStudentBeans = learningStudentBeans;
        this.unStartedStudentBeans = unStartedStudentBeans;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Position selects the list: 0 gives finished, 1 gives learning, 2 gives not started; any
        // other position builds the fragment with null in place of a list.
        switch (position) {
            case 0:
                fragment = TeacherWBRCDetailFragment.newInstance(finishedStudentBeans);
                break;
            case 1:
                fragment = TeacherWBRCDetailFragment.newInstance(learningStudentBeans);
                break;
            case 2:
                fragment = TeacherWBRCDetailFragment.newInstance(unStartedStudentBeans);
                break;
            default:
                fragment = TeacherWBRCDetailFragment.newInstance(null);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // When NullUtil.isListNotNull rejects the tab list the pager shows no pages; otherwise it
        // shows one page per tab bean, so three tabs give positions 0 to 2.
        return NullUtil.isListNotNull(tabBeans) ? tabBeans.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title for a position is the name of the tab bean at the same index, so the tab order
        // must match the list order chosen in getItem.
        return NullUtil.isListNotNull(tabBeans) ? tabBeans.get(position).getName() : null;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // A NullPointerException thrown by the superclass while it finishes the pending fragment
        // transaction is caught and its stack trace printed, so the update returns instead of
        // propagating the exception.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
