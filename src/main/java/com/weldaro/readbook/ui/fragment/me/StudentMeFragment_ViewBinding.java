/*
 * Wires the student profile layout into StudentMeFragment. The constructor looks up each required
 * view in the inflated source by resource id, stores typed references in the fragment's fields,
 * and attaches click listeners to eight views. All eight listeners forward to the single
 * target.onViewClicked(View), so that method must tell the clicks apart by the view it receives,
 * for example by its id. The binder also keeps each clickable view in a private field so that
 * unbind() can detach its listener later. The fragment must call unbind() exactly once, and after
 * that its view fields are null.
 */
package com.weldaro.readbook.ui.fragment.me;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class StudentMeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind() sets it to null, and that null is how a second unbind() call is
   * detected.
   */
  private StudentMeFragment target;

  /**
   * Kept only so unbind() can remove the click listener; the fragment's own ivUser field is
   * cleared separately.
   */
  private View ivUserView;

  private View tvAuthView;

  private View ivAuthView;

  private View clMyClassView;

  /**
   * The settings, notification, personal and growing-space views are bound for clicks only, so
   * these private fields are the only references used to clear their listeners.
   */
  private View vSettingsView;

  private View vNotificationView;

  private View vPersonalView;

  private View clGrowingSpaceView;

  public StudentMeFragment_ViewBinding(final StudentMeFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once, then cast into its fragment
    // field and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view is not of the requested class, so a layout change fails here
    // rather than as a later NullPointerException.
    target.clMine = Utils.findRequiredViewAsType(source, R.id.cl_mine, "field 'clMine'", ConstraintLayout.class);
    target.vBg1 = Utils.findRequiredView(source, R.id.v_bg_1, "field 'vBg1'");
    target.vBg2 = Utils.findRequiredView(source, R.id.v_bg_2, "field 'vBg2'");
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.iv_notification, "field 'ivNotification'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", AppCompatImageView.class);
    ivUserView = view;
    // DebouncingOnClickListener drops a click that arrives before the previously accepted click
    // has been released on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", AppCompatTextView.class);
    target.tvSchoolGradeClass = Utils.findRequiredViewAsType(source, R.id.tv_school_grade_class, "field 'tvSchoolGradeClass'", AppCompatTextView.class);
    target.tvAuthState = Utils.findRequiredViewAsType(source, R.id.tv_auth_state, "field 'tvAuthState'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onViewClicked'");
    target.tvAuth = Utils.castView(view, R.id.tv_auth, "field 'tvAuth'", AppCompatTextView.class);
    tvAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auth, "field 'ivAuth' and method 'onViewClicked'");
    target.ivAuth = Utils.castView(view, R.id.iv_auth, "field 'ivAuth'", AppCompatImageView.class);
    ivAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_my_class, "field 'clMyClass' and method 'onViewClicked'");
    target.clMyClass = Utils.castView(view, R.id.cl_my_class, "field 'clMyClass'", ConstraintLayout.class);
    clMyClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v_settings has no fragment field; its description names only the method, so a missing-view
    // error mentions onViewClicked.
    view = Utils.findRequiredView(source, R.id.v_settings, "method 'onViewClicked'");
    vSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_notification, "method 'onViewClicked'");
    vNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_personal, "method 'onViewClicked'");
    vPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_growing_space, "method 'onViewClicked'");
    clGrowingSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentMeFragment target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the view hierarchy be collected, and any later use of
    // these fields fails on null instead of touching a destroyed view.
    target.clMine = null;
    target.vBg1 = null;
    target.vBg2 = null;
    target.ivNotification = null;
    target.ivUser = null;
    target.tvUser = null;
    target.tvSchoolGradeClass = null;
    target.tvAuthState = null;
    target.tvAuth = null;
    target.ivAuth = null;
    target.tvSize = null;
    target.clMyClass = null;

    // The anonymous listeners hold the fragment, so removing them breaks the reference from each
    // view back to the fragment.
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    tvAuthView.setOnClickListener(null);
    tvAuthView = null;
    ivAuthView.setOnClickListener(null);
    ivAuthView = null;
    clMyClassView.setOnClickListener(null);
    clMyClassView = null;
    vSettingsView.setOnClickListener(null);
    vSettingsView = null;
    vNotificationView.setOnClickListener(null);
    vNotificationView = null;
    vPersonalView.setOnClickListener(null);
    vPersonalView = null;
    clGrowingSpaceView.setOnClickListener(null);
    clGrowingSpaceView = null;
  }
}
