/*
 * Wraps the layout_toast_reader layout, whose root is itself a single AppCompatTextView, so
 * binding needs no child lookup: the root is cast once and exposed both through getRoot and as tv.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.weldaro.reader.R;

public final class LayoutToastReaderBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tv;

  private LayoutToastReaderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false and the view is added by hand afterwards, so bind sees the
    // same root either way. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_toast_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastReaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tv and rootView end up as the same object. The cast throws ClassCastException if the root is
    // some other view type.
    AppCompatTextView tv = (AppCompatTextView) rootView;

    return new LayoutToastReaderBinding((AppCompatTextView) rootView, tv);
  }
}
