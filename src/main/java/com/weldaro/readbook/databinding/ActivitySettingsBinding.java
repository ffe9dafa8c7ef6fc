/*
 * Maps the views of the activity_settings layout to typed fields. Both inflate overloads end in
 * bind, which finds each required child by id in a fixed order, wraps the included top layout in a
 * LayoutTopBinding, and passes everything to the private constructor. A layout missing any listed
 * id fails in bind instead of producing a partial object, and the finished object holds only final
 * references.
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
import com.weldaro.readbook.view.custom.ShapeButton;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the private
 * constructor leaves the static methods as the only way to get an instance.
 */
@SuppressWarnings("all")
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the View given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnExitLogin;

  @NonNull
  public final AppCompatImageView ivChangePassword;

  @NonNull
  public final AppCompatImageView ivHelpFeedback;

  /**
   * Holds the binding of the included top layout rather than its raw container view, so views
   * inside it are reached through LayoutTopBinding.
   */
  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final AppCompatTextView tvAbout;

  @NonNull
  public final AppCompatTextView tvAboutS;

  @NonNull
  public final AppCompatTextView tvChangePassword;

  @NonNull
  public final AppCompatTextView tvClearCache;

  @NonNull
  public final AppCompatTextView tvClearCacheS;

  @NonNull
  public final AppCompatTextView tvHelpFeedback;

  @NonNull
  public final View vAbout;

  @NonNull
  public final View vChangePassword;

  @NonNull
  public final View vClearCache;

  @NonNull
  public final View vHelpFeedback;

  /**
   * Called only from bind after every lookup passed; it stores the references as given and checks
   * nothing itself.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnExitLogin, @NonNull AppCompatImageView ivChangePassword,
      @NonNull AppCompatImageView ivHelpFeedback, @NonNull LayoutTopBinding top,
      @NonNull AppCompatTextView tvAbout, @NonNull AppCompatTextView tvAboutS,
      @NonNull AppCompatTextView tvChangePassword, @NonNull AppCompatTextView tvClearCache,
      @NonNull AppCompatTextView tvClearCacheS, @NonNull AppCompatTextView tvHelpFeedback,
      @NonNull View vAbout, @NonNull View vChangePassword, @NonNull View vClearCache,
      @NonNull View vHelpFeedback) {
    this.rootView = rootView;
    this.btnExitLogin = btnExitLogin;
    this.ivChangePassword = ivChangePassword;
    this.ivHelpFeedback = ivHelpFeedback;
    this.top = top;
    this.tvAbout = tvAbout;
    this.tvAboutS = tvAboutS;
    this.tvChangePassword = tvChangePassword;
    this.tvClearCache = tvClearCache;
    this.tvClearCacheS = tvClearCacheS;
    this.tvHelpFeedback = tvHelpFeedback;
    this.vAbout = vAbout;
    this.vChangePassword = vChangePassword;
    this.vClearCache = vClearCache;
    this.vHelpFeedback = vHelpFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root has no container to resolve its layout parameters against
   * and is never attached.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: the parent, if any, only supplies layout parameters here, and
    // attaching is left to addView; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so if a view is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Checks the required ids in field order and stops at the first absent one, so later ids are
   * never looked up. Example: with btn_exit_login and both image views present but no view with id
   * top, id still equals R.id.top at the break and the exception names that id.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.btn_exit_login;
      ShapeButton btnExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnExitLogin == null) {
        break missingId;
      }

      id = R.id.iv_change_password;
      AppCompatImageView ivChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePassword == null) {
        break missingId;
      }

      id = R.id.iv_help_feedback;
      AppCompatImageView ivHelpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpFeedback == null) {
        break missingId;
      }

      // The included layout's container is fetched as a plain View, since only the binding built
      // from it is stored.
      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

      id = R.id.tv_about;
      AppCompatTextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_about_s;
      AppCompatTextView tvAboutS = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutS == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      AppCompatTextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      AppCompatTextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache_s;
      AppCompatTextView tvClearCacheS = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCacheS == null) {
        break missingId;
      }

      id = R.id.tv_help_feedback;
      AppCompatTextView tvHelpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpFeedback == null) {
        break missingId;
      }

      id = R.id.v_about;
      View vAbout = ViewBindings.findChildViewById(rootView, id);
      if (vAbout == null) {
        break missingId;
      }

      id = R.id.v_change_password;
      View vChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (vChangePassword == null) {
        break missingId;
      }

      id = R.id.v_clear_cache;
      View vClearCache = ViewBindings.findChildViewById(rootView, id);
      if (vClearCache == null) {
        break missingId;
      }

      id = R.id.v_help_feedback;
      View vHelpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (vHelpFeedback == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, btnExitLogin,
          ivChangePassword, ivHelpFeedback, binding_top, tvAbout, tvAboutS, tvChangePassword,
          tvClearCache, tvClearCacheS, tvHelpFeedback, vAbout, vChangePassword, vClearCache,
          vHelpFeedback);
    }
    // id was set before every break, so it always holds the id whose lookup failed;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
