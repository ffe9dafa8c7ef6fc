/*
 * Fills a MyCollectionHolder's icon, name and container fields through id lookups in the source
 * view, and clears them on unbind. The target is held between those two steps.
 */
package com.weldaro.readbook.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class MyCollectionHolder_ViewBinding implements Unbinder {
  private MyCollectionHolder target;

  public MyCollectionHolder_ViewBinding(MyCollectionHolder target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view is
    // not of the requested class.
    target.mBookIcon = Utils.findRequiredViewAsType(source, R.id.book_icon, "field 'mBookIcon'", ImageView.class);
    target.mGvBookName = Utils.findRequiredViewAsType(source, R.id.gv_book_name, "field 'mGvBookName'", TextView.class);
    target.mRlStu = Utils.findRequiredViewAsType(source, R.id.rl_stu, "field 'mRlStu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookIcon = null;
    target.mGvBookName = null;
    target.mRlStu = null;
  }
}
