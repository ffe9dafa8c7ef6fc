/*
 * Binds the item_teacher_key_reportl layout, whose root is a ShadowLayout wrapping a
 * ShapeConstraintLayout with date, icon and title text views. inflate builds the tree and passes
 * it to bind, which looks up the four children in a fixed order and fails on the first absent one.
 * The fields are set once in the private constructor and never reassigned.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.lihang.ShadowLayout;

public final class ItemTeacherKeyReportlBinding implements ViewBinding {
  /**
   * The outermost view; getRoot returns it as ShadowLayout, the type bind casts the incoming view
   * to.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShapeConstraintLayout sclKeyReportl;

  @NonNull
  public final AppCompatTextView tvReportlDate;

  /**
   * A ShapeTextView rather than AppCompatTextView, so callers get the custom view's own API on it.
   */
  @NonNull
  public final ShapeTextView tvReportlIc;

  @NonNull
  public final AppCompatTextView tvReportlTitle;

  private ItemTeacherKeyReportlBinding(@NonNull ShadowLayout rootView,
      @NonNull ShapeConstraintLayout sclKeyReportl, @NonNull AppCompatTextView tvReportlDate,
      @NonNull ShapeTextView tvReportlIc, @NonNull AppCompatTextView tvReportlTitle) {
    this.rootView = rootView;
    this.sclKeyReportl = sclKeyReportl;
    this.tvReportlDate = tvReportlDate;
    this.tvReportlIc = tvReportlIc;
    this.tvReportlTitle = tvReportlTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherKeyReportlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherKeyReportlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_teacher_key_reportl, parent, false);
    // Runs only after inflation with attachToRoot false, so the binding is built from the inflated
    // root whether or not it ends up attached; parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherKeyReportlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order shown: if both scl_key_reportl and tv_reportl_title were absent,
      // the exception would name only scl_key_reportl.
      id = R.id.scl_key_reportl;
      ShapeConstraintLayout sclKeyReportl = ViewBindings.findChildViewById(rootView, id);
      if (sclKeyReportl == null) {
        break missingId;
      }

      id = R.id.tv_reportl_date;
      AppCompatTextView tvReportlDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReportlDate == null) {
        break missingId;
      }

      id = R.id.tv_reportl_ic;
      ShapeTextView tvReportlIc = ViewBindings.findChildViewById(rootView, id);
      if (tvReportlIc == null) {
        break missingId;
      }

      id = R.id.tv_reportl_title;
      AppCompatTextView tvReportlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportlTitle == null) {
        break missingId;
      }

      return new ItemTeacherKeyReportlBinding((ShadowLayout) rootView, sclKeyReportl, tvReportlDate,
          tvReportlIc, tvReportlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
