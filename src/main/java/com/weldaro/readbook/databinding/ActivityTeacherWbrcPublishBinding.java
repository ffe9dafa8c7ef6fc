/*
 * Gives typed access to a screen rooted at a SwipeRefreshLayout that contains a RecyclerView plus
 * three included sub-layouts, each bound through its own binding class. The inflate overloads only
 * inflate and optionally attach; bind does the real work. It finds each required child in the
 * order empty, loading, top, list, and throws a NullPointerException naming the first one absent.
 * Because the private constructor is reached only from bind, every field of an instance is set.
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

public final class ActivityTeacherWbrcPublishBinding implements ViewBinding {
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
   * Holds the root cast to SwipeRefreshLayout, so srl and getRoot() return the same view.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  private ActivityTeacherWbrcPublishBinding(@NonNull SwipeRefreshLayout rootView,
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
  public static ActivityTeacherWbrcPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherWbrcPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's LayoutParams. The
    // attach itself happens below, so the flag, not the inflater, controls it.
    View root = inflater.inflate(R.layout.activity_teacher_wbrc_publish, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if the caller asks to attach but passes a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherWbrcPublishBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Every lookup writes id first, so a break carries the failing id out of the block. A missing
    // layout_empty_new stops the search before any later view is checked.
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

      // Taken by cast because the child lookup searches under the root, not the root itself. A
      // root of a different type throws ClassCastException.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

      return new ActivityTeacherWbrcPublishBinding((SwipeRefreshLayout) rootView,
          binding_layoutEmptyNew, binding_layoutLoading, binding_layoutTop, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
