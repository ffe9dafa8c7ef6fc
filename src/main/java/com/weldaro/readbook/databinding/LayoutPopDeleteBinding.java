/*
 * Wraps the root of layout_pop_delete, which exposes no child views, so bind only checks and casts
 * the root. Both inflate overloads end in bind.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldaro.readbook.R;

public final class LayoutPopDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutPopDeleteBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params while attaching is left to the addView call, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopDeleteBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only null guard. A root that is not a
    // ConstraintLayout still fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutPopDeleteBinding((ConstraintLayout) rootView);
  }
}
