/*
 * Binds StudentLoginPinActivity's header, divider, grade-class and school labels and recycler
 * view, and wires the two top-left views to onViewClicked. Lookups run in the constructor in a
 * fixed order, and the first missing id throws, leaving later fields unset. unbind undoes this
 * work: it nulls the five activity fields, removes both listeners and makes any further call
 * throw.
 */
package com.weldaro.readbook.ui.activity.login;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class StudentLoginPinActivity_ViewBinding implements Unbinder {
  private StudentLoginPinActivity target;

  private View vTopLeft;

  private View ivTopLeft;

  public StudentLoginPinActivity_ViewBinding(StudentLoginPinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentLoginPinActivity_ViewBinding(final StudentLoginPinActivity target, View source) {
    this.target = target;

    View view;
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // Bound as a plain TextView, so the layout may use either TextView or its AppCompat subclass
    // for these ids.
    target.tvGradeClass = Utils.findRequiredViewAsType(source, R.id.tv_grade_class, "field 'tvGradeClass'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
    vTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both top-left views call the same method, which is passed the clicked view and can tell them
    // apart by its id.
    view = Utils.findRequiredView(source, R.id.iv_top_left, "method 'onViewClicked'");
    ivTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StudentLoginPinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.vLine = null;
    target.tvGradeClass = null;
    target.tvSchool = null;
    target.rv = null;

    // Removing each listener releases the activity reference captured by its anonymous class.
    vTopLeft.setOnClickListener(null);
    vTopLeft = null;
    ivTopLeft.setOnClickListener(null);
    ivTopLeft = null;
  }
}
