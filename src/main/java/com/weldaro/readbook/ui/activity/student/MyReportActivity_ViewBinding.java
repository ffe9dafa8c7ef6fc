/*
 * Binds MyReportActivity's mLayout container to its view in the layout and clears it on unbind.
 * The one-argument constructor searches the window decor view.
 */
package com.weldaro.readbook.ui.activity.student;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

public class MyReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyReportActivity target;

  public MyReportActivity_ViewBinding(MyReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyReportActivity_ViewBinding(MyReportActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no mLayout view of type LinearLayout.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyReportActivity target = this.target;
    // Unbinding a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;

    super.unbind();
  }
}
