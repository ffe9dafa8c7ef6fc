/*
 * Binds the layout_toast_album layout, whose root is a single AppCompatTextView; bind casts that
 * root and keeps it as both rootView and tv.
 */
package com.weldaro.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.weldaro.album.R;

public final class LayoutToastAlbumBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tv;

  /**
   * Both arguments are the same text view, as passed by bind.
   */
  private LayoutToastAlbumBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toast_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastAlbumBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView, as there is no child
    // lookup here to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws a ClassCastException here.
    AppCompatTextView tv = (AppCompatTextView) rootView;

    return new LayoutToastAlbumBinding((AppCompatTextView) rootView, tv);
  }
}
