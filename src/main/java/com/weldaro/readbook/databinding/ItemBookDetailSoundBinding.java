/*
 * Binds the item_book_detail_sound layout, a ConstraintLayout root with two image views and two
 * text views, one of them a MarqueeTextView. Both inflate methods delegate to bind, which resolves
 * the four children by id in order and either returns an immutable holder or throws for the first
 * id it cannot find.
 */
package com.weldaro.readbook.databinding;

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

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.MarqueeTextView;
import com.weldaro.readbook.view.custom.ShapeImageView;

/**
 * Fields are assigned once in the private constructor and never change, so a holder always points
 * at the views from the tree it was bound to.
 */
public final class ItemBookDetailSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPlaying;

  @NonNull
  public final MarqueeTextView tv;

  @NonNull
  public final AppCompatTextView tvPosition;

  private ItemBookDetailSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView ivPlay, @NonNull AppCompatImageView ivPlaying,
      @NonNull MarqueeTextView tv, @NonNull AppCompatTextView tvPosition) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivPlaying = ivPlaying;
    this.tv = tv;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookDetailSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookDetailSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than parent, which is what
    // bind needs to search.
    View root = inflater.inflate(R.layout.item_book_detail_sound, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookDetailSoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Checks run iv_play, iv_playing, tv, tv_position; a missing iv_playing is reported even if
    // tv_position is also missing.
    missingId: {
      id = R.id.iv_play;
      ShapeImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      AppCompatImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.tv;
      // findChildViewById is generic, so the result is assigned as MarqueeTextView without a cast;
      // a view of another type under this id would fail with ClassCastException here.
      MarqueeTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_position;
      AppCompatTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout at the top of the layout.
      return new ItemBookDetailSoundBinding((ConstraintLayout) rootView, ivPlay, ivPlaying, tv,
          tvPosition);
    }
    // Reports the missing view by resource name, e.g. "com.weldaro.readbook:id/tv_position".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
