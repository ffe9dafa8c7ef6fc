/*
 * Wires the settings screen to its layout. The constructor fills nine activity fields, and six
 * views forward clicks through debounced listeners to the single onViewClicked handler. Three
 * clickable views (help feedback, change password, exit login) are also stored on the activity.
 * The top-left, clear-cache and about views are kept only in this binding's private fields, so
 * they can be detached later. A missing id makes construction throw, and the quoted field or
 * method text names the view in that error.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View vHelpFeedback;

  private View vChangePassword;

  private View btnExitLogin;

  private View vTopLeft;

  private View vClearCache;

  private View vAbout;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // With no explicit root, the decor view is searched, which requires the activity's layout to
    // be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    target.tvClearCacheS = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache_s, "field 'tvClearCacheS'", AppCompatTextView.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both places that depend on it.
    view = Utils.findRequiredView(source, R.id.v_help_feedback, "field 'vHelpFeedback' and method 'onViewClicked'");
    target.vHelpFeedback = view;
    vHelpFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAboutS = Utils.findRequiredViewAsType(source, R.id.tv_about_s, "field 'tvAboutS'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.v_change_password, "field 'vChangePassword' and method 'onViewClicked'");
    target.vChangePassword = view;
    vChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChangePassword = Utils.findRequiredViewAsType(source, R.id.tv_change_password, "field 'tvChangePassword'", AppCompatTextView.class);
    target.ivChangePassword = Utils.findRequiredViewAsType(source, R.id.iv_change_password, "field 'ivChangePassword'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit_login, "field 'btnExitLogin' and method 'onViewClicked'");
    // The button is found once as a plain View for the listener and the private field, then cast
    // separately for the typed activity field. A view of another class fails this cast and aborts
    // binding.
    target.btnExitLogin = Utils.castView(view, R.id.btn_exit_login, "field 'btnExitLogin'", AppCompatButton.class);
    btnExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The top-left control gets a listener but no activity field, so the private field holds the
    // only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
    vTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_clear_cache, "method 'onViewClicked'");
    vClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_about, "method 'onViewClicked'");
    vAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tvCenter = null;
    target.tvClearCacheS = null;
    target.vHelpFeedback = null;
    target.tvAboutS = null;
    target.vChangePassword = null;
    target.tvChangePassword = null;
    target.ivChangePassword = null;
    target.btnExitLogin = null;

    // Listeners are detached through the private references, because three of these views have no
    // activity field and the activity's fields were just nulled.
    vHelpFeedback.setOnClickListener(null);
    vHelpFeedback = null;
    vChangePassword.setOnClickListener(null);
    vChangePassword = null;
    btnExitLogin.setOnClickListener(null);
    btnExitLogin = null;
    vTopLeft.setOnClickListener(null);
    vTopLeft = null;
    vClearCache.setOnClickListener(null);
    vClearCache = null;
    vAbout.setOnClickListener(null);
    vAbout = null;
  }
}
