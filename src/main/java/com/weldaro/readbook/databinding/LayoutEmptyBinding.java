/*
 * Binds the empty-state layout, exposing its image view iv, its text view tv and the root, which
 * is also exposed as layoutEmpty. inflate creates the tree and delegates to bind. bind looks up iv
 * and then tv inside the root and stops at the first one not found.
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
 * 用于关联layout_empty.xml
 */
public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final AppCompatTextView tv;

  private LayoutEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iv,
      @NonNull ConstraintLayout layoutEmpty, @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.layoutEmpty = layoutEmpty;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied against any container, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips construction and falls through to the throw, with id holding
    // the lookup that failed.
    missingId: {
      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      ConstraintLayout layoutEmpty = (ConstraintLayout) rootView;

      id = R.id.tv;
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new LayoutEmptyBinding((ConstraintLayout) rootView, iv, layoutEmpty, tv);
    }
    // For example, a layout lacking tv ends here with id set to R.id.tv, and the message carries
    // that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
