/*
 * Wraps one inflated item_reading layout and keeps direct references to its six required child
 * views, so callers can fill them without repeated lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind looks up each child by ID and builds the instance through
 * the private constructor. bind can also be called on a view tree that was inflated elsewhere. All
 * references are final, so one instance stays tied to one view tree for its whole life.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.lihang.ShadowLayout;

public final class ItemReadingBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which the ViewBinding interface requires; it is a
   * ConstraintLayout because bind casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView ivBook;

  @NonNull
  public final ShadowLayout slBook;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvBookPlaceHolder;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOther;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemReadingBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeImageView ivBook,
      @NonNull ShadowLayout slBook, @NonNull AppCompatTextView tvAuthor,
      @NonNull AppCompatTextView tvBookPlaceHolder, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvOther) {
    this.rootView = rootView;
    this.ivBook = ivBook;
    this.slBook = slBook;
    this.tvAuthor = tvAuthor;
    this.tvBookPlaceHolder = tvBookPlaceHolder;
    this.tvName = tvName;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are dropped and the view is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and the view is added by hand afterwards, so the inflater
    // returns the layout root rather than the parent, which is what bind needs. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.iv_book;
      ShapeImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.sl_book;
      ShadowLayout slBook = ViewBindings.findChildViewById(rootView, id);
      if (slBook == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_place_holder;
      AppCompatTextView tvBookPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvBookPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_other;
      AppCompatTextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the view given to bind to be
      // a ConstraintLayout, and otherwise throws ClassCastException here.
      return new ItemReadingBinding((ConstraintLayout) rootView, ivBook, slBook, tvAuthor,
          tvBookPlaceHolder, tvName, tvOther);
    }
    // id still holds the ID that failed. For example, a tree with iv_book and sl_book but no
    // tv_author yields a message naming tv_author.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
