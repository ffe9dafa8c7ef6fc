/*
 * Butter Knife binder for RegiPhoneActivity that returns a binding built from the target only,
 * with finder and source unused.
 */
package com.weldaro.readbook.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegiPhoneActivity_ViewBinder implements ViewBinder<RegiPhoneActivity> {
  @Override public Unbinder bind(Finder finder, RegiPhoneActivity target, Object source) {
    return new RegiPhoneActivity_ViewBinding(target);
  }
}
