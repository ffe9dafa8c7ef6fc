/*
 * Binds the dialog_change_class_number layout to typed fields for its root and four child views.
 * Both inflate methods lead into bind, which resolves each id in order and builds the binding only
 * when all four are found. The first missing id ends the call with a NullPointerException naming
 * it.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeEditText;
import com.weldaro.readbook.view.custom.ShapeTextView;

public final class DialogChangeClassNumberBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ShapeEditText et;

  @NonNull public final ShapeTextView tvName;

  @NonNull public final ShapeTextView tvNo;

  @NonNull public final ShapeTextView tvYes;

  /**
   * Private, so bind is the only way to get an instance, and only after every lookup has returned
   * a view.
   */
  private DialogChangeClassNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeEditText et, @NonNull ShapeTextView tvName, @NonNull ShapeTextView tvNo,
      @NonNull ShapeTextView tvYes) {
    this.rootView = rootView;
    this.et = et;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root gets no container layout params, and the caller must
   * attach it.
   */
  @NonNull
  public static DialogChangeClassNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeClassNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens in the next step, so the inflated
    // root, not parent, is what gets bound. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_change_class_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeClassNumberBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id pointing at the view that was not
      // found.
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

      id = R.id.tv_yes;
      ShapeTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogChangeClassNumberBinding((ConstraintLayout) rootView, et, tvName, tvNo,
          tvYes);
    }
    // Example: if tv_yes is missing while the first three are found, id is R.id.tv_yes, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
