/*
 * Binds the dialog_pin layout to typed fields for its root, a second reference to that root, and
 * three child views. inflate creates the tree and passes it to bind, which finds each child id in
 * order. bind returns a binding only when all three are present and otherwise throws
 * NullPointerException with the missing id's resource name.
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
import com.weldaro.readbook.view.SecurityCodeView;

public final class DialogPinBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Set from the root itself by a cast, so it refers to the same ConstraintLayout as getRoot().
   */
  @NonNull public final ConstraintLayout dialog;

  @NonNull public final SecurityCodeView pin;

  @NonNull public final AppCompatTextView tv;

  @NonNull public final View vBg;

  /**
   * Private, so only bind creates instances, after every lookup has found its view.
   */
  private DialogPinBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout dialog,
      @NonNull SecurityCodeView pin, @NonNull AppCompatTextView tv, @NonNull View vBg) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.pin = pin;
    this.tv = tv;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the root is left unattached without container
   * layout params.
   */
  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the inflated root; attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // No id is checked for this field; a root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup.
      ConstraintLayout dialog = (ConstraintLayout) rootView;

      // Each lookup first records its id, so a break leaves id at the view that was not found.
      id = R.id.pin;
      SecurityCodeView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new DialogPinBinding((ConstraintLayout) rootView, dialog, pin, tv, vBg);
    }
    // Example: if pin and tv are found but v_bg is not, id is R.id.v_bg and its resource name
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
