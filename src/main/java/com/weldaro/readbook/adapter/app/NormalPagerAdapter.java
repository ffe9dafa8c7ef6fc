package com.weldaro.readbook.adapter.app;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a ready-made list of fragments, one page each, in list order. The caller's list is
 * kept, not copied.
 */
public class NormalPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public NormalPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the visible page's fragment is resumed; off-screen pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
