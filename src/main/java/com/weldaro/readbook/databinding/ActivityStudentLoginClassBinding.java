/*
 * Ties the views of the activity_student_login_class layout, including an edit text, text views, a
 * ShapeButton, a ShapeView and an included top layout, to typed fields. Instances come from
 * inflate or bind. bind checks each required id in order, wraps top in LayoutTopBinding, and
 * throws naming the first missing id. The layout field is the root itself, so it and getRoot refer
 * to the same view.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeButton;
import com.weldaro.readbook.view.custom.ShapeView;

/**
 * Final fields set once by the private constructor; the static methods are the only way to get an
 * instance.
 */
@SuppressWarnings("all")
public final class ActivityStudentLoginClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnNext;

  /**
   * A child container found by id, distinct from layout, which is the root.
   */
  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final AppCompatImageView ivAccount;

  /**
   * The root itself, cast in bind, not a separate child.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Binding of the included top layout, not the raw view.
   */
  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final AppCompatTextView tvAccountError;

  @NonNull
  public final AppCompatTextView tvBig;

  @NonNull
  public final AppCompatTextView tvSmall;

  @NonNull
  public final ShapeView vAccountLine;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vTitle;

  /**
   * Stores the references bind collected; no checking happens here.
   */
  private ActivityStudentLoginClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnNext, @NonNull ConstraintLayout clAccount,
      @NonNull AppCompatEditText etAccount, @NonNull AppCompatImageView ivAccount,
      @NonNull ConstraintLayout layout, @NonNull LayoutTopBinding top,
      @NonNull AppCompatTextView tvAccountError, @NonNull AppCompatTextView tvBig,
      @NonNull AppCompatTextView tvSmall, @NonNull ShapeView vAccountLine, @NonNull View vLine,
      @NonNull View vTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clAccount = clAccount;
    this.etAccount = etAccount;
    this.ivAccount = ivAccount;
    this.layout = layout;
    this.top = top;
    this.tvAccountError = tvAccountError;
    this.tvBig = tvBig;
    this.tvSmall = tvSmall;
    this.vAccountLine = vAccountLine;
    this.vLine = vLine;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentLoginClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentLoginClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout parameters; addView attaches
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_student_login_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing id, so later ids are never looked up. Example: if btn_next and
   * cl_account exist but et_account does not, id ends as R.id.et_account, the root cast for layout
   * never runs, and the message names et_account.
   */
  @NonNull
  public static ActivityStudentLoginClassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.btn_next;
      ShapeButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_account;
      ConstraintLayout clAccount = ViewBindings.findChildViewById(rootView, id);
      if (clAccount == null) {
        break missingId;
      }

      id = R.id.et_account;
      AppCompatEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.iv_account;
      AppCompatImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      // Cast before top and the later ids are checked, so a root of another type throws
      // ClassCastException here even if some later views are also missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Wrapped right after its null check; the constructor gets the wrapper.
      LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

      id = R.id.tv_account_error;
      AppCompatTextView tvAccountError = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountError == null) {
        break missingId;
      }

      id = R.id.tv_big;
      AppCompatTextView tvBig = ViewBindings.findChildViewById(rootView, id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tv_small;
      AppCompatTextView tvSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }

      id = R.id.v_account_line;
      ShapeView vAccountLine = ViewBindings.findChildViewById(rootView, id);
      if (vAccountLine == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already stored in layout.
      return new ActivityStudentLoginClassBinding((ConstraintLayout) rootView, btnNext, clAccount,
          etAccount, ivAccount, layout, binding_top, tvAccountError, tvBig, tvSmall, vAccountLine,
          vLine, vTitle);
    }
    // id was set before each break, so it names the failed lookup; getResourceName makes it
    // readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
