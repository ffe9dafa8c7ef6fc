/*
 * Binds the row_highlight layout, whose root is a SwipeLayout holding a RelativeLayout, two image
 * views, a LinearLayout, two text views and an UnderlinedTextView. inflate builds the tree and
 * passes the root to bind. bind resolves all seven children by ID, stops at the first one that is
 * absent, and throws with its resource name. The root is cast to SwipeLayout only after every
 * lookup has succeeded.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.weldaro.reader.R;
import com.weldaro.reader.view.UnderlinedTextView;

public final class RowHighlightBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEditNote;

  @NonNull
  public final LinearLayout swipeLinearLayout;

  @NonNull
  public final TextView tvHighlightDate;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final UnderlinedTextView utvHighlightContent;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RowHighlightBinding(@NonNull SwipeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEditNote,
      @NonNull LinearLayout swipeLinearLayout, @NonNull TextView tvHighlightDate,
      @NonNull TextView tvNote, @NonNull UnderlinedTextView utvHighlightContent) {
    this.rootView = rootView;
    this.container = container;
    this.ivDelete = ivDelete;
    this.ivEditNote = ivEditNote;
    this.swipeLinearLayout = swipeLinearLayout;
    this.tvHighlightDate = tvHighlightDate;
    this.tvNote = tvNote;
    this.utvHighlightContent = utvHighlightContent;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflated view itself is returned. It is added to parent
    // separately below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.row_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHighlightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in alphabetical order of the field names, and that order decides which ID
      // is reported when several are absent. For example, with both iv_delete and tv_note missing,
      // the message names iv_delete.
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit_note;
      ImageView ivEditNote = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEditNote == null) {
        break missingId;
      }

      id = R.id.swipe_linear_layout;
      LinearLayout swipeLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeLinearLayout == null) {
        break missingId;
      }

      id = R.id.tv_highlight_date;
      TextView tvHighlightDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighlightDate == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.utv_highlight_content;
      // A view with this ID that is not an UnderlinedTextView throws ClassCastException; only a
      // null result takes the missing-ID path.
      UnderlinedTextView utvHighlightContent =
          (UnderlinedTextView) ViewBindings.findChildViewById(rootView, id);
      if (utvHighlightContent == null) {
        break missingId;
      }

      // The SwipeLayout cast comes last, so a root of the wrong type surfaces as
      // ClassCastException only once all children were found.
      return new RowHighlightBinding((SwipeLayout) rootView, container, ivDelete, ivEditNote,
          swipeLinearLayout, tvHighlightDate, tvNote, utvHighlightContent);
    }
    // id still holds the ID of the lookup that broke out of the block, so the message names
    // exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
