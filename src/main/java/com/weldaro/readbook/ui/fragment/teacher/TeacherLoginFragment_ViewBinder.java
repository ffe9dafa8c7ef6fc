/*
 * Connects TeacherLoginFragment to ButterKnife: bind casts the source to a View and returns a new
 * TeacherLoginFragment_ViewBinding as the Unbinder.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeacherLoginFragment_ViewBinder implements ViewBinder<TeacherLoginFragment> {
  @Override
  public Unbinder bind(Finder finder, TeacherLoginFragment target, Object source) {
    return new TeacherLoginFragment_ViewBinding(target, (android.view.View) source);
  }
}
