/*
 * Binds the bookshelf variant of the vertical load-more layout: the same complete, end, fail and
 * loading containers as the plain vertical layout, plus a tvEnd text view. Both inflate overloads
 * end in bind, which checks the five IDs in declaration order and throws NullPointerException
 * naming the first absent one. Only a fully resolved set yields an instance, and its fields are
 * final.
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

/**
 * 用于关联layout_load_more_vertical_bookshelf.xml
 */
public final class LayoutLoadMoreVerticalBookshelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clComplete;

  @NonNull
  public final ConstraintLayout clEnd;

  @NonNull
  public final ConstraintLayout clFail;

  @NonNull
  public final ConstraintLayout clLoading;

  /**
   * Found by R.id.tv_end anywhere under the root, not necessarily inside clEnd; bind does not
   * check where it sits.
   */
  @NonNull
  public final AppCompatTextView tvEnd;

  private LayoutLoadMoreVerticalBookshelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComplete, @NonNull ConstraintLayout clEnd,
      @NonNull ConstraintLayout clFail, @NonNull ConstraintLayout clLoading,
      @NonNull AppCompatTextView tvEnd) {
    this.rootView = rootView;
    this.clComplete = clComplete;
    this.clEnd = clEnd;
    this.clFail = clFail;
    this.clLoading = clLoading;
    this.tvEnd = tvEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadMoreVerticalBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadMoreVerticalBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument here only informs layout params; with attachToParent true, the addView
    // below places the root, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_load_more_vertical_bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadMoreVerticalBookshelfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_complete;
      ConstraintLayout clComplete = ViewBindings.findChildViewById(rootView, id);
      if (clComplete == null) {
        break missingId;
      }

      id = R.id.cl_end;
      ConstraintLayout clEnd = ViewBindings.findChildViewById(rootView, id);
      if (clEnd == null) {
        break missingId;
      }

      id = R.id.cl_fail;
      ConstraintLayout clFail = ViewBindings.findChildViewById(rootView, id);
      if (clFail == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      // Checked last, so a layout missing both tv_end and an earlier container reports the
      // container.
      id = R.id.tv_end;
      AppCompatTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      return new LayoutLoadMoreVerticalBookshelfBinding((ConstraintLayout) rootView, clComplete,
          clEnd, clFail, clLoading, tvEnd);
    }
    // For a missing tv_end, the message ends in id/tv_end, taken from the resource name rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
