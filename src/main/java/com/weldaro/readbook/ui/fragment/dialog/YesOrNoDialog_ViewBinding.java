/*
 * Binds YesOrNoDialog's tvMsg text view and forwards clicks on tv_no and tv_yes to its onClick
 * through debouncing listeners. unbind may be called only once; it nulls tvMsg, both listeners and
 * the stored views.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class YesOrNoDialog_ViewBinding implements Unbinder {
  private YesOrNoDialog target;

  private View view7f0903f5;

  private View view7f090431;

  public YesOrNoDialog_ViewBinding(final YesOrNoDialog target, View source) {
    this.target = target;

    View view;
    // The view must be an AppCompatTextView from the support-library package imported here, or the
    // lookup fails.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no, "method 'onClick'");
    view7f0903f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both buttons share one onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onClick'");
    view7f090431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YesOrNoDialog target = this.target;
    // Throws on a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;

    view7f0903f5.setOnClickListener(null);
    view7f0903f5 = null;
    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
