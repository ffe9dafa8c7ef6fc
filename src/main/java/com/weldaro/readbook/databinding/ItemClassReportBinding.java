/*
 * Gives typed access to the text view and line view of the item_class_report layout. inflate loads
 * the layout, and bind checks both children before building the binding, so its fields are never
 * null.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class ItemClassReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final View vLine;

  /**
   * Reached only from bind after both lookups succeed.
   */
  private ItemClassReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tv, @NonNull View vLine) {
    this.rootView = rootView;
    this.tv = tv;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root carries no container layout params until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind sees the item root; the manual addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_class_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassReportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // tv is checked first, so if both views are absent only tv is reported.
      id = R.id.tv;
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemClassReportBinding((ConstraintLayout) rootView, tv, vLine);
    }
    // The numeric ID is turned into its full resource name for the message, for example one ending
    // in id/v_line when only the line is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
