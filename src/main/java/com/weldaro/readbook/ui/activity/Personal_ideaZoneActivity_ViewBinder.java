/*
 * Butter Knife binder for Personal_ideaZoneActivity: bind returns a binding created from the
 * target alone, without using finder or source.
 */
package com.weldaro.readbook.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Personal_ideaZoneActivity_ViewBinder implements ViewBinder<Personal_ideaZoneActivity> {
  @Override public Unbinder bind(Finder finder, Personal_ideaZoneActivity target, Object source) {
    return new Personal_ideaZoneActivity_ViewBinding(target);
  }
}
