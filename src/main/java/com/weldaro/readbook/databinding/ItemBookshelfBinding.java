/*
 * Gives typed access to the four required child views of the item_bookshelf layout. Both inflate
 * overloads load the layout and pass its root to bind. bind looks up each child, and it is the
 * only caller of the private constructor, so a binding exists only when every child was found.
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

public final class ItemBookshelfBinding implements ViewBinding {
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

  /**
   * Reached only from bind after all four lookups returned non-null views, so each public field is
   * set once and never holds null.
   */
  private ItemBookshelfBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeImageView ivBook,
      @NonNull ShadowLayout slBook, @NonNull AppCompatTextView tvBook,
      @NonNull AppCompatTextView tvBookPlaceHolder) {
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
  public static ItemBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params from a container until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attaching is left
    // false; when attachToParent is true the view is added by hand below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookshelfBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root class fails
      // here with a ClassCastException instead of the missing-view error.
      return new ItemBookshelfBinding((ConstraintLayout) rootView, ivBook, slBook, tvBook,
          tvBookPlaceHolder);
    }
    // For example, if iv_book is found but sl_book is not, id still holds R.id.sl_book, tv_book is
    // never searched, and the message ends with the full resource name of sl_book.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
