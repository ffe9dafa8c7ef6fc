/*
 * Binder for ObjectActivity; bind ignores finder and source and returns a binding constructed from
 * just the target activity.
 */
package com.weldaro.readbook.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ObjectActivity_ViewBinder implements ViewBinder<ObjectActivity> {
  @Override public Unbinder bind(Finder finder, ObjectActivity target, Object source) {
    return new ObjectActivity_ViewBinding(target);
  }
}
