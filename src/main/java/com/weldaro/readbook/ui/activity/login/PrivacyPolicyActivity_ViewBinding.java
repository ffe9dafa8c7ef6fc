/*
 * Binds PrivacyPolicyActivity's header, title text, tab layout and pager by id, and forwards
 * top-left clicks to onViewClicked. The top-left view is not exposed to the activity; this object
 * keeps it only to undo the listener. After unbind the activity's fields are null and must not be
 * used, and a second unbind throws.
 */
package com.weldaro.readbook.ui.activity.login;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  private View vTopLeft;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
    this.target = target;

    View view;
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    // This TabLayout is the design support one, unlike the Material TabLayout bound in
    // HomeActivity.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
    vTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tvCenter = null;
    target.tl = null;
    target.vp = null;

    // The listener is cleared before the reference is dropped, since once vTopLeft is null the
    // view can no longer be reached from here.
    vTopLeft.setOnClickListener(null);
    vTopLeft = null;
  }
}
