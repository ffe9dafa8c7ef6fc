/*
 * Binds the layout_top_reader layout: a ConstraintLayout root holding two image views, two text
 * views and three plain views. The inflate overloads build the view tree and hand its root to
 * bind. bind looks each child up by ID in a fixed order and stores them in final fields. The first
 * absent child stops the lookup and is reported by its resource name, so a partial binding is
 * never returned.
 */
package com.weldaro.reader.databinding;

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

import com.weldaro.reader.R;

public final class LayoutTopReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTopLeft;

  @NonNull
  public final AppCompatImageView ivTopRight;

  /**
   * Holds the same object as rootView, exposed a second time under the name top.
   */
  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final AppCompatTextView tvTopCenter;

  @NonNull
  public final AppCompatTextView tvTopRight;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vTopLeft;

  @NonNull
  public final View vTopRight;

  private LayoutTopReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTopLeft, @NonNull AppCompatImageView ivTopRight,
      @NonNull ConstraintLayout top, @NonNull AppCompatTextView tvTopCenter,
      @NonNull AppCompatTextView tvTopRight, @NonNull View vLine, @NonNull View vTopLeft,
      @NonNull View vTopRight) {
    this.rootView = rootView;
    this.ivTopLeft = ivTopLeft;
    this.ivTopRight = ivTopRight;
    this.top = top;
    this.tvTopCenter = tvTopCenter;
    this.tvTopRight = tvTopRight;
    this.vLine = vLine;
    this.vTopLeft = vTopLeft;
    this.vTopRight = vTopRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is set, the root is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_top_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopReaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the ID that was
    // searched for, so the code after the block can name it. For example, if only iv_top_right is
    // absent, id equals R.id.iv_top_right when the block exits.
    missingId: {
      id = R.id.iv_top_left;
      AppCompatImageView ivTopLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      AppCompatImageView ivTopRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopRight == null) {
        break missingId;
      }

      // The root itself fills the top role, so it is cast rather than searched for. A root that is
      // not a ConstraintLayout throws ClassCastException here instead of taking the missing-ID
      // path.
      ConstraintLayout top = (ConstraintLayout) rootView;

      id = R.id.tv_top_center;
      AppCompatTextView tvTopCenter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopCenter == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      AppCompatTextView tvTopRight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopRight == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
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

      return new LayoutTopReaderBinding((ConstraintLayout) rootView, ivTopLeft, ivTopRight, top,
          tvTopCenter, tvTopRight, vLine, vTopLeft, vTopRight);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
