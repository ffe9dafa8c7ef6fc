/*
 * Wraps the item_student_wbrc_detail layout, binding its ConstraintLayout root and one nested
 * ConstraintLayout. inflate builds the tree, and bind fails with NullPointerException when the
 * nested view is absent.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class ItemStudentWbrcDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLine;

  private ItemStudentWbrcDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLine) {
    this.rootView = rootView;
    this.clLine = clLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentWbrcDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentWbrcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind gets the layout root. A true attachToParent then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_student_wbrc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentWbrcDetailBinding bind(@NonNull View rootView) {
    // With a single lookup no label or saved ID is needed, and the error path uses R.id.cl_line
    // directly.
    ConstraintLayout clLine = ViewBindings.findChildViewById(rootView, R.id.cl_line);
    if (clLine == null) {
      String missingId = rootView.getResources().getResourceName(R.id.cl_line);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout throws ClassCastException here, after the child was
    // found.
    return new ItemStudentWbrcDetailBinding((ConstraintLayout) rootView, clLine);
  }
}
