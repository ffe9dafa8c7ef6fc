/*
 * Connects TeacherShelfMainFragment to ButterKnife: bind casts the source to a View and returns a
 * new TeacherShelfMainFragment_ViewBinding as the Unbinder.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeacherShelfMainFragment_ViewBinder implements ViewBinder<TeacherShelfMainFragment> {
  @Override
  public Unbinder bind(Finder finder, TeacherShelfMainFragment target, Object source) {
    return new TeacherShelfMainFragment_ViewBinding(target, (android.view.View) source);
  }
}
