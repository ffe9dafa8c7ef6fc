/*
 * Binds the main screen's tab layout and the linear container around it into the activity's
 * fields, and nulls them on unbind. The base binding's constructor runs before these lookups, and
 * its unbind runs after they are cleared.
 */
package com.weldaro.readbook.ui.activity.teacher;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

public class TeacherMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherMainActivity target;

  public TeacherMainActivity_ViewBinding(TeacherMainActivity target) {
    // Looks views up under the window's decor view, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherMainActivity_ViewBinding(TeacherMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.lineaTab = Utils.findRequiredViewAsType(source, R.id.linear_tab, "field 'lineaTab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeacherMainActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.lineaTab = null;

    super.unbind();
  }
}
