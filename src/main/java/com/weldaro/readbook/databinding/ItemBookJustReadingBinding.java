/*
 * Binds the item_book_just_reading layout, a ConstraintLayout root with six required children,
 * including a GifImageView and a MarqueeTextView. Both inflate methods inflate the layout and
 * delegate to bind. bind resolves each child by id in a fixed order and builds the holder only
 * when all are present, otherwise it throws a NullPointerException naming the first id not found.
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

import pl.droidsonroids.gif.GifImageView;

/**
 * The private constructor is called only from bind after every lookup succeeded, so none of the
 * six public view fields is null.
 */
public final class ItemBookJustReadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * GifImageView comes from the pl.droidsonroids.gif library and is looked up by id like any other
   * view.
   */
  @NonNull
  public final GifImageView ivG;

  @NonNull
  public final AppCompatImageView ivListen;

  @NonNull
  public final AppCompatImageView ivS;

  @NonNull
  public final AppCompatTextView tvListen;

  @NonNull
  public final MarqueeTextView tvMarquee;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemBookJustReadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView ivG, @NonNull AppCompatImageView ivListen,
      @NonNull AppCompatImageView ivS, @NonNull AppCompatTextView tvListen,
      @NonNull MarqueeTextView tvMarquee, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivG = ivG;
    this.ivListen = ivListen;
    this.ivS = ivS;
    this.tvListen = tvListen;
    this.tvMarquee = tvMarquee;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookJustReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookJustReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is not attached here, so bind always receives the layout root itself;
    // attaching happens separately when requested.
    View root = inflater.inflate(R.layout.item_book_just_reading, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookJustReadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Order is iv_g, iv_listen, iv_s, tv_listen, tv_marquee, tv_name; if iv_s and tv_name were
    // both absent, the message names iv_s because it is checked third.
    missingId: {
      id = R.id.iv_g;
      GifImageView ivG = ViewBindings.findChildViewById(rootView, id);
      if (ivG == null) {
        break missingId;
      }

      id = R.id.iv_listen;
      AppCompatImageView ivListen = ViewBindings.findChildViewById(rootView, id);
      if (ivListen == null) {
        break missingId;
      }

      id = R.id.iv_s;
      AppCompatImageView ivS = ViewBindings.findChildViewById(rootView, id);
      if (ivS == null) {
        break missingId;
      }

      id = R.id.tv_listen;
      AppCompatTextView tvListen = ViewBindings.findChildViewById(rootView, id);
      if (tvListen == null) {
        break missingId;
      }

      id = R.id.tv_marquee;
      // The id must resolve to a MarqueeTextView or a subclass of it; any other type fails with
      // ClassCastException at this assignment.
      MarqueeTextView tvMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvMarquee == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new ItemBookJustReadingBinding((ConstraintLayout) rootView, ivG, ivListen, ivS,
          tvListen, tvMarquee, tvName);
    }
    // The recorded id is resolved to its full resource name, such as
    // "com.weldaro.readbook:id/tv_name", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
