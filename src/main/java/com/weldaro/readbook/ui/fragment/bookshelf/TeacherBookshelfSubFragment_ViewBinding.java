/*
 * Binds the fragment's rv and clEmpty fields to the views with ids rv and layout_empty, failing if
 * either is missing or of another type. unbind nulls both fields and throws on a second call.
 */
package com.weldaro.readbook.ui.fragment.bookshelf;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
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
    // The first unbind clears target, so any further call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.clEmpty = null;
  }
}
