/*
 * Binds MyNoticesActivity's list and refresh layout to their views in the layout and clears them
 * on unbind. The one-argument constructor searches the activity's window decor view, and unbind
 * may run only once.
 */
package com.weldaro.readbook.ui.activity.student;

import android.view.View;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyNoticesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyNoticesActivity target;

  public MyNoticesActivity_ViewBinding(MyNoticesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyNoticesActivity_ViewBinding(MyNoticesActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", EasyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyNoticesActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefreshLayout = null;

    super.unbind();
  }
}
