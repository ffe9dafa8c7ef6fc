/*
 * Ties the item_feedback layout to code: a ConstraintLayout root with a custom ShapeImageView iv
 * and an AppCompatImageView ivAdd. inflate creates and optionally attaches the tree, then hands it
 * to bind. bind finds both ids and returns the holder, or throws naming the first id missing.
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

/**
 * View binding for the {@code R.layout.item_feedback} layout.
 */
public final class ItemFeedbackBinding implements ViewBinding {
  /**
   * The ConstraintLayout root. getRoot returns this exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ShapeImageView, so the iv element in the layout must be that custom class. A
   * standard image view under this id fails the assignment in bind.
   */
  @NonNull
  public final ShapeImageView iv;

  @NonNull
  public final AppCompatImageView ivAdd;

  private ItemFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeImageView iv,
      @NonNull AppCompatImageView ivAdd) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivAdd = ivAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout params only. Attaching is a separate, optional step that
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv is resolved before iv_add. When a lookup returns null, id is left set to it for the
      // message below.
      id = R.id.iv;
      ShapeImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // Built only after both lookups succeed. The cast requires a ConstraintLayout root.
      return new ItemFeedbackBinding((ConstraintLayout) rootView, iv, ivAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
