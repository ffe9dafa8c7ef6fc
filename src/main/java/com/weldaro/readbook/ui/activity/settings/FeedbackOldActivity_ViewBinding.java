/*
 * Binds FeedbackOldActivity's header, the feedback and contact inputs, the list and three text
 * views from a root view. It attaches onViewClicked to three views: the add control, the top-left
 * area and the button. The constructor performs every lookup and listener setup. unbind, allowed
 * once, nulls the eight activity fields and detaches all three listeners through the saved ViewRef
 * fields.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class FeedbackOldActivity_ViewBinding implements Unbinder {
  private FeedbackOldActivity target;

  private View tvAddViewRef;
  private View vTopLeftViewRef;
  private View btnViewRef;

  public FeedbackOldActivity_ViewBinding(FeedbackOldActivity target) {
    // Decor view as root means this must run after the content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackOldActivity_ViewBinding(final FeedbackOldActivity target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", AppCompatEditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", AppCompatEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // This id is camelCase, unlike the snake_case ids around it; renaming it in the layout
    // requires changing it here and in the cast below.
    View viewScope0 = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    // The cast gives the typed tvAdd field, while the untyped view keeps the listener; a wrong
    // widget type makes castView throw.
    target.tvAdd = Utils.castView(viewScope0, R.id.tvAdd, "field 'tvAdd'", AppCompatTextView.class);
    tvAddViewRef = viewScope0;
    viewScope0.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    // tvUpload and tvWx are bound only as fields; taps on them reach no handler through this
    // binding.
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", AppCompatTextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", AppCompatTextView.class);

    View viewScope1 = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
    vTopLeftViewRef = viewScope1;
    viewScope1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    // The button has no activity field, so btnViewRef is the only way unbind can reach it.
    View viewScope2 = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnViewRef = viewScope2;
    // Shares the debounce gate with the other listeners, so a tap here also briefly blocks taps on
    // the add control and the top-left area.
    viewScope2.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackOldActivity target = this.target;
    // A second unbind finds target null and throws, leaving the already-cleared references
    // untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tvCenter = null;
    target.etFeedback = null;
    target.etContact = null;
    target.rv = null;
    target.tvAdd = null;
    target.tvUpload = null;
    target.tvWx = null;

    tvAddViewRef.setOnClickListener(null);
    tvAddViewRef = null;
    vTopLeftViewRef.setOnClickListener(null);
    vTopLeftViewRef = null;
    btnViewRef.setOnClickListener(null);
    btnViewRef = null;
  }
}
