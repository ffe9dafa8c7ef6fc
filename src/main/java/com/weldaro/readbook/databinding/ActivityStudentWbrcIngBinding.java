/*
 * Binds the activity_student_wbrc_ing layout with the same ids, field types and lookup order as
 * the end binding above; only the inflated layout resource differs. bind wraps the three included
 * layouts, finds the RecyclerView, and uses the SwipeRefreshLayout root as srl. A missing id ends
 * in a NullPointerException that names it.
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

public final class ActivityStudentWbrcIngBinding implements ViewBinding {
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

  @NonNull
  public final SwipeRefreshLayout srl;

  private ActivityStudentWbrcIngBinding(@NonNull SwipeRefreshLayout rootView,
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
  public static ActivityStudentWbrcIngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentWbrcIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout resource distinguishes the class from the end binding. Passing the parent
    // shapes the root's layout params, but the root is attached only by addView, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_student_wbrc_ing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentWbrcIngBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the failing id. For
      // example, if only rv is missing, id is R.id.rv when the error is built.
      id = R.id.layout_empty_new;
      View layoutEmptyNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyNew == null) {
        break missingId;
      }
      // The nested binding is built only after its root view has been confirmed present.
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

      // No lookup is done here, because srl is the root itself; a root of another type throws
      // ClassCastException instead of the missing-view error.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

      return new ActivityStudentWbrcIngBinding((SwipeRefreshLayout) rootView, binding_layoutEmptyNew,
          binding_layoutLoading, binding_layoutTop, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
