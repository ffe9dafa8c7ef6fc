/*
 * Binds the item_task_answer_list_header layout, a text view tv and a view v_line under a
 * ConstraintLayout root. Either inflate overload creates the tree and calls bind, which must find
 * both ids before any binding exists.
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

public final class ItemTaskAnswerListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tv;

  /**
   * Typed as plain View, so any view type carrying the id v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private ItemTaskAnswerListHeaderBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTaskAnswerListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are taken from one and nothing is attached; the caller adds
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskAnswerListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_answer_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskAnswerListHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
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

      return new ItemTaskAnswerListHeaderBinding((ConstraintLayout) rootView, tv, vLine);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing divider
    // reports, for example, a name ending in id/v_line rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
