/*
 * Binds AboutActivity's header, version text and update control from a root view, and routes taps
 * on the update control and the top-left area to onViewClicked. All lookups and listener setup
 * happen in the constructor. unbind, allowed once, nulls the four activity fields and removes both
 * listeners through the saved ViewRef fields.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tvUpdateViewRef;
  private View vTopLeftViewRef;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the decor view as the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", AppCompatTextView.class);
    // The view is found once as a plain View for the listener, then cast for the typed field; if
    // the layout holds another widget type, castView throws.
    View viewScope0 = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(viewScope0, R.id.tv_update, "field 'tvUpdate'", AppCompatTextView.class);
    tvUpdateViewRef = viewScope0;
    viewScope0.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    // The top-left area has no activity field; vTopLeftViewRef alone keeps it so its listener can
    // be detached later.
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
    AboutActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tvCenter = null;
    target.tvAppVersion = null;
    target.tvUpdate = null;

    // Listener removal uses the saved views, not the activity fields, which were just nulled.
    tvUpdateViewRef.setOnClickListener(null);
    tvUpdateViewRef = null;
    vTopLeftViewRef.setOnClickListener(null);
    vTopLeftViewRef = null;
  }
}
