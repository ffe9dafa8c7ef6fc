/*
 * Looks up five required views by id (a layout, a toolbar, a left action area, an auto-fitting
 * title and a relative container) and stores them in the activity's fields. No listeners are
 * attached. The base binding runs first in the constructor and is cleared last in unbind, so the
 * subclass's fields are bound and released inside the base class's lifetime.
 */
package com.weldaro.readbook.ui.activity.teacher;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

import me.grantland.widget.AutofitTextView;

public class MyclassReporActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyclassReporActivity target;

  public MyclassReporActivity_ViewBinding(MyclassReporActivity target) {
    // The decor view is the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyclassReporActivity_ViewBinding(MyclassReporActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", LinearLayout.class);
    target.banner_toolbar = Utils.findRequiredViewAsType(source, R.id.banner_toolbar, "field 'banner_toolbar'", Toolbar.class);
    target.banner_do_left = Utils.findRequiredViewAsType(source, R.id.banner_do_left, "field 'banner_do_left'", LinearLayout.class);
    target.banner_title_tv = Utils.findRequiredViewAsType(source, R.id.banner_title_tv, "field 'banner_title_tv'", AutofitTextView.class);
    target.relative_class = Utils.findRequiredViewAsType(source, R.id.relative_class, "field 'relative_class'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyclassReporActivity target = this.target;
    // Guards against unbinding twice; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.banner_toolbar = null;
    target.banner_do_left = null;
    target.banner_title_tv = null;
    target.relative_class = null;

    super.unbind();
  }
}
