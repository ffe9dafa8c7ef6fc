/*
 * Binds the shelf fragment's RecyclerView and empty-state layout from the inflated root view. Both
 * views are required, and the lookup fails if either is missing. unbind clears the target and both
 * view fields; calling it a second time throws IllegalStateException.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class TeacherBookshelfSubFragment_ViewBinding implements Unbinder {
  private TeacherBookshelfSubFragment target;

  public TeacherBookshelfSubFragment_ViewBinding(TeacherBookshelfSubFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TeacherBookshelfSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.clEmpty = null;
  }
}
