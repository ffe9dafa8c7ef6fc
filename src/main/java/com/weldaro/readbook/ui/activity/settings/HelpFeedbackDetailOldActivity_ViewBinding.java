/*
 * Binds HelpFeedbackDetailOldActivity's header, title and content from a root view, and routes
 * taps on the top-left area and the two answer rows to the activity's onClick. Unlike the
 * neighbouring bindings, the handler is onClick, not onViewClicked. The constructor does every
 * lookup and listener setup. unbind may run once; it nulls the four fields and detaches all three
 * listeners.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class HelpFeedbackDetailOldActivity_ViewBinding implements Unbinder {
  private HelpFeedbackDetailOldActivity target;

  private View vTopLeftViewRef;
  private View llYesViewRef;
  private View llNoViewRef;

  public HelpFeedbackDetailOldActivity_ViewBinding(HelpFeedbackDetailOldActivity target) {
    // The decor view serves as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public HelpFeedbackDetailOldActivity_ViewBinding(final HelpFeedbackDetailOldActivity target,
      View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    // Typed as plain TextView, so any TextView subclass in the layout satisfies the lookup.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);

    // None of these three tap targets is stored on the activity; each ViewRef field is its only
    // holder for later listener removal.
    View viewScope0 = Utils.findRequiredView(source, R.id.v_top_left, "method 'onClick'");
    vTopLeftViewRef = viewScope0;
    viewScope0.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    // The yes and no rows share onClick with the top-left area, so the handler must branch on the
    // clicked view's id.
    View viewScope1 = Utils.findRequiredView(source, R.id.ll_yes, "method 'onClick'");
    llYesViewRef = viewScope1;
    // All three listeners share one debounce gate, so a tap on yes briefly blocks a tap on no.
    viewScope1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    View viewScope2 = Utils.findRequiredView(source, R.id.ll_no, "method 'onClick'");
    llNoViewRef = viewScope2;
    viewScope2.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HelpFeedbackDetailOldActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tvCenter = null;
    target.tvTitle = null;
    target.tvContent = null;

    vTopLeftViewRef.setOnClickListener(null);
    vTopLeftViewRef = null;
    llYesViewRef.setOnClickListener(null);
    llYesViewRef = null;
    llNoViewRef.setOnClickListener(null);
    llNoViewRef = null;
  }
}
