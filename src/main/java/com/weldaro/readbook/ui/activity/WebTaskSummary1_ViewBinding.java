/*
 * Binds WebTaskSummary1's mLayout field to the LinearLayout with id mLayout under the source view,
 * which defaults to the window's decor view, after the parent binding. unbind clears the field,
 * then the parent's bindings, and a second call throws IllegalStateException.
 */
package com.weldaro.readbook.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

public class WebTaskSummary1_ViewBinding extends BaseActivity_ViewBinding {
  private WebTaskSummary1 target;

  public WebTaskSummary1_ViewBinding(WebTaskSummary1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebTaskSummary1_ViewBinding(WebTaskSummary1 target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a LinearLayout.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebTaskSummary1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;

    super.unbind();
  }
}
