/*
 * Gives typed access to layout_top: a ConstraintLayout root holding two image views, two text
 * views and four views typed only as View. The inflate overloads build the tree and call bind,
 * which searches for the eight children in a fixed order and reuses the root as top. It returns
 * everything in one immutable binding, or throws a NullPointerException naming the first child it
 * could not find.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class LayoutTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTopLeft;

  @NonNull
  public final AppCompatImageView ivTopRight;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final AppCompatTextView tvTopCenter;

  @NonNull
  public final AppCompatTextView tvTopRight;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vTop;

  @NonNull
  public final View vTopLeft;

  @NonNull
  public final View vTopRight;

  private LayoutTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTopLeft, @NonNull AppCompatImageView ivTopRight,
      @NonNull ConstraintLayout top, @NonNull AppCompatTextView tvTopCenter,
      @NonNull AppCompatTextView tvTopRight, @NonNull View vLine, @NonNull View vTop,
      @NonNull View vTopLeft, @NonNull View vTopRight) {
    this.rootView = rootView;
    this.ivTopLeft = ivTopLeft;
    this.ivTopRight = ivTopRight;
    this.top = top;
    this.tvTopCenter = tvTopCenter;
    this.tvTopRight = tvTopRight;
    this.vLine = vLine;
    this.vTop = vTop;
    this.vTopLeft = vTopLeft;
    this.vTopRight = vTopRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it.
    // The addView that follows does the attaching, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared exit. Every lookup sets id first, so a break carries the
    // missing view's id to the code after the block, which resolves its resource name for the
    // message.
    missingId: {
      id = R.id.iv_top_left;
      AppCompatImageView ivTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      AppCompatImageView ivTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRight == null) {
        break missingId;
      }

      // top is the root itself, identical to getRoot. This cast runs only after both image views
      // are found, so with a missing image view the error reports that view even if the root has
      // the wrong type.
      ConstraintLayout top = (ConstraintLayout) rootView;

      id = R.id.tv_top_center;
      AppCompatTextView tvTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTopCenter == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      AppCompatTextView tvTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRight == null) {
        break missingId;
      }

      // The four View fields accept any view class with these ids; only their presence is checked.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.v_top_left;
      View vTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (vTopLeft == null) {
        break missingId;
      }

      id = R.id.v_top_right;
      View vTopRight = ViewBindings.findChildViewById(rootView, id);
      if (vTopRight == null) {
        break missingId;
      }

      return new LayoutTopBinding((ConstraintLayout) rootView, ivTopLeft, ivTopRight, top,
          tvTopCenter, tvTopRight, vLine, vTop, vTopLeft, vTopRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
