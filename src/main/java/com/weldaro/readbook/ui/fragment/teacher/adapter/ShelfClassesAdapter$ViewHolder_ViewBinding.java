/*
 * Binds the two text views of the shelf class row holder by id, and clears them on unbind, which
 * can run only once.
 */
package com.weldaro.readbook.ui.fragment.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class ShelfClassesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShelfClassesAdapter.ViewHolder target;

  public ShelfClassesAdapter$ViewHolder_ViewBinding(ShelfClassesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing under source or the view
    // has the wrong class.
    target.spinner_textView = Utils.findRequiredViewAsType(source, R.id.spinner_textView, "field 'spinner_textView'", TextView.class);
    target.spinner_tag = Utils.findRequiredViewAsType(source, R.id.spinner_tag, "field 'spinner_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    ShelfClassesAdapter.ViewHolder target = this.target;
    // Target is nulled first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_textView = null;
    target.spinner_tag = null;
  }
}
