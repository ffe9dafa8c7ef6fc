/*
 * Binds the fragment_teacher_wbrc_detail_unit_detail_students layout: a ConstraintLayout root, a
 * RecyclerView and an included layout wrapped in its own LayoutEmptyNewBinding. Both inflate
 * methods funnel into bind, which checks the included layout first and rv second, returning an
 * instance only when both exist.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

/**
 * Has the same shape as FragmentTeacherWbrcDetailBinding but is tied to a different layout
 * resource, so each binding must be used with its own layout.
 */
public final class FragmentTeacherWbrcDetailUnitDetailStudentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutEmptyNewBinding layoutEmptyNew;

  @NonNull
  public final RecyclerView rv;

  private FragmentTeacherWbrcDetailUnitDetailStudentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyNewBinding layoutEmptyNew, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.layoutEmptyNew = layoutEmptyNew;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherWbrcDetailUnitDetailStudentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherWbrcDetailUnitDetailStudentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind then searches;
    // parent only supplies layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_teacher_wbrc_detail_unit_detail_students, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherWbrcDetailUnitDetailStudentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.layout_empty_new;
      View layoutEmptyNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyNew == null) {
        break missingId;
      }
      // Nested binding happens before rv is checked, so a failure inside the included layout is
      // reported instead of a missing rv.
      LayoutEmptyNewBinding binding_layoutEmptyNew = LayoutEmptyNewBinding.bind(layoutEmptyNew);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; the cast throws ClassCastException if the root
      // element is not a ConstraintLayout.
      return new FragmentTeacherWbrcDetailUnitDetailStudentsBinding((ConstraintLayout) rootView,
          binding_layoutEmptyNew, rv);
    }
    // The message carries the resource name of whichever id broke out of the block, either
    // layout_empty_new or rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
