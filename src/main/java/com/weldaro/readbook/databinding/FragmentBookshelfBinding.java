/*
 * Binds the fragment_bookshelf layout's ConstraintLayout root and nine descendants to final
 * fields. Two of them, layout_empty and layout_loading, are included layouts, each wrapped in its
 * own binding object. inflate builds the tree and hands it to bind. bind searches the ids one by
 * one, wraps the two included roots through LayoutEmptyBinding.bind and LayoutLoadingBinding.bind,
 * and constructs the instance only when all nine are found. A missing id ends the search with a
 * NullPointerException that names that id.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeTextView;

public final class FragmentBookshelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * Wraps the included layout found under R.id.layout_empty. Its own children are reached through
   * this nested binding rather than through fields of this class.
   */
  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final ShapeTextView tvSearch;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vTop;

  private FragmentBookshelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSearch, @NonNull LayoutEmptyBinding layoutEmpty,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LinearLayoutCompat ll,
      @NonNull ScrollView sv, @NonNull AppCompatTextView tv, @NonNull ShapeTextView tvSearch,
      @NonNull View vLine, @NonNull View vTop) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.ll = ll;
    this.sv = sv;
    this.tv = tv;
    this.tvSearch = tvSearch;
    this.vLine = vLine;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root, and attaching happens below only
    // when requested. A null parent with attachToParent true fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookshelfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_search;
      // findChildViewById searches below rootView and casts the result to the declared type. A
      // view with the right id but a different class therefore throws ClassCastException here
      // instead of taking the missing-id break.
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // The included layout is fetched as a plain View because only its root is needed to bind it.
      // Any exception from the nested bind propagates out before the remaining ids are searched.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.ll;
      LinearLayoutCompat ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_search;
      ShapeTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // v_top is the last id checked, so it is reported as missing only when every earlier view
      // was found.
      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new FragmentBookshelfBinding((ConstraintLayout) rootView, ivSearch,
          binding_layoutEmpty, binding_layoutLoading, ll, sv, tv, tvSearch, vLine, vTop);
    }
    // getResourceName turns the int id back into its package:id/name form for the message. For
    // example, a missing sv gives a message ending in id/sv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
