/*
 * Gives typed access to the views of the layout_top_album layout. Both inflate overloads build the
 * view tree and hand its root to bind. bind looks up each required child by id and keeps the
 * results in final fields. If any child is missing, it throws a NullPointerException naming the
 * first id it could not find. The root, cast to ConstraintLayout, is both the value of getRoot and
 * the top field.
 */
package com.weldaro.album.databinding;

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

import com.weldaro.album.R;

public final class LayoutTopAlbumBinding implements ViewBinding {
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
  public final View vTopLeft;

  @NonNull
  public final View vTopRight;

  private LayoutTopAlbumBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutTopAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout is inflated standalone, so the XML root gets no layout params
    // generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that root is the inflated layout itself; inflating with
    // attach true would return the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.layout_top_album, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that lookup's id.
    // The thrown message therefore names the first missing view. Reaching the return means all
    // seven lookups succeeded.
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

      // This cast throws ClassCastException if the bound root is not a ConstraintLayout.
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

      return new LayoutTopAlbumBinding((ConstraintLayout) rootView, ivTopLeft, ivTopRight, top,
          tvTopCenter, tvTopRight, vLine, vTopLeft, vTopRight);
    }
    // Turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
