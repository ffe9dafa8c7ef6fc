/*
 * Wraps the content_ddshare layout, whose root ConstraintLayout is the only view it exposes. There
 * are no child lookups, so bind just checks for null and casts.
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

public final class ContentDdshareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentDdshareBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDdshareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDdshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Attaching, when asked for, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_ddshare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDdshareBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently. Without this check, a null root would be stored and only
    // fail later in callers.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than ConstraintLayout throws ClassCastException at this cast.
    return new ContentDdshareBinding((ConstraintLayout) rootView);
  }
}
