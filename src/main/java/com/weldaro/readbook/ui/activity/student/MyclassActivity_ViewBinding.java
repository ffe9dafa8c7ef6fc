/*
 * Connects MyclassActivity's list and refresh-layout fields to the views with matching ids, taking
 * the decor view as the root when none is given. Each lookup fails if the id is missing or the
 * view has the wrong type. unbind nulls both fields once and then hands off to the base binding.
 */
package com.weldaro.readbook.ui.activity.student;

import android.view.View;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyclassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyclassActivity target;

  public MyclassActivity_ViewBinding(MyclassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyclassActivity_ViewBinding(MyclassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyclassActivity target = this.target;
    // Fails on a repeated unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    super.unbind();
  }
}
