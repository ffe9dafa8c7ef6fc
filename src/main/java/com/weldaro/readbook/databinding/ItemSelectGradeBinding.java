/*
 * Binds the item_select_grade layout: a root ConstraintLayout plus a grade label, a ShapeTextView
 * and a plain View, each found once by ID and kept in a final field. inflate creates the tree and
 * passes it to bind, and bind can also wrap a tree that was inflated elsewhere.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeTextView;

public final class ItemSelectGradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvGrade;

  @NonNull
  public final ShapeTextView tvSelected;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLine;

  private ItemSelectGradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvGrade, @NonNull ShapeTextView tvSelected, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvGrade = tvGrade;
    this.tvSelected = tvSelected;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. Adding it by
    // hand afterwards gives the same attachment while bind still receives the right view.
    View root = inflater.inflate(R.layout.item_select_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectGradeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.tv_grade;
      AppCompatTextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      ShapeTextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast requires the view given to bind to be a
      // ConstraintLayout.
      return new ItemSelectGradeBinding((ConstraintLayout) rootView, tvGrade, tvSelected, vLine);
    }
    // Names the lookup that failed. For example, a tree with tv_grade but no tv_selected reports
    // tv_selected, and v_line is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
