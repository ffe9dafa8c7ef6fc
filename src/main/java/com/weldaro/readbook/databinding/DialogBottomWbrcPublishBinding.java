/*
 * Wraps the dialog_bottom_wbrc_publish layout as a ViewBinding, with typed references to its root
 * and to seventeen public view fields so callers avoid repeated lookups. Both inflate methods
 * build the view tree and pass it to bind. bind resolves each required id in a fixed order and
 * calls the private constructor only after every lookup succeeds, so every instance has all fields
 * set. A missing id ends the call with a NullPointerException that names the id's resource.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeImageView;

public final class DialogBottomWbrcPublishBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind stores the same object in the public layout
   * field.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ShapeConstraintLayout clDialog;

  @NonNull public final ShapeConstraintLayout clDialogBottom;

  @NonNull public final ShapeImageView ivBook;

  @NonNull public final AppCompatImageView ivEnd;

  /**
   * Not found by id: bind assigns the root view itself, so layout and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull public final ConstraintLayout layout;

  @NonNull public final AppCompatTextView tvBook;

  @NonNull public final AppCompatTextView tvEnd;

  @NonNull public final AppCompatTextView tvEndS;

  @NonNull public final AppCompatTextView tvLevel;

  @NonNull public final AppCompatTextView tvNo;

  @NonNull public final AppCompatTextView tvStart;

  @NonNull public final AppCompatTextView tvStartS;

  @NonNull public final AppCompatTextView tvUnits;

  @NonNull public final AppCompatTextView tvYes;

  @NonNull public final View vEnd;

  @NonNull public final View vLine1;

  @NonNull public final View vLine2;

  /**
   * Private, so instances come only from bind after all lookups have passed; the final fields are
   * never reassigned.
   */
  private DialogBottomWbrcPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clDialog, @NonNull ShapeConstraintLayout clDialogBottom,
      @NonNull ShapeImageView ivBook, @NonNull AppCompatImageView ivEnd,
      @NonNull ConstraintLayout layout, @NonNull AppCompatTextView tvBook,
      @NonNull AppCompatTextView tvEnd, @NonNull AppCompatTextView tvEndS,
      @NonNull AppCompatTextView tvLevel, @NonNull AppCompatTextView tvNo,
      @NonNull AppCompatTextView tvStart, @NonNull AppCompatTextView tvStartS,
      @NonNull AppCompatTextView tvUnits, @NonNull AppCompatTextView tvYes, @NonNull View vEnd,
      @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.clDialogBottom = clDialogBottom;
    this.ivBook = ivBook;
    this.ivEnd = ivEnd;
    this.layout = layout;
    this.tvBook = tvBook;
    this.tvEnd = tvEnd;
    this.tvEndS = tvEndS;
    this.tvLevel = tvLevel;
    this.tvNo = tvNo;
    this.tvStart = tvStart;
    this.tvStartS = tvStartS;
    this.tvUnits = tvUnits;
    this.tvYes = tvYes;
    this.vEnd = vEnd;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from a
   * container, and the caller must attach it.
   */
  @NonNull
  public static DialogBottomWbrcPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomWbrcPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, but parent is still passed so the root's layout params can be
    // made from it. Attaching is done by hand below, so the view returned here is the inflated
    // root and not the parent.
    View root = inflater.inflate(R.layout.dialog_bottom_wbrc_publish, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, but rootView must be a ConstraintLayout or the casts
   * below throw ClassCastException.
   */
  @NonNull
  public static DialogBottomWbrcPublishBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it still holds the id that failed. Lookups run
      // in this order, so when several views are missing, only the earliest in the sequence is
      // reported.
      id = R.id.cl_dialog;
      // The lookup result is cast to the declared type on assignment. A view with this id but a
      // different class therefore fails with ClassCastException rather than giving null.
      ShapeConstraintLayout clDialog = ViewBindings.findChildViewById(rootView, id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.cl_dialog_bottom;
      ShapeConstraintLayout clDialogBottom = ViewBindings.findChildViewById(rootView, id);
      if (clDialogBottom == null) {
        break missingId;
      }

      id = R.id.iv_book;
      ShapeImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_end;
      AppCompatImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      // The root is used directly, so no id is set or checked for this field.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_book;
      AppCompatTextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_end;
      AppCompatTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_end_s;
      AppCompatTextView tvEndS = ViewBindings.findChildViewById(rootView, id);
      if (tvEndS == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_no;
      AppCompatTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start_s;
      AppCompatTextView tvStartS = ViewBindings.findChildViewById(rootView, id);
      if (tvStartS == null) {
        break missingId;
      }

      id = R.id.tv_units;
      AppCompatTextView tvUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvUnits == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      AppCompatTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      id = R.id.v_end;
      View vEnd = ViewBindings.findChildViewById(rootView, id);
      if (vEnd == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      return new DialogBottomWbrcPublishBinding((ConstraintLayout) rootView, clDialog,
          clDialogBottom, ivBook, ivEnd, layout, tvBook, tvEnd, tvEndS, tvLevel, tvNo, tvStart,
          tvStartS, tvUnits, tvYes, vEnd, vLine1, vLine2);
    }
    // Example: if tv_end_s is absent but every earlier id is found, id still equals R.id.tv_end_s
    // here. getResourceName turns it into a full resource name, and the message becomes "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
