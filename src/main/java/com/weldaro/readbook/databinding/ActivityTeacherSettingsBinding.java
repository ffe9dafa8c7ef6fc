/*
 * Gives typed access to the views of the activity_teacher_settings layout, so callers don't have
 * to look each one up themselves. Either inflate overload builds the view tree and passes its root
 * to bind. bind resolves each required id once, wraps the included top bar in its own
 * LayoutTopNewBinding and hands all results to the private constructor, which stores them in final
 * fields. A binding therefore belongs to exactly one inflated tree. If any id is absent, binding
 * stops with an exception and no object with a null field is ever produced.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeButton;
import com.weldaro.readbook.view.custom.ShapeImageView;

public final class ActivityTeacherSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnExitLogin;

  @NonNull
  public final ConstraintLayout clMine;

  @NonNull
  public final AppCompatImageView ivHelpFeedback;

  @NonNull
  public final ShapeImageView ivUser;

  /**
   * This is a nested binding built from the included top bar, not a raw view, so the bar's
   * children are reached through it.
   */
  @NonNull
  public final LayoutTopNewBinding layoutTop;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final AppCompatTextView tvAbout;

  @NonNull
  public final AppCompatTextView tvAboutS;

  @NonNull
  public final AppCompatTextView tvClearCache;

  @NonNull
  public final AppCompatTextView tvClearCacheS;

  @NonNull
  public final AppCompatTextView tvHelpFeedback;

  @NonNull
  public final AppCompatTextView tvSchool;

  @NonNull
  public final AppCompatTextView tvUser;

  @NonNull
  public final View vAbout;

  @NonNull
  public final View vBg1;

  @NonNull
  public final View vBg2;

  @NonNull
  public final View vClearCache;

  @NonNull
  public final View vHelpFeedback;

  private ActivityTeacherSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnExitLogin, @NonNull ConstraintLayout clMine,
      @NonNull AppCompatImageView ivHelpFeedback, @NonNull ShapeImageView ivUser,
      @NonNull LayoutTopNewBinding layoutTop, @NonNull LinearLayout llMine,
      @NonNull AppCompatTextView tvAbout, @NonNull AppCompatTextView tvAboutS,
      @NonNull AppCompatTextView tvClearCache, @NonNull AppCompatTextView tvClearCacheS,
      @NonNull AppCompatTextView tvHelpFeedback, @NonNull AppCompatTextView tvSchool,
      @NonNull AppCompatTextView tvUser, @NonNull View vAbout, @NonNull View vBg1,
      @NonNull View vBg2, @NonNull View vClearCache, @NonNull View vHelpFeedback) {
    this.rootView = rootView;
    this.btnExitLogin = btnExitLogin;
    this.clMine = clMine;
    this.ivHelpFeedback = ivHelpFeedback;
    this.ivUser = ivUser;
    this.layoutTop = layoutTop;
    this.llMine = llMine;
    this.tvAbout = tvAbout;
    this.tvAboutS = tvAboutS;
    this.tvClearCache = tvClearCache;
    this.tvClearCacheS = tvClearCacheS;
    this.tvHelpFeedback = tvHelpFeedback;
    this.tvSchool = tvSchool;
    this.tvUser = tvUser;
    this.vAbout = vAbout;
    this.vBg1 = vBg1;
    this.vBg2 = vBg2;
    this.vClearCache = vClearCache;
    this.vHelpFeedback = vHelpFeedback;
  }

  /**
   * Returns the view tree's top, which callers use when they need the whole layout as one view
   * rather than a single child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout parameters are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, which is what bind needs. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_teacher_settings, parent, false);
    if (attachToParent) {
      // The parent may be null only when attachToParent is false. Otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching. A failed lookup breaks out of this labeled
    // block with id still naming the view that was not found.
    missingId: {
      id = R.id.btn_exit_login;
      ShapeButton btnExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnExitLogin == null) {
        break missingId;
      }

      id = R.id.cl_mine;
      ConstraintLayout clMine = ViewBindings.findChildViewById(rootView, id);
      if (clMine == null) {
        break missingId;
      }

      id = R.id.iv_help_feedback;
      AppCompatImageView ivHelpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpFeedback == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ShapeImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // layout_top is an included layout, so its root is bound on its own. That inner bind can
      // itself throw if the include lacks one of its children.
      LayoutTopNewBinding binding_layoutTop = LayoutTopNewBinding.bind(layoutTop);

      id = R.id.ll_mine;
      LinearLayout llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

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

      id = R.id.tv_school;
      AppCompatTextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_user;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.v_about;
      View vAbout = ViewBindings.findChildViewById(rootView, id);
      if (vAbout == null) {
        break missingId;
      }

      id = R.id.v_bg_1;
      View vBg1 = ViewBindings.findChildViewById(rootView, id);
      if (vBg1 == null) {
        break missingId;
      }

      id = R.id.v_bg_2;
      View vBg2 = ViewBindings.findChildViewById(rootView, id);
      if (vBg2 == null) {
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

      // The cast assumes the tree's root is a ConstraintLayout. Binding a tree with a different
      // root fails here with ClassCastException, even after every child was found.
      return new ActivityTeacherSettingsBinding((ConstraintLayout) rootView, btnExitLogin, clMine,
          ivHelpFeedback, ivUser, binding_layoutTop, llMine, tvAbout, tvAboutS, tvClearCache,
          tvClearCacheS, tvHelpFeedback, tvSchool, tvUser, vAbout, vBg1, vBg2, vClearCache,
          vHelpFeedback);
    }
    // This is reached only through a break. It turns the numeric id into its resource name so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
