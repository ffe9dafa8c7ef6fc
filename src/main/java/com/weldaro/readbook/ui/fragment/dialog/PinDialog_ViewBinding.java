/*
 * Binds a PinDialog to its layout: the constructor fills the pin field with a SecurityCodeView and
 * attaches one click listener, and unbind clears both.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.SecurityCodeView;

/**
 * Binds the pin view and forwards clicks on the dialog view to onClick.
 */
public class PinDialog_ViewBinding implements Unbinder {
  private PinDialog target;

  /**
   * Held so unbind can remove the listener; the dialog itself has no field for this view.
   */
  private View dialogView;

  public PinDialog_ViewBinding(final PinDialog target, View source) {
    this.target = target;

    View view;
    target.pin = Utils.findRequiredViewAsType(source, R.id.pin, "field 'pin'", SecurityCodeView.class);
    view = Utils.findRequiredView(source, R.id.dialog, "method 'onClick'");
    dialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PinDialog target = this.target;
    // A repeat unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pin = null;

    dialogView.setOnClickListener(null);
    dialogView = null;
  }
}
