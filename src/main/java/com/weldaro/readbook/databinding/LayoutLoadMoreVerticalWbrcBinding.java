/*
 * Binds the wbrc variant of the vertical load-more layout, with complete, end, fail and loading
 * containers, a tvEnd text view and a ConstraintLayout root. inflate builds the tree and passes
 * the root to bind. bind resolves the five IDs one after another and either returns a binding
 * whose fields are all non-null or throws NullPointerException naming the first ID it could not
 * find.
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
 * 用于关联layout_load_more_vertical_wbrc.xml
 */
public final class LayoutLoadMoreVerticalWbrcBinding implements ViewBinding {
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

  @NonNull
  public final AppCompatTextView tvEnd;

  private LayoutLoadMoreVerticalWbrcBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutLoadMoreVerticalWbrcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes go unapplied and the returned view stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadMoreVerticalWbrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_load_more_vertical_wbrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadMoreVerticalWbrcBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block by break skips construction; because id is assigned just before each
    // lookup, a missing cl_fail leaves id equal to R.id.cl_fail.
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

      id = R.id.tv_end;
      AppCompatTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      // The root is cast without a type check, so a top element that is not a ConstraintLayout
      // throws ClassCastException even after all five views were found.
      return new LayoutLoadMoreVerticalWbrcBinding((ConstraintLayout) rootView, clComplete, clEnd,
          clFail, clLoading, tvEnd);
    }
    // Converts the leftover id into its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
