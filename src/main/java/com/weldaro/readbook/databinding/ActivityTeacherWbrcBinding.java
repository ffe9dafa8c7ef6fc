/*
 * Binds the activity_teacher_wbrc layout. Its root is a SwipeRefreshLayout holding a RecyclerView
 * and three included sub-layouts: the top bar, a loading view and an empty view. The inflate
 * overloads hand the root to bind. bind wraps each include in its own binding class and checks
 * that the list is present before building the object. The root is exposed twice, through getRoot
 * and through the public field srl.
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

public final class ActivityTeacherWbrcBinding implements ViewBinding {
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
   * The same instance as rootView. It is not found by id, because the root view itself is the
   * refresh layout.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  private ActivityTeacherWbrcBinding(@NonNull SwipeRefreshLayout rootView,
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
  public static ActivityTeacherWbrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherWbrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step so that the returned view is always the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_teacher_wbrc, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherWbrcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it names exactly the view that was
    // missing.
    missingId: {
      id = R.id.layout_empty_new;
      View layoutEmptyNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyNew == null) {
        break missingId;
      }
      // The included empty-state layout gets its own binding, which runs its own checks and may
      // throw for its inner views.
      LayoutEmptyNewBinding binding_layoutEmptyNew = LayoutEmptyNewBinding.bind(layoutEmptyNew);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The loading include is bound the same way, so its inner views are reached through this
      // nested object.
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

      // There is no lookup here: the root passed in is cast directly. A tree whose root is not a
      // SwipeRefreshLayout fails with ClassCastException.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

      return new ActivityTeacherWbrcBinding((SwipeRefreshLayout) rootView, binding_layoutEmptyNew,
          binding_layoutLoading, binding_layoutTop, rv, srl);
    }
    // The numeric id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
