/*
 * Wires four share views of a WxShareDialog to its onViewClicked: the constructor finds each view
 * by id and attaches a debounced click listener, and unbind removes all four. No views are stored
 * on the dialog itself, so unbind only clears listeners and this binding's own references.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class WxShareDialog_ViewBinding implements Unbinder {
  private WxShareDialog target;

  /**
   * The paired v_ and iv_ views each get their own listener, but all four call the same
   * onViewClicked with the view that was clicked.
   */
  private View vWxView;
  private View ivWxView;
  private View vWxMomentView;
  private View ivWxMomentView;

  public WxShareDialog_ViewBinding(final WxShareDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_wx, "method 'onViewClicked'");
    vWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onViewClicked'");
    ivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_wx_moment, "method 'onViewClicked'");
    vWxMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_moment, "method 'onViewClicked'");
    ivWxMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WxShareDialog target = this.target;
    // Without this guard, a second call would fail on the view fields, which the first call sets
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    vWxView.setOnClickListener(null);
    vWxView = null;
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    vWxMomentView.setOnClickListener(null);
    vWxMomentView = null;
    ivWxMomentView.setOnClickListener(null);
    ivWxMomentView = null;
  }
}
