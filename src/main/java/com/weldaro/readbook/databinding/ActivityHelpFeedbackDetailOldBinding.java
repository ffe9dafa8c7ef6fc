/*
 * Keeps typed references to the views of the older help and feedback detail layout. The inflate
 * overloads inflate that layout and hand its root to bind. bind looks up each required child by id
 * in order, wraps the included top bar in its own binding, and throws naming the first id it
 * cannot find.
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
import com.weldaro.readbook.view.custom.ShapeLinearLayout;

/**
 * A view binding for layout/activity_help_feedback_detail_old.xml
 */
public final class ActivityHelpFeedbackDetailOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout llNo;

  @NonNull
  public final ShapeLinearLayout llYes;

  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private ActivityHelpFeedbackDetailOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout llNo, @NonNull ShapeLinearLayout llYes,
      @NonNull LayoutTopBinding top, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.llNo = llNo;
    this.llYes = llYes;
    this.top = top;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFeedbackDetailOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters during inflation. Attaching happens afterwards with
   * addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityHelpFeedbackDetailOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_feedback_detail_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedbackDetailOldBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error after the block can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.ll_no;
      ShapeLinearLayout llNo = ViewBindings.findChildViewById(rootView, id);
      if (llNo == null) {
        break missingId;
      }

      id = R.id.ll_yes;
      ShapeLinearLayout llYes = ViewBindings.findChildViewById(rootView, id);
      if (llYes == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The top bar is exposed through LayoutTopBinding, so its inner views are reached as fields
      // of top rather than looked up again.
      LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is cast to ConstraintLayout here,
      // which fails if the layout's root is of another type.
      return new ActivityHelpFeedbackDetailOldBinding((ConstraintLayout) rootView, llNo, llYes,
          binding_top, tvContent, tvTitle, vLine);
    }
    // Turns the numeric id into its full resource name for the exception message, for example one
    // ending in :id/ll_yes when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
