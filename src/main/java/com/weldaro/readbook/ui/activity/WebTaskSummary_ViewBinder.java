/*
 * Binder for WebTaskSummary; bind constructs the binding from just the target and leaves finder
 * and source unused.
 */
package com.weldaro.readbook.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebTaskSummary_ViewBinder implements ViewBinder<WebTaskSummary> {
  @Override public Unbinder bind(Finder finder, WebTaskSummary target, Object source) {
    return new WebTaskSummary_ViewBinding(target);
  }
}
