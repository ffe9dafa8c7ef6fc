package com.weldaro.readbook.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.weldaro.readbook.adapter.app.NormalTitlePagerAdapter;

import java.util.List;

/**
 * Pager of the older task screens: titles first, then one fragment per title.
 */
public class MyPagerAdapter extends NormalTitlePagerAdapter {

    public MyPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, fragments, titles);
    }
}
