/*
 * Binds the fragment_find layout's ConstraintLayout root to a nested ConstraintLayout, an
 * AppCompatImageView, a TabLayout, two plain Views and a CustomViewPager. inflate builds the tree
 * and calls bind. bind looks up all six ids below the root in declaration order and returns an
 * instance only when all are present. Otherwise it throws a NullPointerException that names the
 * first absent id.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.weldaro.readbook.R;
import com.weldaro.readbook.view.CustomViewPager;

public final class FragmentFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is found by id below the root, so it is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final TabLayout tl;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vSearch;

  @NonNull
  public final CustomViewPager vp;

  private FragmentFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull AppCompatImageView ivSearch,
      @NonNull TabLayout tl, @NonNull View vLine, @NonNull View vSearch,
      @NonNull CustomViewPager vp) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivSearch = ivSearch;
    this.tl = tl;
    this.vLine = vLine;
    this.vSearch = vSearch;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. Attaching is done by addView only when requested, and
    // that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cl_top;
      // If this id matches a view of a different class, the lookup throws ClassCastException here
      // rather than breaking out to the missing-id path.
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tl;
      TabLayout tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_search;
      View vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      id = R.id.vp;
      // vp is checked last, so its id appears in the error only when the other five were found.
      CustomViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new FragmentFindBinding((ConstraintLayout) rootView, clTop, ivSearch, tl, vLine,
          vSearch, vp);
    }
    // The message carries the resource name of id, so it ends in id/tl when the TabLayout lookup
    // is the one that fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
