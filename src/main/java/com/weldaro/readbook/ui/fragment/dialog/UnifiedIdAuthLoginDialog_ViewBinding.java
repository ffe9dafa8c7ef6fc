/*
 * Binds an UnifiedIdAuthLoginDialog to its layout: three views go into the dialog's fields, and
 * the network-error view also gets a debounced click listener that calls onViewClicked. unbind
 * clears the fields and the listener, and a second call throws.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class UnifiedIdAuthLoginDialog_ViewBinding implements Unbinder {
  private UnifiedIdAuthLoginDialog target;

  private View layoutNetErrorView;

  public UnifiedIdAuthLoginDialog_ViewBinding(final UnifiedIdAuthLoginDialog target, View source) {
    this.target = target;

    View view;
    target.tvIng = Utils.findRequiredViewAsType(source, R.id.tv_ing, "field 'tvIng'", AppCompatTextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // One lookup serves both the clNetError field and the listener; castView then checks that the
    // found view is a ConstraintLayout and throws if it is not.
    view = Utils.findRequiredView(source, R.id.layout_net_error, "field 'clNetError' and method 'onViewClicked'");
    target.clNetError = Utils.castView(view, R.id.layout_net_error, "field 'clNetError'", ConstraintLayout.class);
    layoutNetErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UnifiedIdAuthLoginDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIng = null;
    target.layout = null;
    target.clNetError = null;

    // Detaching the listener releases the dialog captured by the anonymous listener.
    layoutNetErrorView.setOnClickListener(null);
    layoutNetErrorView = null;
  }
}
