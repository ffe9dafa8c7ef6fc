/*
 * Butter Knife binder for MyNoticeDetailActivity: bind creates the binding from the target only
 * and discards the finder and source it is given.
 */
package com.weldaro.readbook.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyNoticeDetailActivity_ViewBinder implements ViewBinder<MyNoticeDetailActivity> {
  @Override public Unbinder bind(Finder finder, MyNoticeDetailActivity target, Object source) {
    return new MyNoticeDetailActivity_ViewBinding(target);
  }
}
