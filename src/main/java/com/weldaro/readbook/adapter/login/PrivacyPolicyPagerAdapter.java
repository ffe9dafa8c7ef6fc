/*
 * Serves pages straight from the bean list: getCount and getPageTitle read the list on each call,
 * and getItem makes a page's fragment from the bean at that position.
 */
package com.weldaro.readbook.adapter.login;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weldaro.readbook.bean.login.PrivacyPolicyBean;
import com.weldaro.readbook.ui.fragment.login.PrivacyPolicyFragment;
import com.weldaro.readbook.util.NullUtil;

import java.util.List;

/**
 * Pager of the agreement screen: one PrivacyPolicyFragment per bean, showing the bean's URL under
 * the bean's title (service agreement first, privacy policy second).
 */
public class PrivacyPolicyPagerAdapter extends FragmentPagerAdapter {

    private final List<PrivacyPolicyBean> beans;

    public PrivacyPolicyPagerAdapter(FragmentManager fm, List<PrivacyPolicyBean> beans) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The caller's list is kept, not copied, so its order sets the page order.
        this.beans = beans;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager holds no fragment for the position
        // yet, so a restored page keeps the URL it was built with.
        return PrivacyPolicyFragment.newInstance(beans.get(position).getUrl());
    }

    @Override
    public int getCount() {
        return NullUtil.isListNotNull(beans) ? beans.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The null title is only reached when getCount reports zero pages.
        return NullUtil.isListNotNull(beans) ? beans.get(position).getTitle() : null;
    }
}
