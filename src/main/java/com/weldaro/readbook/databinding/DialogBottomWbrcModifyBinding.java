/*
 * Binds the dialog_bottom_wbrc_modify layout to typed fields. inflate inflates the layout and
 * passes its root to bind, which resolves five required children by id in order, throws a
 * NullPointerException naming the first one missing, and otherwise passes them with the root to
 * the private constructor. The root is stored twice, as rootView and as layout.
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
import com.weldaro.readbook.view.custom.ShapeButton;
import com.weldaro.readbook.view.custom.ShapeView;

public final class DialogBottomWbrcModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnCancel;

  /**
   * Holds the root itself, cast in bind, so it never differs from what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvModify;

  @NonNull
  public final ShapeView vBg;

  @NonNull
  public final View vLine;

  /**
   * Private; bind is its only caller and has already checked every argument non-null.
   */
  private DialogBottomWbrcModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnCancel, @NonNull ConstraintLayout layout,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvModify,
      @NonNull ShapeView vBg, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.layout = layout;
    this.tvDelete = tvDelete;
    this.tvModify = tvModify;
    this.vBg = vBg;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomWbrcModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomWbrcModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent forced false so the call returns the layout root, not parent.
    View root = inflater.inflate(R.layout.dialog_bottom_wbrc_modify, parent, false);
    // Attaching by hand requires parent to be non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomWbrcModifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ShapeButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Unchecked cast of the root; a root that is not a ConstraintLayout throws
      // ClassCastException here once btn_cancel has resolved.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      AppCompatTextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.v_bg;
      ShapeView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new DialogBottomWbrcModifyBinding((ConstraintLayout) rootView, btnCancel, layout,
          tvDelete, tvModify, vBg, vLine);
    }
    // Example: if tv_modify is missing, btn_cancel and tv_delete resolve, id is left at
    // R.id.tv_modify, and that entry's full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
