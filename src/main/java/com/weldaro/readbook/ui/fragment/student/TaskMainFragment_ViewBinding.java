/*
 * Connects TaskMainFragment's five annotated view fields to views in the inflated layout, and
 * disconnects them again. The constructor looks up each id in source and casts the view to the
 * field's type, failing if a view is missing or of another type. unbind nulls the same fields and
 * can run only once.
 */
package com.weldaro.readbook.ui.fragment.student;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class TaskMainFragment_ViewBinding implements Unbinder {
    private TaskMainFragment target;

    public TaskMainFragment_ViewBinding(TaskMainFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", LinearLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        TaskMainFragment target = this.target;
        // A second unbind finds target already cleared and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.imageview = null;
        target.mAppBarLayout = null;
        target.title_tv = null;
    }
}
