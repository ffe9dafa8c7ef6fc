/*
 * Ties the item_common_question layout to code: a ConstraintLayout root holding an image view iv
 * and a text view tv. inflate builds the tree, optionally adds it to a parent, then hands the root
 * to bind. bind resolves both ids in order and returns the holder only if both are found.
 */
package com.weldaro.readbook.databinding;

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

import com.weldaro.readbook.R;

/**
 * View binding for the {@code R.layout.item_common_question} layout.
 */
public final class ItemCommonQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, so the layout's iv element must be that class or a subclass, or
   * the assignment in bind throws.
   */
  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatTextView tv;

  private ItemCommonQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iv, @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater compute layout params for the root. Attaching is
    // deferred to the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_common_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonQuestionBinding bind(@NonNull View rootView) {
    int id;
    // iv is checked before tv, so when both are missing the message names iv. id always carries
    // the last looked-up value into the throw.
    missingId: {
      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only with both views found. The root must be a ConstraintLayout for the cast to
      // succeed.
      return new ItemCommonQuestionBinding((ConstraintLayout) rootView, iv, tv);
    }
    // Builds a message such as "Missing required view with ID: com.weldaro.readbook:id/tv" from
    // the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
