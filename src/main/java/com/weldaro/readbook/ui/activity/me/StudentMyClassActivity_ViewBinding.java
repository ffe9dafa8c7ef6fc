/*
 * Binds a StudentMyClassActivity's top bar, title and list views to its fields. The constructor
 * also sends debounced clicks on the top-left view to onViewClicked. unbind nulls those three
 * fields, removes the listener, and allows only one call.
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

public class StudentMyClassActivity_ViewBinding implements Unbinder {
  private StudentMyClassActivity target;

  /**
   * The clicked view, retained so unbind can clear its listener.
   */
  private View viewTopLeft;

  @UiThread
  public StudentMyClassActivity_ViewBinding(StudentMyClassActivity target) {
    // Looks up views from the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentMyClassActivity_ViewBinding(final StudentMyClassActivity target, View source) {
    this.target = target;

    View view;
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // No field is filled for this view; it exists here only to carry the click handler.
    view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
    viewTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Rapid repeat taps are merged by the debouncing listener into one onViewClicked call.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentMyClassActivity target = this.target;
    // Throws on a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tvCenter = null;
    target.rv = null;

    // The listener captures target, so it is cleared to release the activity.
    viewTopLeft.setOnClickListener(null);
    viewTopLeft = null;
  }
}
