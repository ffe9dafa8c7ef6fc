/*
 * Ties the item_feedback_old layout to code. The layout is a single AppCompatImageView with no
 * children. bind looks up no ids: it casts the root and stores it both as rootView and as the
 * public field iv. inflate, as elsewhere, builds the view and optionally adds it to a parent
 * before binding.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldaro.readbook.R;

/**
 * View binding for the {@code R.layout.item_feedback_old} layout, whose root is the image view.
 */
public final class ItemFeedbackOldBinding implements ViewBinding {
  /**
   * Refers to the same object as iv. getRoot and iv are two routes to one image view.
   */
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView iv;

  private ItemFeedbackOldBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The image view is added to the parent below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_feedback_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackOldBinding bind(@NonNull View rootView) {
    // Replaces the id lookups of the other bindings. The only failure it reports by message is a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not an AppCompatImageView, since
    // no child is searched for.
    AppCompatImageView iv = (AppCompatImageView) rootView;

    // Passes the root twice, so changes made through iv show up on getRoot and the other way
    // round.
    return new ItemFeedbackOldBinding((AppCompatImageView) rootView, iv);
  }
}
