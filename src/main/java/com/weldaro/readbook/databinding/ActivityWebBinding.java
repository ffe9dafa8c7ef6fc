/*
 * Gives typed access to a screen rooted at a ConstraintLayout that holds a LinearLayout, a
 * FrameLayout and three included sub-layouts, each wrapped in its own binding. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each child in order and
 * throws on the first one missing. No field refers to the root itself; it is reachable only
 * through getRoot.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final FrameLayout layoutFull;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutNetErrorBinding layoutNetError;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layout,
      @NonNull LayoutEmptyBinding layoutEmpty, @NonNull FrameLayout layoutFull,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutNetErrorBinding layoutNetError) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutEmpty = layoutEmpty;
    this.layoutFull = layoutFull;
    this.layoutLoading = layoutLoading;
    this.layoutNetError = layoutNetError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends LayoutParams here, and the flag decides whether the root is attached.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each lookup updates id first, so a break leaves the failing id for the message. If layout
    // and layout_full are both missing, only layout is reported.
    missingId: {
      id = R.id.layout;
      // The helper's result is assigned straight to LinearLayout, so a view with this id of a
      // different type throws ClassCastException instead of reaching the null check.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // An include is found as a plain View and only then handed to its own binding's bind, so a
      // missing include is reported by this id, not by anything inside it.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_full;
      FrameLayout layoutFull = ViewBindings.findChildViewById(rootView, id);
      if (layoutFull == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layout_net_error;
      View layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }
      LayoutNetErrorBinding binding_layoutNetError = LayoutNetErrorBinding.bind(layoutNetError);

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException after all five children were found.
      return new ActivityWebBinding((ConstraintLayout) rootView, layout, binding_layoutEmpty,
          layoutFull, binding_layoutLoading, binding_layoutNetError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
