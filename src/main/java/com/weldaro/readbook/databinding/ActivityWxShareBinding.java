/*
 * Inflates or wraps the activity_wx_share layout and holds typed references to its views. There
 * are nineteen public view fields. Eighteen are descendants found by id, and layout is the root
 * itself. Both inflate overloads end in bind, which looks up each child in a fixed order and
 * throws as soon as one is missing. Only when all are found does bind pass every view to the
 * private constructor in one call. All fields are final, so a binding keeps the views found when
 * bind ran.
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

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private.
 */
public final class ActivityWxShareBinding implements ViewBinding {
  /**
   * Holds the same object as layout. It is kept private and exposed through getRoot with the
   * narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clWx;

  @NonNull
  public final ShapeImageView ivBg;

  @NonNull
  public final ShapeImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHy;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final ShapeImageView ivUser;

  @NonNull
  public final AppCompatImageView ivWx;

  @NonNull
  public final AppCompatImageView ivWxMoment;

  /**
   * Not a separate child: bind assigns the root view itself here, so layout and getRoot() return
   * one object.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView tvBook;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvUser;

  @NonNull
  public final AppCompatTextView tvWx;

  @NonNull
  public final AppCompatTextView tvWxMoment;

  /**
   * Declared as plain View, so any view class carrying the v_wx id satisfies the lookup without a
   * type mismatch.
   */
  @NonNull
  public final View vWx;

  @NonNull
  public final View vWxMoment;

  private ActivityWxShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clContent, @NonNull ConstraintLayout clWx,
      @NonNull ShapeImageView ivBg, @NonNull ShapeImageView ivClose, @NonNull AppCompatImageView ivHy,
      @NonNull AppCompatImageView ivQrCode, @NonNull ShapeImageView ivUser,
      @NonNull AppCompatImageView ivWx, @NonNull AppCompatImageView ivWxMoment,
      @NonNull ConstraintLayout layout, @NonNull AppCompatTextView tvBook,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvQuestion,
      @NonNull AppCompatTextView tvShare, @NonNull AppCompatTextView tvUser,
      @NonNull AppCompatTextView tvWx, @NonNull AppCompatTextView tvWxMoment, @NonNull View vWx,
      @NonNull View vWxMoment) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clWx = clWx;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivHy = ivHy;
    this.ivQrCode = ivQrCode;
    this.ivUser = ivUser;
    this.ivWx = ivWx;
    this.ivWxMoment = ivWxMoment;
    this.layout = layout;
    this.tvBook = tvBook;
    this.tvContent = tvContent;
    this.tvQuestion = tvQuestion;
    this.tvShare = tvShare;
    this.tvUser = tvUser;
    this.tvWx = tvWx;
    this.tvWxMoment = tvWxMoment;
    this.vWx = vWx;
    this.vWxMoment = vWxMoment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns ConstraintLayout rather than View, a covariant override that ViewBinding allows, so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityWxShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. The parent is still passed so the inflater can build
    // layout params matching it. Attaching by hand below means bind receives the layout's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_wx_share, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxShareBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Each failed lookup jumps straight to the throw while id still holds the id that failed.
    // Reaching the return means all eighteen lookups succeeded. Lookups run in the written order,
    // so if cl_content and iv_bg are both absent, the error names cl_content.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById searches beneath rootView and casts the match to the declared type. A
      // view with the right id but an incompatible class fails with ClassCastException, not with
      // the missing-view error.
      ShapeConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_wx;
      ConstraintLayout clWx = ViewBindings.findChildViewById(rootView, id);
      if (clWx == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ShapeImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ShapeImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_hy;
      AppCompatImageView ivHy = ViewBindings.findChildViewById(rootView, id);
      if (ivHy == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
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

      // The root is taken by cast rather than by lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here, after the first nine lookups have passed.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_book;
      AppCompatTextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_question;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_user;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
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

      // The same rootView is cast again for the private root field, so the root field and layout
      // hold one object.
      return new ActivityWxShareBinding((ConstraintLayout) rootView, clContent, clWx, ivBg, ivClose,
          ivHy, ivQrCode, ivUser, ivWx, ivWxMoment, layout, tvBook, tvContent, tvQuestion, tvShare,
          tvUser, tvWx, tvWxMoment, vWx, vWxMoment);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, for
    // example ending in id/tv_share when tv_share was the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException whose message ends with that resource name, so the trace
    // shows which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
