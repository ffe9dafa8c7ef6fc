/*
 * Binds the list and refresh layout of Personal_ideaZoneActivity from a root view, which is the
 * window decor view in the one-argument form, and clears both fields on unbind. Each lookup throws
 * if the id is missing or has the wrong type. unbind may run only once; a second call throws, and
 * a valid call ends with the base class releasing its bindings.
 */
package com.weldaro.readbook.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class Personal_ideaZoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private Personal_ideaZoneActivity target;

  public Personal_ideaZoneActivity_ViewBinding(Personal_ideaZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Personal_ideaZoneActivity_ViewBinding(Personal_ideaZoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", EasyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    Personal_ideaZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefreshLayout = null;

    super.unbind();
  }
}
