/*
 * Assigns TeacherfoundFragment's top bar, pager, tab layout and search icon from the source view
 * by id, failing with an error naming the field if one is missing or has the wrong type. The
 * search icon's clicks reach onViewClicked through a DebouncingOnClickListener. The view is kept
 * in ivSearchView so unbind can detach that listener after clearing the fragment's fields.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.CustomViewPager;

public class TeacherfoundFragment_ViewBinding implements Unbinder {
  private TeacherfoundFragment target;

  private View ivSearchView;

  public TeacherfoundFragment_ViewBinding(final TeacherfoundFragment target, View source) {
    this.target = target;

    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", CustomViewPager.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    View view;
    // Looked up once as a plain View so the same instance serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", AppCompatImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherfoundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clTop = null;
    target.mViewPager = null;
    target.tl = null;
    target.ivSearch = null;

    // Detaching the listener drops its reference to the fragment, so the view no longer calls
    // onViewClicked after unbind.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
