/*
 * Binds the calendar screen's cancel and OK labels and its calendar view by id, and clears them on
 * unbind. It implements Unbinder directly rather than extending a base binding, so there is no
 * super call on either side.
 */
package com.weldaro.readbook.ui.activity.teacher;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class TeacherCalendarActivity_ViewBinding implements Unbinder {
  private TeacherCalendarActivity target;

  public TeacherCalendarActivity_ViewBinding(TeacherCalendarActivity target) {
    // The decor view is the lookup root, so the layout must already be set; the activity binds
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherCalendarActivity_ViewBinding(TeacherCalendarActivity target, View source) {
    this.target = target;

    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.mcv = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mcv'", MaterialCalendarView.class);
  }

  @Override
  public void unbind() {
    TeacherCalendarActivity target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancle = null;
    target.tv_ok = null;
    target.mcv = null;
  }
}
