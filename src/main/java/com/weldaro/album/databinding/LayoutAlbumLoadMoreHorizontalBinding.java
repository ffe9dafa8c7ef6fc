/*
 * Binds the layout_album_load_more_horizontal layout, a ConstraintLayout root with four
 * ConstraintLayout children under the ids cl_complete, cl_end, cl_fail and cl_loading. inflate
 * builds the layout and passes its root to bind. bind finds the four children in that order and
 * then either builds the binding or throws a NullPointerException naming the first id not found.
 */
package com.weldaro.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.album.R;

public final class LayoutAlbumLoadMoreHorizontalBinding implements ViewBinding {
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
   * Private, so an instance exists only after bind has found all four containers.
   */
  private LayoutAlbumLoadMoreHorizontalBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutAlbumLoadMoreHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root takes no layout params from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumLoadMoreHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent, when present, only supplies layout
    // params, and addView below attaches the root if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_album_load_more_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumLoadMoreHorizontalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its id can be reported.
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

      // The root is cast without a check, so a root of another class throws a ClassCastException
      // here, after all four lookups passed.
      return new LayoutAlbumLoadMoreHorizontalBinding((ConstraintLayout) rootView, clComplete,
          clEnd, clFail, clLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
