/*
 * Wraps the dialog_book_detail_share_jump layout: two ShapeButtons, et and iv found by id, plus
 * the root ConstraintLayout exposed both through getRoot and as dialog. bind checks btn_confirm,
 * btn_jump, et and iv in that order and throws on the first one missing. Otherwise it builds the
 * binding in a single constructor call.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeButton;

public final class DialogBookDetailShareJumpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnConfirm;

  @NonNull
  public final ShapeButton btnJump;

  /**
   * Same object as the root: bind assigns it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final AppCompatEditText et;

  @NonNull
  public final AppCompatImageView iv;

  private DialogBookDetailShareJumpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnConfirm, @NonNull ShapeButton btnJump,
      @NonNull ConstraintLayout dialog, @NonNull AppCompatEditText et,
      @NonNull AppCompatImageView iv) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnJump = btnJump;
    this.dialog = dialog;
    this.et = et;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookDetailShareJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookDetailShareJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root. The addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_book_detail_share_jump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookDetailShareJumpBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      ShapeButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_jump;
      ShapeButton btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      // The cast sits between lookups, so a wrong root class surfaces only after both buttons have
      // been found.
      ConstraintLayout dialog = (ConstraintLayout) rootView;

      id = R.id.et;
      // A view with the et id whose class is not AppCompatEditText fails with ClassCastException
      // here rather than breaking out.
      AppCompatEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // rootView and dialog are passed separately but refer to one view.
      return new DialogBookDetailShareJumpBinding((ConstraintLayout) rootView, btnConfirm, btnJump,
          dialog, et, iv);
    }
    // id still holds the id whose lookup returned null. Its full resource name goes into the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
