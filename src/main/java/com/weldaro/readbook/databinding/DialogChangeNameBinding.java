/*
 * Binds the dialog_change_name layout to typed fields for its root and five child views. Callers
 * use inflate, which hands the new tree to bind, or call bind directly on an existing tree. bind
 * checks ids in a fixed order and either returns a binding with every field set or throws
 * NullPointerException with the resource name of the first id not found.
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
import com.weldaro.readbook.view.custom.ShapeEditText;
import com.weldaro.readbook.view.custom.ShapeTextView;

public final class DialogChangeNameBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ShapeEditText et;

  @NonNull public final ShapeTextView tvName;

  @NonNull public final ShapeTextView tvNo;

  @NonNull public final AppCompatTextView tvTips;

  @NonNull public final ShapeTextView tvYes;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private DialogChangeNameBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeEditText et,
      @NonNull ShapeTextView tvName, @NonNull ShapeTextView tvNo,
      @NonNull AppCompatTextView tvTips, @NonNull ShapeTextView tvYes) {
    this.rootView = rootView;
    this.et = et;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvTips = tvTips;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equal to inflate(inflater, null, false): nothing is attached, and no parent layout params are
   * applied.
   */
  @NonNull
  public static DialogChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false stops the inflater from attaching. This keeps the bound root the inflated
    // view rather than parent, while parent can still supply layout params. Attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_change_name, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeNameBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it at the failing id. With several
      // views missing, the earliest in this order is the one reported.
      id = R.id.et;
      ShapeEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ShapeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      ShapeTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      // Looked up as AppCompatTextView, unlike its neighbours. The view at tv_tips must be
      // assignable to that type, or this assignment throws ClassCastException.
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      ShapeTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // Reached only if all five lookups return views; the root must be a ConstraintLayout for
      // this cast.
      return new DialogChangeNameBinding((ConstraintLayout) rootView, et, tvName, tvNo, tvTips,
          tvYes);
    }
    // The int id is turned into its resource name so the exception text identifies the view, for
    // example the name of tv_tips if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
