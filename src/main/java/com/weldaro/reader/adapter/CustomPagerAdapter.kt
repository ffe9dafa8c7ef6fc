package com.weldaro.reader.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * One page per fragment. Titles are matched by position; a title past the last fragment gets no
 * page.
 */
class CustomPagerAdapter(
    fm: FragmentManager,
    private val fragments: MutableList<Fragment>?,
    private val titles: MutableList<String>?
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments!![position]

    override fun getCount(): Int = fragments?.size ?: 0

    override fun getPageTitle(position: Int): CharSequence? = titles?.getOrNull(position)
}
