/*
 * Binds a PublishClassesDialog to its layout, storing the RecyclerView in rv and sending debounced
 * clicks on the layout view to onClick; unbind undoes both and throws if called twice.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class PublishClassesDialog_ViewBinding implements Unbinder {
  private PublishClassesDialog target;

  private View layoutView;

  public PublishClassesDialog_ViewBinding(final PublishClassesDialog target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The lookup throws if source has no view with this id; the view is kept only in layoutView so
    // its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.layout, "method 'onClick'");
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublishClassesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
