/*
 * Wires a GrowthHolder's three view fields to views found by id in a source view, and clears them
 * again on unbind. The binder keeps its target until unbind runs, and unbind can run only once.
 */
package com.weldaro.readbook.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class GrowthHolder_ViewBinding implements Unbinder {
  private GrowthHolder target;

  public GrowthHolder_ViewBinding(GrowthHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different class.
    target.mBookIcon = Utils.findRequiredViewAsType(source, R.id.book_icon, "field 'mBookIcon'", ImageView.class);
    target.mGvBookName = Utils.findRequiredViewAsType(source, R.id.gv_book_name, "field 'mGvBookName'", TextView.class);
    target.mRlStu = Utils.findRequiredViewAsType(source, R.id.rl_stu, "field 'mRlStu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GrowthHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookIcon = null;
    target.mGvBookName = null;
    target.mRlStu = null;
  }
}
