/*
 * Binds the item_book_detail_recommend layout, a ConstraintLayout root with four required
 * children, among them a ShapeImageView and a ShadowLayout. The inflate methods create the view
 * tree and hand it to bind, which resolves each child by id in turn. It then builds an immutable
 * holder or throws a NullPointerException naming the first missing id.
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

/**
 * All four public fields are guaranteed non-null because the private constructor is called only
 * after every lookup succeeded.
 */
public final class ItemBookDetailRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView ivBook;

  @NonNull
  public final ShadowLayout slBook;

  @NonNull
  public final AppCompatTextView tvBook;

  @NonNull
  public final AppCompatTextView tvBookPlaceHolder;

  private ItemBookDetailRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView ivBook, @NonNull ShadowLayout slBook,
      @NonNull AppCompatTextView tvBook, @NonNull AppCompatTextView tvBookPlaceHolder) {
    this.rootView = rootView;
    this.ivBook = ivBook;
    this.slBook = slBook;
    this.tvBook = tvBook;
    this.tvBookPlaceHolder = tvBookPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookDetailRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is attached below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_book_detail_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookDetailRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Lookups stop at the first missing id in the order iv_book, sl_book, tv_book,
    // tv_book_place_holder. If sl_book and tv_book were both absent, only sl_book would be
    // reported.
    missingId: {
      id = R.id.iv_book;
      ShapeImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.sl_book;
      // ShadowLayout comes from the com.lihang library and is resolved by id like the platform
      // views.
      ShadowLayout slBook = ViewBindings.findChildViewById(rootView, id);
      if (slBook == null) {
        break missingId;
      }

      id = R.id.tv_book;
      AppCompatTextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_book_place_holder;
      AppCompatTextView tvBookPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvBookPlaceHolder == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root element to be a ConstraintLayout.
      return new ItemBookDetailRecommendBinding((ConstraintLayout) rootView, ivBook, slBook, tvBook,
          tvBookPlaceHolder);
    }
    // Resolves the id to a readable name such as "com.weldaro.readbook:id/tv_book" for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
