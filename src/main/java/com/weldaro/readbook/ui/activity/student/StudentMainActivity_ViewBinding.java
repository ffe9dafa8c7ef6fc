/*
 * Binds the student main screen: each view is found by id under a root view, cast to the expected
 * type and stored in the matching StudentMainActivity field, and unbind later nulls those fields.
 * The one-argument constructor uses the window's decor view as root, so the content view must
 * already be set; Utils.findRequiredViewAsType fails when an id is not found, naming the quoted
 * field.
 */
package com.weldaro.readbook.ui.activity.student;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

public class StudentMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StudentMainActivity target;

  public StudentMainActivity_ViewBinding(StudentMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentMainActivity_ViewBinding(StudentMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_stu, "field 'mTabLayout'", CommonTabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_spinner = Utils.findRequiredViewAsType(source, R.id.tv_spinner, "field 'tv_spinner'", TextView.class);
    target.middle_tv = Utils.findRequiredViewAsType(source, R.id.middle_tv, "field 'middle_tv'", TextView.class);
    target.left_tv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'left_tv'", TextView.class);
    target.v_search = Utils.findRequiredViewAsType(source, R.id.v_search, "field 'v_search'", LinearLayout.class);
    // img_left is looked up as a TextView, so the view with this id in the layout has to be a
    // TextView.
    target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", TextView.class);
    target.title_right_img = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
    target.ll_stu = Utils.findRequiredViewAsType(source, R.id.ll_stu, "field 'll_stu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the exception above.
    this.target = null;

    target.mTabLayout = null;
    target.toolbar = null;
    target.tv_spinner = null;
    target.middle_tv = null;
    target.left_tv = null;
    target.v_search = null;
    target.img_left = null;
    target.title_right_img = null;
    target.ll_stu = null;

    // The base class unbinds last, the reverse of the constructor, where it binds first.
    super.unbind();
  }
}
