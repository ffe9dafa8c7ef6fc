/*
 * Exposes the root and the four state containers of the horizontal load-more layout: complete,
 * end, fail and loading. inflate builds the tree and calls bind. bind looks each container up by
 * ID inside the root and returns the binding only when all four exist. This class sets no
 * visibility and only holds the references.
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
 * 用于关联layout_load_more_horizontal.xml
 */
public final class LayoutLoadMoreHorizontalBinding implements ViewBinding {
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

  private LayoutLoadMoreHorizontalBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutLoadMoreHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not resolved against a container, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadMoreHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_load_more_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadMoreHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs are checked in the order complete, end, fail, loading; if cl_end and cl_loading
      // were both missing, the message would name cl_end.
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

      return new LayoutLoadMoreHorizontalBinding((ConstraintLayout) rootView, clComplete, clEnd,
          clFail, clLoading);
    }
    // Reached only by a break; id still holds the failed lookup's ID, which becomes the readable
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
