/*
 * Connects TeacherTasksFragmnet to ButterKnife: bind casts the source to a View and returns a new
 * TeacherTasksFragmnet_ViewBinding as the Unbinder.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeacherTasksFragmnet_ViewBinder implements ViewBinder<TeacherTasksFragmnet> {
  @Override
  public Unbinder bind(Finder finder, TeacherTasksFragmnet target, Object source) {
    return new TeacherTasksFragmnet_ViewBinding(target, (android.view.View) source);
  }
}
