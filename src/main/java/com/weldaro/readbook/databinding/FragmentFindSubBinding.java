/*
 * Binds the fragment_find_sub layout's ConstraintLayout root to one LinearLayout and four included
 * layouts, each wrapped in its own binding class. inflate builds the tree and passes it to bind.
 * bind finds each include's root by id and hands it to the matching nested bind before moving on,
 * so lookups and nested bindings interleave in a fixed order. A missing id ends with a
 * NullPointerException that names it.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class FragmentFindSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutNetErrorBinding layoutNetError;

  /**
   * Wraps the view found under R.id.top through LayoutTopBinding.bind, and that include's own
   * children are reached through this object.
   */
  @NonNull
  public final LayoutTopBinding top;

  private FragmentFindSubBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layout,
      @NonNull LayoutEmptyBinding layoutEmpty, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull LayoutNetErrorBinding layoutNetError, @NonNull LayoutTopBinding top) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.layoutNetError = layoutNetError;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by addView only if requested. attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_find_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindSubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // Each include is fetched as a plain View, null-checked and then bound. An exception from a
      // nested bind propagates straight out, skipping both the missing-id message and the
      // remaining lookups.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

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

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

      // This line is reached only when all five ids resolved, and the four nested bindings are
      // passed in place of the raw include views.
      return new FragmentFindSubBinding((ConstraintLayout) rootView, layout, binding_layoutEmpty,
          binding_layoutLoading, binding_layoutNetError, binding_top);
    }
    // For example, if layout_net_error is absent, id still equals R.id.layout_net_error. In that
    // case top is never searched and the message ends with id/layout_net_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
