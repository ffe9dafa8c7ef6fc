/*
 * Gives the student bookshelf pager one fragment page per tag, with the tag's title as the tab
 * label. Each page gets the whole tag list plus its own position, and the sub-fragment picks its
 * tag from these.
 */
package com.weldaro.readbook.adapter.student;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weldaro.readbook.bean.SeverTagsBean;
import com.weldaro.readbook.ui.fragment.student.StudentBookshelfSubFragment;

import java.util.List;

public class StudentBookshelfPagerAdapter extends FragmentPagerAdapter {

    private List<SeverTagsBean.TagsBean> tagsBeen;

    public StudentBookshelfPagerAdapter(FragmentManager fm,List<SeverTagsBean.TagsBean> tagsBeen) {
        super(fm);
        this.tagsBeen=tagsBeen;
    }

    @Override
    public Fragment getItem(int position) {

        return StudentBookshelfSubFragment.newInstance(tagsBeen,position);
    }

    @Override
    public int getCount() {
        // The list must not be null, since size() is called on it directly.
        return tagsBeen.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tagsBeen.get(position).title;
    }
}
