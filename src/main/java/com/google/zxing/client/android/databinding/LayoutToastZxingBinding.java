/*
 * Binds the toast layout, whose root is itself the single AppCompatTextView, so rootView and tv
 * are the same object and no child lookup is needed.
 */
package com.google.zxing.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.zxing.client.android.R;

import java.util.Objects;

public final class LayoutToastZxingBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tv;

  private LayoutToastZxingBinding(@NonNull AppCompatTextView rootView,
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
  public static LayoutToastZxingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastZxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, then adds the root itself when asked, so bind receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_toast_zxing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastZxingBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The cast throws ClassCastException if the given view is not an AppCompatTextView.
    AppCompatTextView tv = (AppCompatTextView) rootView;

    return new LayoutToastZxingBinding((AppCompatTextView) rootView, tv);
  }
}
