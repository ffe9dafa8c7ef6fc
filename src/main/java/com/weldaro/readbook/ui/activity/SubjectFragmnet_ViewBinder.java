/*
 * Binder for SubjectFragmnet. It casts source to View and passes it with the target, so a source
 * that is not a View throws ClassCastException.
 */
package com.weldaro.readbook.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubjectFragmnet_ViewBinder implements ViewBinder<SubjectFragmnet> {
  @Override public Unbinder bind(Finder finder, SubjectFragmnet target, Object source) {
    return new SubjectFragmnet_ViewBinding(target, (android.view.View) source);
  }
}
