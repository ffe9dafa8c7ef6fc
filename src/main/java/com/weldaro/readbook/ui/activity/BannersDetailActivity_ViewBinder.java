/*
 * Butter Knife binder for BannersDetailActivity: bind builds the binding from the target alone and
 * leaves finder and source unused.
 */
package com.weldaro.readbook.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannersDetailActivity_ViewBinder implements ViewBinder<BannersDetailActivity> {
  @Override public Unbinder bind(Finder finder, BannersDetailActivity target, Object source) {
    return new BannersDetailActivity_ViewBinding(target);
  }
}
