/*
 * Connects TeacherShelfsFrament to ButterKnife: bind passes the finder and raw source to
 * TeacherShelfsFrament_ViewBinding, which does the lookups, and returns it.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeacherShelfsFrament_ViewBinder implements ViewBinder<TeacherShelfsFrament> {
  @Override
  public Unbinder bind(Finder finder, TeacherShelfsFrament target, Object source) {
    return new TeacherShelfsFrament_ViewBinding<>(target, finder, source);
  }
}
