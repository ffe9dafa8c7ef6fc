/*
 * Wraps layout_toast, whose root is itself a ShapeTextView with no bound children. bind casts the
 * root and stores it as both rootView and tv.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeTextView;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView tv;

  private LayoutToastBinding(@NonNull ShapeTextView rootView, @NonNull ShapeTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. addView below attaches when asked, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException. getRoot and tv return the same
    // view.
    ShapeTextView tv = (ShapeTextView) rootView;

    return new LayoutToastBinding(tv, tv);
  }
}
