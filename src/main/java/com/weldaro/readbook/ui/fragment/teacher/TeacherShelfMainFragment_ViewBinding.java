/*
 * Binds the views of TeacherShelfMainFragment for ButterKnife. The constructor finds each required
 * view in source, assigns it to the fragment's fields, and attaches debouncing click listeners to
 * three views, all of which call target.onlick. unbind reverses this once: it clears the fields
 * and detaches the listeners.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class TeacherShelfMainFragment_ViewBinding implements Unbinder {
  private TeacherShelfMainFragment target;

  private View viewMigu;

  private View viewSelectorGrade;

  private View viewSearch;

  /**
   * A missing required view makes the lookup fail with the quoted field or method name, so a
   * layout without any of these ids cannot be bound.
   */
  public TeacherShelfMainFragment_ViewBinding(final TeacherShelfMainFragment target, View source) {
    this.target = target;

    View view;
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.txt_migu, "field 'tvMigu' and method 'onlick'");
    target.tvMigu = Utils.castView(view, R.id.txt_migu, "field 'tvMigu'", AppCompatTextView.class);
    viewMigu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_selector_grade, "field 'selectorgrade' and method 'onlick'");
    target.selectorgrade = Utils.castView(view, R.id.txt_selector_grade, "field 'selectorgrade'", AppCompatTextView.class);
    viewSelectorGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlick(p0);
      }
    });
    // The search view gets no field, only a listener; it is kept in viewSearch so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.txt_search, "method 'onlick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherShelfMainFragment target = this.target;
    // Nulling target first makes a second unbind throw. The listeners are then removed so the
    // views no longer call back into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTop = null;
    target.mTabs = null;
    target.mViewPager = null;
    target.tvMigu = null;
    target.selectorgrade = null;

    viewMigu.setOnClickListener(null);
    viewMigu = null;
    viewSelectorGrade.setOnClickListener(null);
    viewSelectorGrade = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
