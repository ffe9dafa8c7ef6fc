/*
 * Binds the help-feedback activity to its layout. The constructor looks up four views by id and
 * stores them in the activity's fields. It also hooks three clickable views to the activity's
 * onClick. unbind later reverses both steps, and the private View fields keep the click-bound
 * views so their listeners can still be removed.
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

public class HelpFeedbackOldActivity_ViewBinding implements Unbinder {
  private HelpFeedbackOldActivity target;

  private View vTopLeft;

  private View btn;

  private View tvRefresh;

  public HelpFeedbackOldActivity_ViewBinding(HelpFeedbackOldActivity target) {
    // Lookups run over the whole window's decor view, so the activity's content view must already
    // be set; otherwise every required lookup fails and construction throws.
    this(target, target.getWindow().getDecorView());
  }

  public HelpFeedbackOldActivity_ViewBinding(final HelpFeedbackOldActivity target, View source) {
    this.target = target;

    View view;
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", ConstraintLayout.class);
    // The quoted text only labels the view in the error raised when the id is absent; this view
    // has no activity field and is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onClick'");
    vTopLeft = view;
    // The debouncing listener drops a tap that comes before the main loop's next pass, so a quick
    // double tap calls onClick once. All three views share that handler, which tells them apart by
    // the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    tvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HelpFeedbackOldActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tvCenter = null;
    target.rv = null;
    target.clEmpty = null;

    // Listeners are removed through the private references, since none of these three views is
    // kept on the activity.
    vTopLeft.setOnClickListener(null);
    vTopLeft = null;
    btn.setOnClickListener(null);
    btn = null;
    tvRefresh.setOnClickListener(null);
    tvRefresh = null;
  }
}
