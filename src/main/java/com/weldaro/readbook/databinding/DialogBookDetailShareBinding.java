/*
 * Wraps the dialog_book_detail_share layout and exposes nineteen public view fields. dialog is the
 * root itself; the other eighteen are required descendants found by id, one of them the imported
 * ShadowLayout. bind checks the views one at a time in a fixed order and jumps to a single throw
 * on the first null. Otherwise it hands all of them to the private constructor. Fields are final,
 * so the references never change after bind returns.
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
import com.lihang.ShadowLayout;

/**
 * Instances come only from bind, directly or through either inflate overload, since the
 * constructor is private.
 */
public final class DialogBookDetailShareBinding implements ViewBinding {
  /**
   * Holds the same object as dialog. getRoot exposes it with the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clShare;

  /**
   * Not a child lookup: bind casts the root view into this field.
   */
  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final ShapeImageView ivBook;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final ShapeImageView ivUser;

  @NonNull
  public final AppCompatImageView ivWx;

  @NonNull
  public final AppCompatImageView ivWxMoment;

  /**
   * The lookup casts to the imported ShadowLayout, so the view with the sl_book id must be that
   * class or a subclass, or ClassCastException results.
   */
  @NonNull
  public final ShadowLayout slBook;

  @NonNull
  public final AppCompatTextView tvBook;

  @NonNull
  public final AppCompatTextView tvBookPlaceHolder;

  @NonNull
  public final AppCompatTextView tvBottom;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvUser;

  @NonNull
  public final AppCompatTextView tvUserS;

  @NonNull
  public final AppCompatTextView tvWx;

  @NonNull
  public final AppCompatTextView tvWxMoment;

  /**
   * Typed as plain View, so the v_wx lookup accepts a view of any class.
   */
  @NonNull
  public final View vWx;

  @NonNull
  public final View vWxMoment;

  /**
   * Every argument has passed bind's null checks before this runs.
   */
  private DialogBookDetailShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clBottom, @NonNull ConstraintLayout clShare,
      @NonNull ConstraintLayout dialog, @NonNull ShapeImageView ivBook,
      @NonNull AppCompatImageView ivShare, @NonNull ShapeImageView ivUser,
      @NonNull AppCompatImageView ivWx, @NonNull AppCompatImageView ivWxMoment,
      @NonNull ShadowLayout slBook, @NonNull AppCompatTextView tvBook,
      @NonNull AppCompatTextView tvBookPlaceHolder, @NonNull AppCompatTextView tvBottom,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvUser,
      @NonNull AppCompatTextView tvUserS, @NonNull AppCompatTextView tvWx,
      @NonNull AppCompatTextView tvWxMoment, @NonNull View vWx, @NonNull View vWxMoment) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clShare = clShare;
    this.dialog = dialog;
    this.ivBook = ivBook;
    this.ivShare = ivShare;
    this.ivUser = ivUser;
    this.ivWx = ivWx;
    this.ivWxMoment = ivWxMoment;
    this.slBook = slBook;
    this.tvBook = tvBook;
    this.tvBookPlaceHolder = tvBookPlaceHolder;
    this.tvBottom = tvBottom;
    this.tvDesc = tvDesc;
    this.tvUser = tvUser;
    this.tvUserS = tvUserS;
    this.tvWx = tvWx;
    this.tvWxMoment = tvWxMoment;
    this.vWx = vWx;
    this.vWxMoment = vWxMoment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned as ConstraintLayout, a covariant override of ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static DialogBookDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookDetailShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, while the parent, if any, still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_book_detail_share, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookDetailShareBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so on a break it names the view that was missing. With
    // tv_desc and v_wx both absent, tv_desc is reported because it is checked first.
    missingId: {
      id = R.id.cl_bottom;
      // findChildViewById searches beneath rootView and casts to the declared type. A wrong class
      // raises ClassCastException instead of the missing-view error.
      ShapeConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_share;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      // This cast runs only after cl_bottom and cl_share were found, so a wrong root class is
      // reported after those two lookups.
      ConstraintLayout dialog = (ConstraintLayout) rootView;

      id = R.id.iv_book;
      ShapeImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ShapeImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      AppCompatImageView ivWx = ViewBindings.findChildViewById(rootView, id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.iv_wx_moment;
      AppCompatImageView ivWxMoment = ViewBindings.findChildViewById(rootView, id);
      if (ivWxMoment == null) {
        break missingId;
      }

      id = R.id.sl_book;
      // Found the same way as the app's own views. A missing sl_book breaks out with its id like
      // any other.
      ShadowLayout slBook = ViewBindings.findChildViewById(rootView, id);
      if (slBook == null) {
        break missingId;
      }

      id = R.id.tv_book;
      AppCompatTextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_book_place_holder;
      AppCompatTextView tvBookPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvBookPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      AppCompatTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_user;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_user_s;
      AppCompatTextView tvUserS = ViewBindings.findChildViewById(rootView, id);
      if (tvUserS == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      AppCompatTextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      id = R.id.tv_wx_moment;
      AppCompatTextView tvWxMoment = ViewBindings.findChildViewById(rootView, id);
      if (tvWxMoment == null) {
        break missingId;
      }

      id = R.id.v_wx;
      View vWx = ViewBindings.findChildViewById(rootView, id);
      if (vWx == null) {
        break missingId;
      }

      id = R.id.v_wx_moment;
      View vWxMoment = ViewBindings.findChildViewById(rootView, id);
      if (vWxMoment == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share the AppCompatTextView
      // type, so two swapped ones would still compile but bind the wrong views.
      return new DialogBookDetailShareBinding((ConstraintLayout) rootView, clBottom, clShare,
          dialog, ivBook, ivShare, ivUser, ivWx, ivWxMoment, slBook, tvBook, tvBookPlaceHolder,
          tvBottom, tvDesc, tvUser, tvUserS, tvWx, tvWxMoment, vWx, vWxMoment);
    }
    // Converts the failing id to its full resource name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException carrying that name, so callers see which required view the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
