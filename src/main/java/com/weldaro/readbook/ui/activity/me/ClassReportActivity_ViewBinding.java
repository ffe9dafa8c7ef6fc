/*
 * Binds the views of a ClassReportActivity layout to the activity's fields and sends their clicks
 * to the activity. The constructor looks up each required view by id under a source view and casts
 * it to the field's type. It stores each view on the activity and attaches a debounced click
 * listener to three views, each forwarding to onViewClicked. unbind undoes this by clearing the
 * activity's fields and detaching the listeners. It may run only once per binding.
 */
package com.weldaro.readbook.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class ClassReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and a null value marks the bindings as already
   * cleared.
   */
  private ClassReportActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners even after the activity's
   * own fields are nulled.
   */
  private View viewTop;

  private View viewNetError;

  private View viewTopLeft;

  @UiThread
  public ClassReportActivity_ViewBinding(ClassReportActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set;
    // otherwise each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassReportActivity_ViewBinding(final ClassReportActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message when the id is missing; findRequiredView
    // fails instead of returning null.
    view = Utils.findRequiredView(source, R.id.top, "field 'top' and method 'onViewClicked'");
    // One lookup serves both the typed field and the listener below; castView fails if the view is
    // not a ConstraintLayout.
    target.top = Utils.castView(view, R.id.top, "field 'top'", ConstraintLayout.class);
    viewTop = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onViewClicked and pass the clicked view, so the
        // activity can tell them apart by its id.
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", AppCompatImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_net_error, "field 'clNetError' and method 'onViewClicked'");
    target.clNetError = Utils.castView(view, R.id.layout_net_error, "field 'clNetError'", ConstraintLayout.class);
    viewNetError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // v_top_left gets only a click handler and no activity field, so viewTopLeft is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
    viewTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassReportActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity stop holding its views after unbinding.
    target.top = null;
    target.tvCenter = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.layout = null;
    target.clNetError = null;

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // activity reachable.
    viewTop.setOnClickListener(null);
    viewTop = null;
    viewNetError.setOnClickListener(null);
    viewNetError = null;
    viewTopLeft.setOnClickListener(null);
    viewTopLeft = null;
  }
}
