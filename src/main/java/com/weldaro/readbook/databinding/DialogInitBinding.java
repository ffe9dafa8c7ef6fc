/*
 * Binds the dialog_init layout to typed fields for its root and fourteen child views, each found
 * by its own id. Both inflate methods hand the new tree to bind. bind resolves the ids one after
 * another in a fixed order and calls the private constructor only after all fourteen have been
 * found. The first id that is not found aborts the call with a NullPointerException naming its
 * resource, so a partly filled binding never exists.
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

public final class DialogInitBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; unlike some sibling bindings, no public field here aliases the
   * root.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ShapeConstraintLayout cl;

  @NonNull public final ConstraintLayout clBg;

  @NonNull public final ShapeImageView ivBg;

  @NonNull public final AppCompatImageView ivClose;

  @NonNull public final AppCompatImageView ivHy;

  @NonNull public final AppCompatImageView ivMask;

  @NonNull public final AppCompatImageView ivQrCode;

  @NonNull public final AppCompatImageView ivShare;

  @NonNull public final AppCompatTextView tvAuthor;

  @NonNull public final AppCompatTextView tvDay;

  @NonNull public final AppCompatTextView tvDayWeek;

  @NonNull public final AppCompatTextView tvDesc;

  @NonNull public final AppCompatTextView tvMonthYear;

  @NonNull public final AppCompatTextView tvName;

  /**
   * Private, so every instance comes from bind with all fourteen views found and stored in final
   * fields.
   */
  private DialogInitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout cl, @NonNull ConstraintLayout clBg,
      @NonNull ShapeImageView ivBg, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivHy, @NonNull AppCompatImageView ivMask,
      @NonNull AppCompatImageView ivQrCode, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvDay,
      @NonNull AppCompatTextView tvDayWeek, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvMonthYear, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.cl = cl;
    this.clBg = clBg;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivHy = ivHy;
    this.ivMask = ivMask;
    this.ivQrCode = ivQrCode;
    this.ivShare = ivShare;
    this.tvAuthor = tvAuthor;
    this.tvDay = tvDay;
    this.tvDayWeek = tvDayWeek;
    this.tvDesc = tvDesc;
    this.tvMonthYear = tvMonthYear;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, no attachment, and no container layout
   * params.
   */
  @NonNull
  public static DialogInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here because the argument is a literal false. parent only
    // supplies layout params, so the bound view is the inflated root even when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_init, parent, false);
    // addView runs on parent directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere, provided its root is a ConstraintLayout; otherwise the
   * cast at construction throws ClassCastException.
   */
  @NonNull
  public static DialogInitBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming the failed view.
      // Lookups run in this order, so with several views missing only the first in sequence is
      // reported.
      id = R.id.cl;
      // The generic lookup result is cast on assignment. A view with this id but a class other
      // than ShapeConstraintLayout throws ClassCastException rather than returning null.
      ShapeConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl_bg;
      // Declared as the base ConstraintLayout, so any view of that class or a subclass at cl_bg is
      // accepted.
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ShapeImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_hy;
      AppCompatImageView ivHy = ViewBindings.findChildViewById(rootView, id);
      if (ivHy == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      AppCompatImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_week;
      AppCompatTextView tvDayWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvDayWeek == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_month_year;
      AppCompatTextView tvMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthYear == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass; every argument is non-null at this point.
      return new DialogInitBinding((ConstraintLayout) rootView, cl, clBg, ivBg, ivClose, ivHy,
          ivMask, ivQrCode, ivShare, tvAuthor, tvDay, tvDayWeek, tvDesc, tvMonthYear, tvName);
    }
    // Example: if iv_qr_code is absent but the six ids before it are found, id is R.id.iv_qr_code
    // here. getResourceName gives its full name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
