/*
 * Assigns IdeaFragment_normal's recycler view and refresh layout from the given root view by id in
 * the constructor, and unbind clears both fields again.
 */
package com.weldaro.readbook.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class IdeaFragment_normal_ViewBinding implements Unbinder {
  private IdeaFragment_normal target;

  public IdeaFragment_normal_ViewBinding(IdeaFragment_normal target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is missing from the layout or the view has another
    // type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", EasyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    IdeaFragment_normal target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefreshLayout = null;
  }
}
