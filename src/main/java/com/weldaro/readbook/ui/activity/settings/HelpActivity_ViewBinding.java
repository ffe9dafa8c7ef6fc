/*
 * Binds HelpActivity's header, title and content text from a root view, and sends taps on the
 * top-left area to onViewClicked. The constructor does all of this at once. unbind may be called
 * only once; it nulls the four activity fields and removes the single listener.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View vTopLeftViewRef;

  public HelpActivity_ViewBinding(HelpActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);

    // The top-left area has no activity field; vTopLeftViewRef is kept only so unbind can detach
    // its listener.
    View viewScope0 = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
    vTopLeftViewRef = viewScope0;
    // Debounced: a tap delivered here suppresses further debounced taps until the main thread runs
    // the re-enable step posted by that tap.
    viewScope0.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A repeated call throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tvCenter = null;
    target.tvTitle = null;
    target.tvContent = null;

    vTopLeftViewRef.setOnClickListener(null);
    vTopLeftViewRef = null;
  }
}
