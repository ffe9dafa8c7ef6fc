/*
 * Connects NewActivityAdapter.MyCollectionHolder to its row views: the constructor looks up the
 * book icon and book name views in the source view and assigns them to the holder's fields, and
 * unbind sets those fields back to null.
 */
package com.weldaro.readbook.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.widget.RoundCornerborderImageView;

/**
 * view绑定
 */
public class NewActivityAdapter$MyCollectionHolder_ViewBinding implements Unbinder {
  private NewActivityAdapter.MyCollectionHolder target;

  public NewActivityAdapter$MyCollectionHolder_ViewBinding(NewActivityAdapter.MyCollectionHolder target,
      View source) {
    this.target = target;

    target.mBookIcon = Utils.findRequiredViewAsType(source, R.id.book_icon, "field 'mBookIcon'", RoundCornerborderImageView.class);
    target.mGvBookName = Utils.findRequiredViewAsType(source, R.id.gv_book_name, "field 'mGvBookName'", TextView.class);
  }

  @Override
  public void unbind() {
    NewActivityAdapter.MyCollectionHolder target = this.target;
    // unbind works once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookIcon = null;
    target.mGvBookName = null;
  }
}
