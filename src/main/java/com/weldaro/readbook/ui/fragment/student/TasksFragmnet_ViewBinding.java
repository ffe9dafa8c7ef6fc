/*
 * Attaches TasksFragmnet's list and refresh layout fields to their views by id, failing if either
 * view is missing or of another type, and clears both fields again on unbind.
 */
package com.weldaro.readbook.ui.fragment.student;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TasksFragmnet_ViewBinding implements Unbinder {
  private TasksFragmnet target;

  public TasksFragmnet_ViewBinding(TasksFragmnet target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", EasyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    TasksFragmnet target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefreshLayout = null;
  }
}
