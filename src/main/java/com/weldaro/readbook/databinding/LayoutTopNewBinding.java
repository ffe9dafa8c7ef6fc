/*
 * Gives typed access to layout_top_new, whose root is a ShadowLayout rather than a
 * ConstraintLayout. The inflate overloads build the tree and call bind, which looks for nine
 * children in a fixed order: three image views, three text views, one ShapeTextView and two plain
 * View fields. It reuses the root as top and returns all of them in one immutable binding, or
 * throws a NullPointerException naming the first child missing.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.lihang.ShadowLayout;

public final class LayoutTopNewBinding implements ViewBinding {
  /**
   * Typed as ShadowLayout, so getRoot returns that type and callers can use it without casting.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatImageView ivTopLeft;

  @NonNull
  public final AppCompatImageView ivTopRight;

  @NonNull
  public final AppCompatImageView ivTopSearch;

  @NonNull
  public final ShadowLayout top;

  @NonNull
  public final AppCompatTextView tvTopCenter;

  @NonNull
  public final AppCompatTextView tvTopLeft;

  @NonNull
  public final AppCompatTextView tvTopRight;

  @NonNull
  public final ShapeTextView tvTopSearch;

  @NonNull
  public final View vTopLeft;

  @NonNull
  public final View vTopRight;

  private LayoutTopNewBinding(@NonNull ShadowLayout rootView, @NonNull AppCompatImageView ivTopLeft,
      @NonNull AppCompatImageView ivTopRight, @NonNull AppCompatImageView ivTopSearch,
      @NonNull ShadowLayout top, @NonNull AppCompatTextView tvTopCenter,
      @NonNull AppCompatTextView tvTopLeft, @NonNull AppCompatTextView tvTopRight,
      @NonNull ShapeTextView tvTopSearch, @NonNull View vTopLeft, @NonNull View vTopRight) {
    this.rootView = rootView;
    this.ivTopLeft = ivTopLeft;
    this.ivTopRight = ivTopRight;
    this.ivTopSearch = ivTopSearch;
    this.top = top;
    this.tvTopCenter = tvTopCenter;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
    this.tvTopSearch = tvTopSearch;
    this.vTopLeft = vTopLeft;
    this.vTopRight = vTopRight;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attaching waits for the explicit addView. With
    // attachToParent true and a null parent, that call throws.
    View root = inflater.inflate(R.layout.layout_top_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopNewBinding bind(@NonNull View rootView) {
    int id;
    // Because each lookup assigns id first, a break here leaves id equal to the missing child's
    // id. For instance, a missing tv_top_left stops the search there, and tv_top_right and the
    // later ids are never checked.
    missingId: {
      id = R.id.iv_top_left;
      AppCompatImageView ivTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      AppCompatImageView ivTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.iv_top_search;
      AppCompatImageView ivTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSearch == null) {
        break missingId;
      }

      // top and getRoot return the same object. This cast runs after the three image views are
      // found, so a root of another type surfaces as ClassCastException only then.
      ShadowLayout top = (ShadowLayout) rootView;

      id = R.id.tv_top_center;
      AppCompatTextView tvTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTopCenter == null) {
        break missingId;
      }

      id = R.id.tv_top_left;
      AppCompatTextView tvTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLeft == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      AppCompatTextView tvTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRight == null) {
        break missingId;
      }

      id = R.id.tv_top_search;
      // findChildViewById is generic, so this assignment casts whatever view has this id to
      // ShapeTextView. A view of another class fails with ClassCastException instead of a
      // missing-view error.
      ShapeTextView tvTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSearch == null) {
        break missingId;
      }

      id = R.id.v_top_left;
      View vTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (vTopLeft == null) {
        break missingId;
      }

      id = R.id.v_top_right;
      View vTopRight = ViewBindings.findChildViewById(rootView, id);
      if (vTopRight == null) {
        break missingId;
      }

      return new LayoutTopNewBinding((ShadowLayout) rootView, ivTopLeft, ivTopRight, ivTopSearch,
          top, tvTopCenter, tvTopLeft, tvTopRight, tvTopSearch, vTopLeft, vTopRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
