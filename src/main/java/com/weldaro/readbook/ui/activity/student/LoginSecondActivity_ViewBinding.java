/*
 * Fills LoginSecondActivity's six view fields from the layout by id and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root to search, and
 * unbind may run only once.
 */
package com.weldaro.readbook.ui.activity.student;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

public class LoginSecondActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginSecondActivity target;

  public LoginSecondActivity_ViewBinding(LoginSecondActivity target) {
    // Uses the whole window content as the search root, so every id must be in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginSecondActivity_ViewBinding(LoginSecondActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // identifies the field in that error.
    target.mLastGradeName = Utils.findRequiredViewAsType(source, R.id.last_grade_name, "field 'mLastGradeName'", TextView.class);
    target.mLastSchoolName = Utils.findRequiredViewAsType(source, R.id.last_school_name, "field 'mLastSchoolName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fllayout, "field 'flLayout'", FrameLayout.class);
    target.imageview_ball = Utils.findRequiredViewAsType(source, R.id.imageview_ball, "field 'imageview_ball'", ImageView.class);
    target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginSecondActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLastGradeName = null;
    target.mLastSchoolName = null;
    target.mRecyclerView = null;
    target.flLayout = null;
    target.imageview_ball = null;
    target.ll_close = null;

    super.unbind();
  }
}
