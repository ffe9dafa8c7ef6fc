/*
 * Gives typed access to a screen rooted at a CustomSwipeRefreshLayout that holds a TabLayout, a
 * ViewPager and three included sub-layouts wrapped in their own bindings. Either inflate overload
 * inflates the layout and forwards its root to bind, the sole caller of the private constructor.
 * bind checks the includes first, then casts the root, then finds the tab and pager views. It
 * stops at the first absent view with an exception that names it.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldaro.readbook.R;
import com.weldaro.readbook.view.CustomSwipeRefreshLayout;

public final class ActivityTeacherWbrcDetailUnitDetailStudentsBinding implements ViewBinding {
  @NonNull
  private final CustomSwipeRefreshLayout rootView;

  @NonNull
  public final LayoutEmptyNewBinding layoutEmptyNew;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutTopNewBinding layoutTop;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final CustomSwipeRefreshLayout srl;

  @NonNull
  public final TabLayout tl;

  @NonNull
  public final ViewPager vp;

  private ActivityTeacherWbrcDetailUnitDetailStudentsBinding(
      @NonNull CustomSwipeRefreshLayout rootView, @NonNull LayoutEmptyNewBinding layoutEmptyNew,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutTopNewBinding layoutTop,
      @NonNull CustomSwipeRefreshLayout srl, @NonNull TabLayout tl, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.layoutEmptyNew = layoutEmptyNew;
    this.layoutLoading = layoutLoading;
    this.layoutTop = layoutTop;
    this.srl = srl;
    this.tl = tl;
    this.vp = vp;
  }

  @Override
  @NonNull
  public CustomSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherWbrcDetailUnitDetailStudentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherWbrcDetailUnitDetailStudentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply LayoutParams while the flag below
    // decides whether to attach.
    View root = inflater.inflate(R.layout.activity_teacher_wbrc_detail_unit_detail_students, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherWbrcDetailUnitDetailStudentsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so when a break jumps out it still holds the id that
    // failed. If both tl and vp are absent, only tl is reported.
    missingId: {
      id = R.id.layout_empty_new;
      View layoutEmptyNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyNew == null) {
        break missingId;
      }
      LayoutEmptyNewBinding binding_layoutEmptyNew = LayoutEmptyNewBinding.bind(layoutEmptyNew);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      LayoutTopNewBinding binding_layoutTop = LayoutTopNewBinding.bind(layoutTop);

      // This cast cannot break out of the block. A root that is not a CustomSwipeRefreshLayout
      // throws ClassCastException instead, after the three include lookups have passed but before
      // tl is searched.
      CustomSwipeRefreshLayout srl = (CustomSwipeRefreshLayout) rootView;

      id = R.id.tl;
      // The result is assigned straight to TabLayout, so a view with this id of another type
      // throws ClassCastException rather than reaching the null check.
      TabLayout tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new ActivityTeacherWbrcDetailUnitDetailStudentsBinding((CustomSwipeRefreshLayout) rootView,
          binding_layoutEmptyNew, binding_layoutLoading, binding_layoutTop, srl, tl, vp);
    }
    // Turns the failing integer id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
