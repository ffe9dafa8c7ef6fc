/*
 * Connects BottomTakePhotoDialog's three rows to its onClick and disconnects them again. The
 * constructor finds each required view in source and attaches a DebouncingOnClickListener that
 * forwards to target.onClick. unbind clears target and every listener, and it may run only once.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class BottomTakePhotoDialog_ViewBinding implements Unbinder {
  private BottomTakePhotoDialog target;

  /**
   * The views are kept so that unbind can detach their listeners.
   */
  private View view7f09041f;

  private View view7f0903e6;

  private View view7f0903ce;

  public BottomTakePhotoDialog_ViewBinding(final BottomTakePhotoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id; the string names what needed the view, for
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onClick'");
    view7f09041f = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gallery, "method 'onClick'");
    view7f0903e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0903ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09041f.setOnClickListener(null);
    view7f09041f = null;
    view7f0903e6.setOnClickListener(null);
    view7f0903e6 = null;
    view7f0903ce.setOnClickListener(null);
    view7f0903ce = null;
  }
}
