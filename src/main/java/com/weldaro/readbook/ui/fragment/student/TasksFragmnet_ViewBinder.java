/*
 * Connects TasksFragmnet to ButterKnife: bind casts the source to a View and returns a new
 * TasksFragmnet_ViewBinding as the Unbinder.
 */
package com.weldaro.readbook.ui.fragment.student;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TasksFragmnet_ViewBinder implements ViewBinder<TasksFragmnet> {
  @Override
  public Unbinder bind(Finder finder, TasksFragmnet target, Object source) {
    return new TasksFragmnet_ViewBinding(target, (android.view.View) source);
  }
}
