/*
 * Binds the item_album_preview layout, whose root is itself a PhotoView, so no child lookup is
 * needed: bind casts the root and stores it as both rootView and pv.
 */
package com.weldaro.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldaro.album.R;
import com.jalvalor.photoview.PhotoView;

public final class ItemAlbumPreviewBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView pv;

  private ItemAlbumPreviewBinding(@NonNull PhotoView rootView, @NonNull PhotoView pv) {
    this.rootView = rootView;
    this.pv = pv;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumPreviewBinding bind(@NonNull View rootView) {
    // The null check is explicit, with the message rootView, since there is no lookup that would
    // fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails here with a ClassCastException; pv and rootView are the same
    // object.
    PhotoView pv = (PhotoView) rootView;

    return new ItemAlbumPreviewBinding((PhotoView) rootView, pv);
  }
}
