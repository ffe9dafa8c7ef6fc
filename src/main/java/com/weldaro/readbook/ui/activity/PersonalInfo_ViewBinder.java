/*
 * Binder for PersonalInfo that builds its binding solely from the target, leaving the finder and
 * source parameters unused.
 */
package com.weldaro.readbook.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalInfo_ViewBinder implements ViewBinder<PersonalInfo> {
  @Override public Unbinder bind(Finder finder, PersonalInfo target, Object source) {
    return new PersonalInfo_ViewBinding(target);
  }
}
