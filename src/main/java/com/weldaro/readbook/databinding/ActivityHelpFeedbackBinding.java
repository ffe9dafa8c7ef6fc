/*
 * Holds direct references to the views of the help and feedback search screen so callers avoid
 * repeated id lookups. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass an already inflated root to bind directly. bind resolves
 * every required child by id in a fixed order and fails on the first one it cannot find. The two
 * included layouts are wrapped in their own binding objects rather than kept as raw views.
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

/**
 * A view binding for layout/activity_help_feedback.xml
 */
public final class ActivityHelpFeedbackBinding implements ViewBinding {
  /**
   * The inflated root. bind casts the given root view to ConstraintLayout, so a root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeEditText et;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * Same object as the root view, because bind assigns it from the root cast rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Binding for the included empty-state layout, built by LayoutEmptyBinding.bind from the view
   * found under the layout_empty id.
   */
  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final AppCompatTextView tvCommonQuestion;

  @NonNull
  public final View vClear;

  @NonNull
  public final View vSearch;

  private ActivityHelpFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeEditText et, @NonNull AppCompatImageView ivClear,
      @NonNull AppCompatImageView ivSearch, @NonNull ConstraintLayout layout,
      @NonNull LayoutEmptyBinding layoutEmpty, @NonNull RecyclerView rv,
      @NonNull LayoutTopBinding top, @NonNull AppCompatTextView tvCommonQuestion,
      @NonNull View vClear, @NonNull View vSearch) {
    this.rootView = rootView;
    this.et = et;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.layout = layout;
    this.layoutEmpty = layoutEmpty;
    this.rv = rv;
    this.top = top;
    this.tvCommonQuestion = tvCommonQuestion;
    this.vClear = vClear;
    this.vSearch = vSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to parent itself when attachToParent is
   * true, so parent must be non-null in that case. The one-argument overload passes null and
   * false.
   */
  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so when a lookup fails the code after the block can
    // report exactly which view was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, and the return inside it runs only
    // when all of them succeed.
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

      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind may itself throw if the included layout lacks one of its own required
      // views.
      LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

      id = R.id.tv_common_question;
      AppCompatTextView tvCommonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonQuestion == null) {
        break missingId;
      }

      id = R.id.v_clear;
      View vClear = ViewBindings.findChildViewById(rootView, id);
      if (vClear == null) {
        break missingId;
      }

      id = R.id.v_search;
      View vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      return new ActivityHelpFeedbackBinding((ConstraintLayout) rootView, et, ivClear, ivSearch,
          layout, binding_layoutEmpty, rv, binding_top, tvCommonQuestion, vClear, vSearch);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // iv_search gives the package name followed by :id/iv_search, which the exception message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
