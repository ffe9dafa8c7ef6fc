/*
 * Binds the three version labels of AboutActivity by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view; a second unbind throws because target
 * has already been set to null.
 */
package com.weldaro.readbook.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view is not a TextView.
    target.Tversion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'Tversion'", TextView.class);
    target.Tvupdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'Tvupdate'", TextView.class);
    target.Tvlatest = Utils.findRequiredViewAsType(source, R.id.tv_latest, "field 'Tvlatest'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Tversion = null;
    target.Tvupdate = null;
    target.Tvlatest = null;

    super.unbind();
  }
}
