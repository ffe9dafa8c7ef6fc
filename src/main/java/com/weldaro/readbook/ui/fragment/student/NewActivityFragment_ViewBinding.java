/*
 * Connects NewActivityFragment to its inflated layout: the constructor finds the recycler, the
 * text link and the image container by ID and stores them in the fragment's fields.
 * findRequiredViewAsType throws if a view is missing or has another type. unbind nulls those
 * fields again.
 */
package com.weldaro.readbook.ui.fragment.student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class NewActivityFragment_ViewBinding implements Unbinder {
  private NewActivityFragment target;

  public NewActivityFragment_ViewBinding(NewActivityFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.txtradio = Utils.findRequiredViewAsType(source, R.id.txt_radio, "field 'txtradio'", TextView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewActivityFragment target = this.target;
    // A second call to unbind fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.txtradio = null;
    target.imageview = null;
  }
}
