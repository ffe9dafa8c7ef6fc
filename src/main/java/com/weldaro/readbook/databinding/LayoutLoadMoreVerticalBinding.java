/*
 * Holds references to the vertical load-more layout's complete, end, fail and loading containers
 * and its ConstraintLayout root. An instance comes from inflate, which creates the tree and hands
 * the root to bind, or from bind on an already inflated view. bind resolves the four IDs in turn
 * and throws NullPointerException naming the first one not found. It changes no visibility itself.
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

/**
 * 用于关联layout_load_more_vertical.xml
 */
public final class LayoutLoadMoreVerticalBinding implements ViewBinding {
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

  private LayoutLoadMoreVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComplete, @NonNull ConstraintLayout clEnd,
      @NonNull ConstraintLayout clFail, @NonNull ConstraintLayout clLoading) {
    this.rootView = rootView;
    this.clComplete = clComplete;
    this.clEnd = clEnd;
    this.clFail = clFail;
    this.clLoading = clLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadMoreVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadMoreVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the optional addView below is the only place the root
    // joins the parent, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_load_more_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadMoreVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past the return to the throw after this block, and the last id assigned is
    // the one reported.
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

      // Reached only when all four containers were found, so every field of the result is
      // non-null.
      return new LayoutLoadMoreVerticalBinding((ConstraintLayout) rootView, clComplete, clEnd,
          clFail, clLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
