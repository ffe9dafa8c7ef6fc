/*
 * Binder for ManagerActivity that returns a binding made from the target alone; the finder and
 * source arguments are not used.
 */
package com.weldaro.readbook.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManagerActivity_ViewBinder implements ViewBinder<ManagerActivity> {
  @Override public Unbinder bind(Finder finder, ManagerActivity target, Object source) {
    return new ManagerActivity_ViewBinding(target);
  }
}
