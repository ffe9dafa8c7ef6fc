/*
 * Binds the dialog_home_activity layout to typed fields for its root, a second reference to that
 * root, and four child views. inflate creates the tree and passes it to bind. bind resolves the
 * child ids in order and constructs the binding only when all are present. A missing child stops
 * bind with a NullPointerException carrying that id's resource name.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.lihang.ShadowLayout;

public final class DialogHomeActivityBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Holds the root itself rather than a child found by id, so it is the same object getRoot
   * returns.
   */
  @NonNull public final ConstraintLayout dialog;

  @NonNull public final ShapeImageView ivBook;

  @NonNull public final AppCompatImageView ivClose;

  @NonNull public final ShadowLayout sl;

  @NonNull public final View vClose;

  /**
   * Private so that bind, after all lookups succeed, is the only creator.
   */
  private DialogHomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialog, @NonNull ShapeImageView ivBook,
      @NonNull AppCompatImageView ivClose, @NonNull ShadowLayout sl, @NonNull View vClose) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.ivBook = ivBook;
    this.ivClose = ivClose;
    this.sl = sl;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the root is not attached and gets no container
   * layout params.
   */
  @NonNull
  public static DialogHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root; parent only supplies layout params, and
    // attaching is done by addView below. That call needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeActivityBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // A cast, not a lookup, so no id is checked. A non-ConstraintLayout root throws
      // ClassCastException before any lookup runs.
      ConstraintLayout dialog = (ConstraintLayout) rootView;

      // Setting id before each lookup lets the exception after the block name the view that was
      // not found.
      id = R.id.iv_book;
      ShapeImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sl;
      // The result is cast to ShadowLayout on assignment, so a view of another class at this id
      // throws ClassCastException.
      ShadowLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      return new DialogHomeActivityBinding((ConstraintLayout) rootView, dialog, ivBook, ivClose, sl,
          vClose);
    }
    // Example: with iv_book found but iv_close missing, id is R.id.iv_close here and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
