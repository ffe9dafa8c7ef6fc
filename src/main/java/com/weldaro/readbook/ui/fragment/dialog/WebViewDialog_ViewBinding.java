/*
 * Fills WebViewDialog's layout, tb and tvBack fields from source and routes clicks on tv_back and
 * v_back to onViewClicked through debouncing listeners. unbind nulls those fields and listeners,
 * and it throws if called twice.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.widget.IconFontTextview;

public class WebViewDialog_ViewBinding implements Unbinder {
  private WebViewDialog target;

  private View view7f0903c5;

  private View view7f090471;

  public WebViewDialog_ViewBinding(final WebViewDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType requires the id and also checks the view's class, failing with the
    // field name in the message.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    // tv_back is both a field and a click target, so it is found once, then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconFontTextview.class);
    view7f0903c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_back, "method 'onViewClicked'");
    view7f090471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the target's fields be cleared after this.target is nulled.
    WebViewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.tb = null;
    target.tvBack = null;

    view7f0903c5.setOnClickListener(null);
    view7f0903c5 = null;
    view7f090471.setOnClickListener(null);
    view7f090471 = null;
  }
}
