/*
 * Binds BasePublishActivity's title-bar views with ButterKnife. The constructor looks up each
 * required view by id under source and fills the matching field. It also sends clicks on the left
 * and right areas through debouncing listeners to target.onViewClicked, where the left one
 * finishes the activity. unbind clears the fields and both listeners, and may run only once.
 */
package com.weldaro.readbook.base;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

import me.grantland.widget.AutofitTextView;

public class BasePublishActivity_ViewBinding implements Unbinder {
  private BasePublishActivity target;

  private View doLeftView;

  private View doRightView;

  @UiThread
  public BasePublishActivity_ViewBinding(BasePublishActivity target) {
    // The default source is the decor view, so setContentView must come before binding, as
    // BasePublishActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePublishActivity_ViewBinding(final BasePublishActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws an error naming the quoted field.
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.do_left, "field 'mDoLeft' and method 'onViewClicked'");
    target.mDoLeft = Utils.castView(view, R.id.do_left, "field 'mDoLeft'", LinearLayout.class);
    // The raw view is kept so unbind can detach its listener.
    doLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", AutofitTextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.do_right, "field 'mDoRight' and method 'onViewClicked'");
    target.mDoRight = Utils.castView(view, R.id.do_right, "field 'mDoRight'", LinearLayout.class);
    doRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BasePublishActivity target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mDoLeft = null;
    target.mTitleTv = null;
    target.mIvRight = null;
    target.mDoRight = null;
    target.mToolbar = null;

    // Detaching both listeners drops their hold on the activity through the views.
    doLeftView.setOnClickListener(null);
    doLeftView = null;

    doRightView.setOnClickListener(null);
    doRightView = null;
  }
}
