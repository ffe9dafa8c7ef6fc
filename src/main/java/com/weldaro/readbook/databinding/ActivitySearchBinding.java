/*
 * Gives typed access to the views of the activity_search layout: an edit field, clear and search
 * icons, two RecyclerViews, a close label, plain views and an included empty-state layout. Both
 * inflate methods end in bind, which checks each required child id in turn and throws a
 * NullPointerException naming the first absent one. Unlike the other children, the layout field is
 * the root itself. The binding therefore exposes the same ConstraintLayout twice, through layout
 * and through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeEditText;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeEditText et;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * Same object as rootView and as the result of getRoot(), so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Binding of the included empty-state layout, created by LayoutEmptyBinding.bind on the view
   * found under R.id.layout_empty.
   */
  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final RecyclerView rvSuggest;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final View vClear;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vTop;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeEditText et,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivSearch,
      @NonNull ConstraintLayout layout, @NonNull LayoutEmptyBinding layoutEmpty,
      @NonNull RecyclerView rvSearch, @NonNull RecyclerView rvSuggest,
      @NonNull AppCompatTextView tvClose, @NonNull View vClear, @NonNull View vLine,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.et = et;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.layout = layout;
    this.layoutEmpty = layoutEmpty;
    this.rvSearch = rvSearch;
    this.rvSuggest = rvSuggest;
    this.tvClose = tvClose;
    this.vClear = vClear;
    this.vLine = vLine;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used only for layout params during inflation. When attachToParent is true it must be
   * non-null, since addView is then called on it.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order listed and stop at the first null. For example, a layout without
   * rv_suggest fails there with id equal to R.id.rv_suggest, and tv_close and the later views are
   * never searched for.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et;
      ShapeEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // The root view itself is exposed as "layout".
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // By this point the root has already been cast for layout. A root that is not a
      // ConstraintLayout therefore throws ClassCastException after the first three lookups and
      // before this one.
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.rv_suggest;
      RecyclerView rvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggest == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.v_clear;
      View vClear = ViewBindings.findChildViewById(rootView, id);
      if (vClear == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as layout, so both fields hold the same
      // instance.
      return new ActivitySearchBinding((ConstraintLayout) rootView, et, ivClear, ivSearch, layout,
          binding_layoutEmpty, rvSearch, rvSuggest, tvClose, vClear, vLine, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
