/*
 * Binds SelectGradeActivity's view fields to views looked up by id under a root view, and routes
 * clicks on the top-left area to its onViewClicked. The constructor resolves each required view in
 * order and fails on the first id that is absent or of the wrong type. It keeps the clicked view
 * so unbind can later detach the listener. unbind nulls the activity's fields and that listener,
 * and a second call throws.
 */
package com.weldaro.readbook.ui.activity.bookshelf;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class SelectGradeActivity_ViewBinding implements Unbinder {
  private SelectGradeActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity has no field for this view.
   */
  private View vTopLeft;

  public SelectGradeActivity_ViewBinding(SelectGradeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectGradeActivity_ViewBinding(final SelectGradeActivity target, View source) {
    this.target = target;

    View view;
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'ivLeft'", AppCompatImageView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
    vTopLeft = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap leads to one
    // onViewClicked call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectGradeActivity target = this.target;
    // Clearing target first makes unbind single-use; a repeated call becomes a clear exception
    // instead of a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.tv = null;
    target.rv = null;
    target.clEmpty = null;

    // Removing the listener drops the anonymous class's reference to the activity held by this
    // view.
    vTopLeft.setOnClickListener(null);
    vTopLeft = null;
  }
}
