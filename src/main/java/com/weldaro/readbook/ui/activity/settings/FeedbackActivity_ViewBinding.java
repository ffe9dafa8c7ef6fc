/*
 * Fills FeedbackActivity's header, the question and contact inputs, the list, a text view and the
 * submit control from a root view. Taps on submit and on the top-left area both go to
 * onViewClicked, which must tell them apart by the clicked view. The constructor wires everything,
 * and unbind clears the seven fields and both listeners in a single permitted call.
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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View tvSubmitViewRef;
  private View vTopLeftViewRef;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Root is the decor view, so call this only after setContentView or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", AppCompatEditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", AppCompatEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", AppCompatTextView.class);
    // Looked up as a View for the listener and then cast for tvSubmit; a mismatched widget type in
    // the layout throws here.
    View viewScope0 = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(viewScope0, R.id.tv_submit, "field 'tvSubmit'", AppCompatTextView.class);
    tvSubmitViewRef = viewScope0;
    // Debounced listener: after one delivered tap, further taps on any debounced view are ignored
    // until a re-enable step posted to the main thread runs.
    viewScope0.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    // This view is never stored on the activity; vTopLeftViewRef is its only holder for listener
    // removal.
    View viewScope1 = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
    vTopLeftViewRef = viewScope1;
    viewScope1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Throws on a second unbind, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tvCenter = null;
    target.etQuestion = null;
    target.etContact = null;
    target.rv = null;
    target.tvThree = null;
    target.tvSubmit = null;

    tvSubmitViewRef.setOnClickListener(null);
    tvSubmitViewRef = null;
    vTopLeftViewRef.setOnClickListener(null);
    vTopLeftViewRef = null;
  }
}
