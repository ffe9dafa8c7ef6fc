/*
 * Binds StudentLoginActivity's annotated fields to the views in its layout and routes clicks on
 * the back view to onViewClicked, then clears them again on unbind. The one-argument constructor
 * searches from the window's decor view, and every lookup throws if the view is missing or has the
 * wrong type. unbind may run only once, because a second call finds target already null and
 * throws.
 */
package com.weldaro.readbook.ui.activity.student;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

public class StudentLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StudentLoginActivity target;

  private View vBack;

  public StudentLoginActivity_ViewBinding(StudentLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentLoginActivity_ViewBinding(final StudentLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    target.tvGradeClass = Utils.findRequiredViewAsType(source, R.id.tv_grade_class, "field 'tvGradeClass'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.v_back, "method 'onViewClicked'");
    vBack = view;
    // DebouncingOnClickListener ignores closely spaced repeat clicks, so one double tap cannot run
    // the back action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StudentLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.tvGradeClass = null;
    target.tvSchool = null;
    target.rv = null;

    // Removing the listener drops the view's reference back to the activity once bindings are
    // cleared.
    vBack.setOnClickListener(null);
    vBack = null;

    super.unbind();
  }
}
