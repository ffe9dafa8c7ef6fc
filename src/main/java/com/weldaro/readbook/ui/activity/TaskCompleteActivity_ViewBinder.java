/*
 * Binder for TaskCompleteActivity; bind builds the binding from the target alone and does not use
 * the finder or source.
 */
package com.weldaro.readbook.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskCompleteActivity_ViewBinder implements ViewBinder<TaskCompleteActivity> {
  @Override public Unbinder bind(Finder finder, TaskCompleteActivity target, Object source) {
    return new TaskCompleteActivity_ViewBinding(target);
  }
}
