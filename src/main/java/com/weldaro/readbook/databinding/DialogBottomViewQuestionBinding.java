/*
 * Binds the dialog_bottom_view_question layout to typed fields: inflate inflates it and calls
 * bind, which resolves four required children by id, throws a NullPointerException naming the
 * first missing one, and otherwise builds the binding through the private constructor. The layout
 * field and rootView hold the same root view.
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

import com.google.android.material.tabs.TabLayout;
import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeButton;

public final class DialogBottomViewQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btn;

  /**
   * Assigned the cast root in bind, not a looked-up child, so it is always the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TabLayout tl;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private DialogBottomViewQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btn, @NonNull ConstraintLayout layout, @NonNull RecyclerView rv,
      @NonNull TabLayout tl, @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.btn = btn;
    this.layout = layout;
    this.rv = rv;
    this.tl = tl;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomViewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomViewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps inflate returning the layout root; attaching happens below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_view_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomViewQuestionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // A break here skips the return and reaches the throw with id naming the failed lookup.
    missingId: {
      id = R.id.btn;
      ShapeButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after btn has resolved.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tl;
      TabLayout tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new DialogBottomViewQuestionBinding((ConstraintLayout) rootView, btn, layout, rv, tl,
          tvEmpty);
    }
    // Example: if only tv_empty is missing, btn, rv and tl resolve, id ends as R.id.tv_empty and
    // the message carries that entry's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
