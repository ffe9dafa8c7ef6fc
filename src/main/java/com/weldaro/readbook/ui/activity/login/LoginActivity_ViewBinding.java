/*
 * Binds LoginActivity's single pager field and clears it on unbind, which may run only once.
 */
package com.weldaro.readbook.ui.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.CustomViewPager;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The layout id is container, not vp, and the view found there must be a CustomViewPager or
    // binding fails.
    target.vp = Utils.findRequiredViewAsType(source, R.id.container, "field 'vp'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
  }
}
