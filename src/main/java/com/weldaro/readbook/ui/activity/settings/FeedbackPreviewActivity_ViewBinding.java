/*
 * Fills FeedbackPreviewActivity's header, right-hand tap area, right icon and pager from a root
 * view. Taps on the right area and the top-left area go to onViewClicked. The constructor does all
 * lookups and listener setup. unbind may run once; it nulls the five activity fields and detaches
 * both listeners.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.CustomViewPager;

public class FeedbackPreviewActivity_ViewBinding implements Unbinder {
  private FeedbackPreviewActivity target;

  private View vRightViewRef;
  private View vTopLeftViewRef;

  public FeedbackPreviewActivity_ViewBinding(FeedbackPreviewActivity target) {
    // Looks up from the decor view, so it works only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackPreviewActivity_ViewBinding(final FeedbackPreviewActivity target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    // The listener sits on this top-right area, not on the separate iv_top_right image bound
    // below; moving it to the image means changing the id here.
    View viewScope0 = Utils.findRequiredView(source, R.id.v_top_right, "field 'vRight' and method 'onViewClicked'");
    // vRight is typed as a plain View, so the found view is stored without a cast.
    target.vRight = viewScope0;
    vRightViewRef = viewScope0;
    viewScope0.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_top_right, "field 'ivRight'", AppCompatImageView.class);
    // The field must be CustomViewPager or a supertype of it; a different pager class in the
    // layout makes the typed lookup throw.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomViewPager.class);

    // Not stored on the activity; only vTopLeftViewRef keeps it for listener removal.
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
    FeedbackPreviewActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tvCenter = null;
    target.vRight = null;
    target.ivRight = null;
    target.vp = null;

    vRightViewRef.setOnClickListener(null);
    vRightViewRef = null;
    vTopLeftViewRef.setOnClickListener(null);
    vTopLeftViewRef = null;
  }
}
