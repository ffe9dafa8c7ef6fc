/*
 * Connects MyScoresActivity's three annotated view fields to the views with matching ids, either
 * in a given root view or in the activity's decor view. Each lookup fails if the id is missing or
 * the view has the wrong type. unbind clears those fields and then hands off to the base binding.
 */
package com.weldaro.readbook.ui.activity.student;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyScoresActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyScoresActivity target;

  public MyScoresActivity_ViewBinding(MyScoresActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyScoresActivity_ViewBinding(MyScoresActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.score_smartLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    MyScoresActivity target = this.target;
    // A second unbind call fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.mCollapsingToolbarLayout = null;

    super.unbind();
  }
}
