/*
 * Connects the share-search activity to its layout. Nine views are assigned to activity fields.
 * The clear control and the close text both send debounced clicks to onViewClicked. unbind nulls
 * those fields and removes the two listeners, and it may be called only once for each binding.
 */
package com.weldaro.readbook.ui.activity.share;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class ShareSearchActivity_ViewBinding implements Unbinder {
  private ShareSearchActivity target;

  private View vClear;

  private View tvClose;

  public ShareSearchActivity_ViewBinding(ShareSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareSearchActivity_ViewBinding(final ShareSearchActivity target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    // vTop stays a plain View with no type check, unlike its neighbours, which are cast to their
    // widget classes.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", AppCompatEditText.class);
    // vClear is both stored on the activity and click-bound; the private copy lets unbind still
    // reach it after the activity field is cleared.
    view = Utils.findRequiredView(source, R.id.v_clear, "field 'vClear' and method 'onViewClicked'");
    target.vClear = view;
    vClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", AppCompatImageView.class);
    target.tvFastFilter = Utils.findRequiredViewAsType(source, R.id.tv_fast_filter, "field 'tvFastFilter'", AppCompatTextView.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.rvSuggest = Utils.findRequiredViewAsType(source, R.id.rv_suggest, "field 'rvSuggest'", RecyclerView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", ConstraintLayout.class);
    // The close text is bound for clicks only and has no activity field.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.vTop = null;
    target.et = null;
    target.vClear = null;
    target.ivClear = null;
    target.tvFastFilter = null;
    target.rvTag = null;
    target.rvSuggest = null;
    target.clEmpty = null;

    // Each anonymous listener captures the activity, so removing it after the fields are nulled
    // leaves these views holding no reference back to the activity.
    vClear.setOnClickListener(null);
    vClear = null;
    tvClose.setOnClickListener(null);
    tvClose = null;
  }
}
