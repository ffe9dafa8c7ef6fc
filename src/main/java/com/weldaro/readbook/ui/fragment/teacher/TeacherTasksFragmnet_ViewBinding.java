/*
 * Finds the three views that TeacherTasksFragmnet binds by id and stores them in its fields,
 * failing with an error naming the field if a view is missing or of the wrong type; unbind clears
 * them.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TeacherTasksFragmnet_ViewBinding implements Unbinder {
  private TeacherTasksFragmnet target;

  public TeacherTasksFragmnet_ViewBinding(TeacherTasksFragmnet target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", EasyRecyclerView.class);
    target.add_task = Utils.findRequiredViewAsType(source, R.id.add_task, "field 'add_task'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    TeacherTasksFragmnet target = this.target;
    // A second unbind throws, because the first one set target to null before clearing the
    // fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.add_task = null;
    target.mRefreshLayout = null;
  }
}
