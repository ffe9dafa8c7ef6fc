/*
 * Binds the recycler view of ReadHistoryActivity from a root view, the window decor view by
 * default, and throws if that view is missing or of another type. unbind nulls the field, throws
 * if it is called a second time, and then hands cleanup to the base class.
 */
package com.weldaro.readbook.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ReadHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReadHistoryActivity target;

  public ReadHistoryActivity_ViewBinding(ReadHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadHistoryActivity_ViewBinding(ReadHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
