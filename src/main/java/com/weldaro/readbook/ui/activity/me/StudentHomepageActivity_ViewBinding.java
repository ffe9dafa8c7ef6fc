/*
 * Binds the views of a StudentHomepageActivity layout, namely the top bar, title, divider, list
 * and empty-state layout, to the activity's fields. The constructor looks up each view by id under
 * a source view and casts it. It adds a debounced click listener on the top-left view that calls
 * onViewClicked. unbind clears those fields, removes the listener, and throws if called twice.
 */
package com.weldaro.readbook.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class StudentHomepageActivity_ViewBinding implements Unbinder {
  private StudentHomepageActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewTopLeft;

  @UiThread
  public StudentHomepageActivity_ViewBinding(StudentHomepageActivity target) {
    // Requires the activity's content to be set first, since lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentHomepageActivity_ViewBinding(final StudentHomepageActivity target, View source) {
    this.target = target;

    View view;
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    // vLine is bound as a plain View, so no type check is made.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
    viewTopLeft = view;
    // Debounced, so a burst of taps is delivered to onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentHomepageActivity target = this.target;
    // Null target means unbind already ran, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tvCenter = null;
    target.vLine = null;
    target.rv = null;
    target.clEmpty = null;

    // Removing the listener drops the captured reference to the activity held by the view.
    viewTopLeft.setOnClickListener(null);
    viewTopLeft = null;
  }
}
