/*
 * Binds the three text views of the notice-detail screen to the activity's fields and clears them
 * again. Each view is looked up by id in a given root view, and the one-argument constructor uses
 * the window's decor view as that root.
 */
package com.weldaro.readbook.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

public class MyNoticeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyNoticeDetailActivity target;

  public MyNoticeDetailActivity_ViewBinding(MyNoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyNoticeDetailActivity_ViewBinding(MyNoticeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.content_detail = Utils.findRequiredViewAsType(source, R.id.txt_content_detail, "field 'content_detail'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'txt_title'", TextView.class);
    target.txt_notic_times = Utils.findRequiredViewAsType(source, R.id.txt_notic_times, "field 'txt_notic_times'", TextView.class);
  }

  @Override
  public void unbind() {
    MyNoticeDetailActivity target = this.target;
    // A second unbind throws, because the first one sets target to null. The fields are nulled
    // before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_detail = null;
    target.txt_title = null;
    target.txt_notic_times = null;

    super.unbind();
  }
}
