/*
 * Butter Knife binder for WebTaskSummary1 that returns a binding made from the target, ignoring
 * the finder and source parameters.
 */
package com.weldaro.readbook.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebTaskSummary1_ViewBinder implements ViewBinder<WebTaskSummary1> {
  @Override public Unbinder bind(Finder finder, WebTaskSummary1 target, Object source) {
    return new WebTaskSummary1_ViewBinding(target);
  }
}
