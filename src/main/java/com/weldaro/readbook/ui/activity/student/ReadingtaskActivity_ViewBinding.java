/*
 * Butter Knife binding for ReadingtaskActivity that finds the refresh layout and recycler view in
 * a view tree and assigns them to the activity's fields. unbind nulls those fields and the stored
 * target, so a second unbind throws.
 */
package com.weldaro.readbook.ui.activity.student;

import android.view.View;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ReadingtaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReadingtaskActivity target;

  public ReadingtaskActivity_ViewBinding(ReadingtaskActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReadingtaskActivity_ViewBinding(ReadingtaskActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent from source or the view is not of the given type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadingtaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRv = null;

    super.unbind();
  }
}
