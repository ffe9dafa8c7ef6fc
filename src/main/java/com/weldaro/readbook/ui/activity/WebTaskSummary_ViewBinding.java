/*
 * Binds WebTaskSummary's mLayout field to the LinearLayout with id mLayout under the source view,
 * which defaults to the window's decor view, after the parent binding. unbind clears the field,
 * then the parent's bindings, and a second call throws IllegalStateException.
 */
package com.weldaro.readbook.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

public class WebTaskSummary_ViewBinding extends BaseActivity_ViewBinding {
  private WebTaskSummary target;

  public WebTaskSummary_ViewBinding(WebTaskSummary target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebTaskSummary_ViewBinding(WebTaskSummary target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a LinearLayout.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebTaskSummary target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;

    super.unbind();
  }
}
