/*
 * Holds typed references to every view of the dialog_bottom_login layout, whose root is a
 * ConstraintLayout: nine AppCompatImageViews, six AppCompatTextViews, four ShapeViews and six
 * plain Views, plus the root again as layout. The two inflate overloads create the view tree from
 * that layout and hand its root to bind. bind looks up the children one by one in a fixed order
 * and stores each in a final field. The first id that finds nothing ends the lookup with a
 * NullPointerException that names it.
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
import com.weldaro.readbook.view.custom.ShapeView;

public final class DialogBottomLoginBinding implements ViewBinding {
  /**
   * Private reference to the root that getRoot returns. It is the same object as the public layout
   * field, since bind passes the one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDd;

  @NonNull
  public final AppCompatImageView ivDdGo;

  @NonNull
  public final AppCompatImageView ivPin;

  @NonNull
  public final AppCompatImageView ivPinGo;

  @NonNull
  public final AppCompatImageView ivSms;

  @NonNull
  public final AppCompatImageView ivSmsGo;

  @NonNull
  public final AppCompatImageView ivUnifiedIdAuth;

  @NonNull
  public final AppCompatImageView ivUnifiedIdAuthGo;

  /**
   * Not looked up by id: bind fills it with the root view itself. So it is never null once the
   * holder exists, and it is the same view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView tvBig;

  @NonNull
  public final AppCompatTextView tvDd;

  @NonNull
  public final AppCompatTextView tvPin;

  @NonNull
  public final AppCompatTextView tvSmall;

  @NonNull
  public final AppCompatTextView tvSms;

  @NonNull
  public final AppCompatTextView tvUnifiedIdAuth;

  @NonNull
  public final View vClose;

  @NonNull
  public final ShapeView vDd;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  @NonNull
  public final ShapeView vPin;

  @NonNull
  public final ShapeView vSms;

  @NonNull
  public final View vTitle;

  @NonNull
  public final ShapeView vUnifiedIdAuth;

  /**
   * Private, so only bind can create an instance, after every looked-up child has been found. The
   * arguments are stored with no further checks.
   */
  private DialogBottomLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivDd,
      @NonNull AppCompatImageView ivDdGo, @NonNull AppCompatImageView ivPin,
      @NonNull AppCompatImageView ivPinGo, @NonNull AppCompatImageView ivSms,
      @NonNull AppCompatImageView ivSmsGo, @NonNull AppCompatImageView ivUnifiedIdAuth,
      @NonNull AppCompatImageView ivUnifiedIdAuthGo, @NonNull ConstraintLayout layout,
      @NonNull AppCompatTextView tvBig, @NonNull AppCompatTextView tvDd,
      @NonNull AppCompatTextView tvPin, @NonNull AppCompatTextView tvSmall,
      @NonNull AppCompatTextView tvSms, @NonNull AppCompatTextView tvUnifiedIdAuth,
      @NonNull View vClose, @NonNull ShapeView vDd, @NonNull View vLine1, @NonNull View vLine2,
      @NonNull View vLine3, @NonNull View vLine4, @NonNull ShapeView vPin, @NonNull ShapeView vSms,
      @NonNull View vTitle, @NonNull ShapeView vUnifiedIdAuth) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDd = ivDd;
    this.ivDdGo = ivDdGo;
    this.ivPin = ivPin;
    this.ivPinGo = ivPinGo;
    this.ivSms = ivSms;
    this.ivSmsGo = ivSmsGo;
    this.ivUnifiedIdAuth = ivUnifiedIdAuth;
    this.ivUnifiedIdAuthGo = ivUnifiedIdAuthGo;
    this.layout = layout;
    this.tvBig = tvBig;
    this.tvDd = tvDd;
    this.tvPin = tvPin;
    this.tvSmall = tvSmall;
    this.tvSms = tvSms;
    this.tvUnifiedIdAuth = tvUnifiedIdAuth;
    this.vClose = vClose;
    this.vDd = vDd;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vPin = vPin;
    this.vSms = vSms;
    this.vTitle = vTitle;
    this.vUnifiedIdAuth = vUnifiedIdAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither attached nor given layout params
    // from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent, when given, only supplies layout params for the
    // root, and the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.dialog_bottom_login, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent. Calling with attachToParent true and parent
      // null throws at this call.
      parent.addView(root);
    }
    // Both paths, attached or not, end in the same id lookups.
    return bind(root);
  }

  @NonNull
  public static DialogBottomLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block works as an early exit. Each step records its id before searching, and a
    // null result breaks out with that id still set. Lookups after the first miss never run, so
    // only one missing view is reported per call. For example, with iv_close and iv_dd present but
    // iv_dd_go absent, id is R.id.iv_dd_go on exit.
    missingId: {
      id = R.id.iv_close;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this id but another class fails with ClassCastException rather
      // than with the missing-view error.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dd;
      AppCompatImageView ivDd = ViewBindings.findChildViewById(rootView, id);
      if (ivDd == null) {
        break missingId;
      }

      id = R.id.iv_dd_go;
      AppCompatImageView ivDdGo = ViewBindings.findChildViewById(rootView, id);
      if (ivDdGo == null) {
        break missingId;
      }

      id = R.id.iv_pin;
      AppCompatImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.iv_pin_go;
      AppCompatImageView ivPinGo = ViewBindings.findChildViewById(rootView, id);
      if (ivPinGo == null) {
        break missingId;
      }

      id = R.id.iv_sms;
      AppCompatImageView ivSms = ViewBindings.findChildViewById(rootView, id);
      if (ivSms == null) {
        break missingId;
      }

      id = R.id.iv_sms_go;
      AppCompatImageView ivSmsGo = ViewBindings.findChildViewById(rootView, id);
      if (ivSmsGo == null) {
        break missingId;
      }

      id = R.id.iv_unified_id_auth;
      AppCompatImageView ivUnifiedIdAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivUnifiedIdAuth == null) {
        break missingId;
      }

      id = R.id.iv_unified_id_auth_go;
      AppCompatImageView ivUnifiedIdAuthGo = ViewBindings.findChildViewById(rootView, id);
      if (ivUnifiedIdAuthGo == null) {
        break missingId;
      }

      // The root doubles as the layout field. This cast fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_big;
      AppCompatTextView tvBig = ViewBindings.findChildViewById(rootView, id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tv_dd;
      AppCompatTextView tvDd = ViewBindings.findChildViewById(rootView, id);
      if (tvDd == null) {
        break missingId;
      }

      id = R.id.tv_pin;
      AppCompatTextView tvPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      id = R.id.tv_small;
      AppCompatTextView tvSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      AppCompatTextView tvSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSms == null) {
        break missingId;
      }

      id = R.id.tv_unified_id_auth;
      AppCompatTextView tvUnifiedIdAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvUnifiedIdAuth == null) {
        break missingId;
      }

      // Declared as plain View, so any view class with id v_close is accepted here.
      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // Unlike vClose, this lookup needs a ShapeView, or a subclass of it, at v_dd.
      id = R.id.v_dd;
      ShapeView vDd = ViewBindings.findChildViewById(rootView, id);
      if (vDd == null) {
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

      id = R.id.v_line_3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.v_line_4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      id = R.id.v_pin;
      ShapeView vPin = ViewBindings.findChildViewById(rootView, id);
      if (vPin == null) {
        break missingId;
      }

      id = R.id.v_sms;
      ShapeView vSms = ViewBindings.findChildViewById(rootView, id);
      if (vSms == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      id = R.id.v_unified_id_auth;
      ShapeView vUnifiedIdAuth = ViewBindings.findChildViewById(rootView, id);
      if (vUnifiedIdAuth == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor,
      // where rootView and layout receive the same root object.
      return new DialogBottomLoginBinding((ConstraintLayout) rootView, ivClose, ivDd, ivDdGo, ivPin,
          ivPinGo, ivSms, ivSmsGo, ivUnifiedIdAuth, ivUnifiedIdAuthGo, layout, tvBig, tvDd, tvPin,
          tvSmall, tvSms, tvUnifiedIdAuth, vClose, vDd, vLine1, vLine2, vLine3, vLine4, vPin, vSms,
          vTitle, vUnifiedIdAuth);
    }
    // getResourceName maps the stored id to its resource name, which the message carries, so the
    // error tells which view was absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
