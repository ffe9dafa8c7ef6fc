/*
 * Connects TaskMainFragment to ButterKnife: bind casts the source to a View and returns a new
 * TaskMainFragment_ViewBinding as the Unbinder.
 */
package com.weldaro.readbook.ui.fragment.student;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskMainFragment_ViewBinder implements ViewBinder<TaskMainFragment> {
  @Override
  public Unbinder bind(Finder finder, TaskMainFragment target, Object source) {
    return new TaskMainFragment_ViewBinding(target, (android.view.View) source);
  }
}
