/*
 * Supplies the teacher's focus pages. The tab list sets the page count and the titles. Position 0
 * builds a course fragment from the course list, and position 1 builds a student fragment from the
 * student list. The lists are kept from construction and read whenever the framework creates a
 * page. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page in the resumed state.
 */
package com.weldaro.readbook.adapter.teacher;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weldaro.readbook.bean.focuson.FocusOnCourseBean;
import com.weldaro.readbook.bean.focuson.FocusOnStudentBean;
import com.weldaro.readbook.bean.teacher.TeacherWBRCTabBean;
import com.weldaro.readbook.ui.fragment.teacher.TeacherFocusOnCourseFragment;
import com.weldaro.readbook.ui.fragment.teacher.TeacherFocusOnStudentFragment;
import com.weldaro.readbook.util.NullUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherFocusOnPagerAdapter extends FragmentPagerAdapter {

    private final List<TeacherWBRCTabBean> tabBeans;
    private final ArrayList<FocusOnCourseBean.BooksBean> focusOnCourseBean;
    private final ArrayList<FocusOnStudentBean.StudentsBean> focusOnStudentBean;

    public TeacherFocusOnPagerAdapter(FragmentManager fm, List<TeacherWBRCTabBean> titles, ArrayList<FocusOnCourseBean.BooksBean> focusOnCourseBean, ArrayList<FocusOnStudentBean.StudentsBean> focusOnStudentBean) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabBeans = titles;
        this.focusOnCourseBean = focusOnCourseBean;
        this.focusOnStudentBean = focusOnStudentBean;

    }

    @Override
    public Fragment getItem(int position) {
        // Any position beyond 1 gets a course fragment built with null, so extra tabs still
        // receive a page.
        switch (position) {
            case 0:
                return TeacherFocusOnCourseFragment.newInstance(focusOnCourseBean);
            case 1:
                return TeacherFocusOnStudentFragment.newInstance(focusOnStudentBean);
            default:
                return TeacherFocusOnCourseFragment.newInstance(null);
        }
    }

    @Override
    public int getCount() {
        // When NullUtil.isListNotNull rejects the tab list, the pager reports zero pages.
        return NullUtil.isListNotNull(tabBeans) ? tabBeans.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by index from the tab list, so the tab order has to match the order in
        // getItem.
        return NullUtil.isListNotNull(tabBeans) ? tabBeans.get(position).getName() : null;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // A NullPointerException thrown by the superclass while it commits the pending fragment
        // transaction is printed and not rethrown, so it does not reach the pager.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
    }
}
