/*
 * Provides typed access to the views of the older help and feedback list layout. Both inflate
 * overloads end in bind, which resolves the required children by id one after another. bind also
 * wraps the two included layouts in their own bindings, and stops with an exception at the first
 * id that has no matching view.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeButton;

/**
 * A view binding for layout/activity_help_feedback_old.xml
 */
public final class ActivityHelpFeedbackOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btn;

  /**
   * Wrapped binding of the included empty-state layout, not the raw included view.
   */
  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final AppCompatTextView tvRefresh;

  private ActivityHelpFeedbackOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btn, @NonNull LayoutEmptyBinding layoutEmpty, @NonNull RecyclerView rv,
      @NonNull LayoutTopBinding top, @NonNull AppCompatTextView tvRefresh) {
    this.rootView = rootView;
    this.btn = btn;
    this.layoutEmpty = layoutEmpty;
    this.rv = rv;
    this.top = top;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFeedbackOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the inflated root is returned unattached. With true it is added to
   * parent, which must then be non-null.
   */
  @NonNull
  public static ActivityHelpFeedbackOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_feedback_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedbackOldBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that a failed lookup can be reported by name after the
    // labelled block.
    int id;
    missingId: {
      id = R.id.btn;
      ShapeButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Binding the included layout here can throw on its own if one of its inner views is
      // missing.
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

      id = R.id.tv_refresh;
      AppCompatTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. Any earlier failure jumps past this return to
      // the throw below.
      return new ActivityHelpFeedbackOldBinding((ConstraintLayout) rootView, btn,
          binding_layoutEmpty, rv, binding_top, tvRefresh);
    }
    // For a missing tv_refresh, id still holds R.id.tv_refresh, so the message ends with its
    // resource name: the package, then :id/tv_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
