/*
 * Connects NewActivityAdapter.MyoneHolder to its banner image view, assigning activity_icon on
 * construction and setting it back to null in unbind.
 */
package com.weldaro.readbook.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.widget.RoundCornerborderImageView;

public class NewActivityAdapter$MyoneHolder_ViewBinding implements Unbinder {
  private NewActivityAdapter.MyoneHolder target;

  public NewActivityAdapter$MyoneHolder_ViewBinding(NewActivityAdapter.MyoneHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the view is missing from
    // the layout, instead of leaving the field null.
    target.activity_icon = Utils.findRequiredViewAsType(source, R.id.activity_icon, "field 'activity_icon'", RoundCornerborderImageView.class);
  }

  @Override
  public void unbind() {
    NewActivityAdapter.MyoneHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_icon = null;
  }
}
