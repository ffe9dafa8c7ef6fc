/*
 * Connects TeacherPersonalFragment to ButterKnife: bind passes the finder and raw source to
 * TeacherPersonalFragment_ViewBinding and returns it as the Unbinder.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeacherPersonalFragment_ViewBinder implements ViewBinder<TeacherPersonalFragment> {
  @Override
  public Unbinder bind(Finder finder, TeacherPersonalFragment target, Object source) {
    return new TeacherPersonalFragment_ViewBinding<>(target, finder, source);
  }
}
