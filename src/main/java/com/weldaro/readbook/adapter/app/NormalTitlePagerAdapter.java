package com.weldaro.readbook.adapter.app;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a ready-made list of fragments with a title for each page. The page count follows
 * the fragments; titles beyond it are not shown.
 */
public class NormalTitlePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public NormalTitlePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // Only the visible page's fragment is resumed; off-screen pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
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

    @Override
    public CharSequence getPageTitle(int position) {
        // A page without a title of its own gets an empty one.
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
