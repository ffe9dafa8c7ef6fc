/*
 * Binder for ReadHistoryActivity; the binding is constructed only from the target, so the finder
 * and source passed in are ignored.
 */
package com.weldaro.readbook.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReadHistoryActivity_ViewBinder implements ViewBinder<ReadHistoryActivity> {
  @Override public Unbinder bind(Finder finder, ReadHistoryActivity target, Object source) {
    return new ReadHistoryActivity_ViewBinding(target);
  }
}
