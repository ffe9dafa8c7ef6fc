/*
 * Fills HelpFeedbackActivity's header, right-hand text control, list and empty-state layout from a
 * root view. Taps on the right text and the top-left area both reach onViewClicked. All lookups
 * and listener setup happen in the constructor. unbind, allowed once, clears the five activity
 * fields and detaches both listeners through the saved ViewRef fields.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class HelpFeedbackActivity_ViewBinding implements Unbinder {
  private HelpFeedbackActivity target;

  private View tvRightViewRef;
  private View vTopLeftViewRef;

  public HelpFeedbackActivity_ViewBinding(HelpFeedbackActivity target) {
    // Uses the decor view as root, so it runs only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public HelpFeedbackActivity_ViewBinding(final HelpFeedbackActivity target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    // Found once as a plain View for the listener, then cast for the tvRight field; a layout
    // widget of another type makes the cast throw.
    View viewScope0 = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(viewScope0, R.id.tv_top_right, "field 'tvRight'", AppCompatTextView.class);
    tvRightViewRef = viewScope0;
    viewScope0.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The field is named clEmpty but looks up layout_empty, so a rename on either side must update
    // this id.
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", ConstraintLayout.class);

    // Never assigned to an activity field; vTopLeftViewRef alone lets unbind remove its listener.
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
    HelpFeedbackActivity target = this.target;
    // target is null after the first unbind, so a second call throws instead of touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.rv = null;
    target.clEmpty = null;

    tvRightViewRef.setOnClickListener(null);
    tvRightViewRef = null;
    vTopLeftViewRef.setOnClickListener(null);
    vTopLeftViewRef = null;
  }
}
