/*
 * Butter Knife binder for SubjectActivity: bind returns a binding built only from the target, and
 * finder and source go unused.
 */
package com.weldaro.readbook.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubjectActivity_ViewBinder implements ViewBinder<SubjectActivity> {
  @Override public Unbinder bind(Finder finder, SubjectActivity target, Object source) {
    return new SubjectActivity_ViewBinding(target);
  }
}
