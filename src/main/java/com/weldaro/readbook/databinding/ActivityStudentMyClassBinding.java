/*
 * Gives typed fields for the views of the activity_student_my_class layout: a list, an included
 * top section and three text views. inflate builds the tree and hands it to bind. bind finds each
 * child in a fixed order and stops at the first one missing, reporting it by resource name. It
 * constructs the binding only after every lookup succeeds, wrapping the top section in its own
 * LayoutTopBinding.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class ActivityStudentMyClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  private ActivityStudentMyClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rv, @NonNull LayoutTopBinding top, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3) {
    this.rootView = rootView;
    this.rv = rv;
    this.top = top;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentMyClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentMyClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand when asked, never by the inflater, so parent must not be
    // null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_student_my_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentMyClassBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The nested binding is built from the found view before the remaining lookups run, so a
      // failure inside it comes before later IDs are checked.
      LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

      id = R.id.tv_1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root of another type throws
      // ClassCastException instead of a missing-view error.
      return new ActivityStudentMyClassBinding((ConstraintLayout) rootView, rv, binding_top, tv1,
          tv2, tv3);
    }
    // id holds the last ID tried, which is the missing one, because every break happens right
    // after that ID's lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
