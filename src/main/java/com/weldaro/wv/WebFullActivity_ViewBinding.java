/*
 * Finds the required FrameLayout with ID layout under the given view, defaulting to the window's
 * decor view, and assigns it to the activity. unbind nulls that field and throws
 * IllegalStateException on a second call.
 */
package com.weldaro.wv;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebFullActivity_ViewBinding implements Unbinder {
  private WebFullActivity target;

  public WebFullActivity_ViewBinding(WebFullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebFullActivity_ViewBinding(WebFullActivity target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebFullActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
