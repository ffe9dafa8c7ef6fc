/*
 * Gives typed access to a screen whose root is a SwipeRefreshLayout holding a RecyclerView and
 * three included sub-layouts, each wrapped in its own binding class. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up every required child in a fixed
 * order and throws on the first one it cannot find. The constructor is private, so bind is the
 * only path to an instance, and all fields are final once it returns.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class ActivityTeacherWbrcDetailUnitDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LayoutEmptyNewBinding layoutEmptyNew;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutTopNewBinding layoutTop;

  @NonNull
  public final RecyclerView rv;

  /**
   * Refers to the root view itself rather than a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  private ActivityTeacherWbrcDetailUnitDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LayoutEmptyNewBinding layoutEmptyNew, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull LayoutTopNewBinding layoutTop, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout srl) {
    this.rootView = rootView;
    this.layoutEmptyNew = layoutEmptyNew;
    this.layoutLoading = layoutLoading;
    this.layoutTop = layoutTop;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherWbrcDetailUnitDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherWbrcDetailUnitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false, so it only supplies LayoutParams for the root. bind
    // therefore always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_teacher_wbrc_detail_unit_detail, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherWbrcDetailUnitDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before its null check, so a break leaves id naming the first absent view.
    // For example, if layout_top is missing, the message names layout_top and rv is never
    // searched.
    missingId: {
      id = R.id.layout_empty_new;
      View layoutEmptyNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyNew == null) {
        break missingId;
      }
      LayoutEmptyNewBinding binding_layoutEmptyNew = LayoutEmptyNewBinding.bind(layoutEmptyNew);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      LayoutTopNewBinding binding_layoutTop = LayoutTopNewBinding.bind(layoutTop);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The child lookup does not match the root itself, so srl comes from a cast. A root of any
      // other type throws ClassCastException here.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

      return new ActivityTeacherWbrcDetailUnitDetailBinding((SwipeRefreshLayout) rootView,
          binding_layoutEmptyNew, binding_layoutLoading, binding_layoutTop, rv, srl);
    }
    // Reached only through a break; the resource name makes the message readable instead of
    // showing a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
