/*
 * Binds one item_album_file layout: a ConstraintLayout root holding three image views and two text
 * views. inflate inflates the layout and passes its root to bind, which finds iv, iv_s,
 * iv_selected, tv_s and tv_selected in that order and throws a NullPointerException naming the
 * first one absent. On success the private constructor stores them in final fields, so the binding
 * keeps the same views for its life.
 */
package com.weldaro.album.databinding;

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

import com.weldaro.album.R;

public final class ItemAlbumFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView ivS;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvS;

  @NonNull
  public final AppCompatTextView tvSelected;

  private ItemAlbumFileBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iv,
      @NonNull AppCompatImageView ivS, @NonNull AppCompatImageView ivSelected,
      @NonNull AppCompatTextView tvS, @NonNull AppCompatTextView tvSelected) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivS = ivS;
    this.ivSelected = ivSelected;
    this.tvS = tvS;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, if given, is used only for layout
    // params, and the attach follows when asked.
    View root = inflater.inflate(R.layout.item_album_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its id can be reported.
    int id;
    missingId: {
      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_s;
      AppCompatImageView ivS = ViewBindings.findChildViewById(rootView, id);
      if (ivS == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_s;
      AppCompatTextView tvS = ViewBindings.findChildViewById(rootView, id);
      if (tvS == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      AppCompatTextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the unchecked cast of the root throws a
      // ClassCastException if it is not a ConstraintLayout.
      return new ItemAlbumFileBinding((ConstraintLayout) rootView, iv, ivS, ivSelected, tvS,
          tvSelected);
    }
    // For example, with iv_s absent the message names iv_s even if tv_s is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
