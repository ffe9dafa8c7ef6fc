/*
 * Binds the dialog_wx_share layout, exposing two AppCompatImageView fields and two plain View
 * fields whose ids pair up, iv_wx with v_wx and iv_wx_moment with v_wx_moment, while the root
 * ConstraintLayout is reachable only through getRoot. inflate creates the views and calls bind,
 * which looks up the four children in turn and throws on the first absent one.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;

public final class DialogWxShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivWx;

  @NonNull
  public final AppCompatImageView ivWxMoment;

  @NonNull
  public final View vWx;

  @NonNull
  public final View vWxMoment;

  /**
   * No public field aliases the root here, so callers reach it only through getRoot.
   */
  private DialogWxShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivWx, @NonNull AppCompatImageView ivWxMoment, @NonNull View vWx,
      @NonNull View vWxMoment) {
    this.rootView = rootView;
    this.ivWx = ivWx;
    this.ivWxMoment = ivWxMoment;
    this.vWx = vWx;
    this.vWxMoment = vWxMoment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWxShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWxShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params during inflation; attaching, if requested,
    // follows via addView and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_wx_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWxShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run iv_wx, iv_wx_moment, v_wx, v_wx_moment; the first null stores its id and
      // breaks to the throw, so later ids are never searched.
      AppCompatImageView ivWx = ViewBindings.findChildViewById(rootView, R.id.iv_wx);
      if (ivWx == null) {
        id = R.id.iv_wx;
        break missingId;
      }
      AppCompatImageView ivWxMoment = ViewBindings.findChildViewById(rootView, R.id.iv_wx_moment);
      if (ivWxMoment == null) {
        id = R.id.iv_wx_moment;
        break missingId;
      }
      // The v_ views are typed as plain View, so only their presence is checked, not their class.
      View vWx = ViewBindings.findChildViewById(rootView, R.id.v_wx);
      if (vWx == null) {
        id = R.id.v_wx;
        break missingId;
      }
      View vWxMoment = ViewBindings.findChildViewById(rootView, R.id.v_wx_moment);
      if (vWxMoment == null) {
        id = R.id.v_wx_moment;
        break missingId;
      }
      // The root cast comes last, after every child lookup has succeeded; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new DialogWxShareBinding((ConstraintLayout) rootView, ivWx, ivWxMoment, vWx,
          vWxMoment);
    }
    // Reached only via a break, so id names exactly one missing view, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
