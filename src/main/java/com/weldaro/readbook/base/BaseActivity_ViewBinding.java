/*
 * Binds BaseTitleActivity's shared title bar, background and photo views with ButterKnife. The
 * constructor looks up each required view by id under source, assigns it to the target's field,
 * and sends clicks on the left and right areas to target.onViewClicked. unbind undoes all of this
 * and may run only once.
 */
package com.weldaro.readbook.base;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.photobrowser.PhotoView;
import com.weldaro.readbook.widget.IconFontTextview;

import me.grantland.widget.AutofitTextView;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseTitleActivity target;

  private View doLeftView;

  private View doRightView;

  @UiThread
  public BaseActivity_ViewBinding(BaseTitleActivity target) {
    // The default source is the window decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseTitleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", IconFontTextview.class);
    target.tv_back1 = Utils.findRequiredViewAsType(source, R.id.tv_back1, "field 'tv_back1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.do_left, "field 'mDoLeft' and method 'onViewClicked'");
    target.mDoLeft = Utils.castView(view, R.id.do_left, "field 'mDoLeft'", LinearLayout.class);
    // The raw view is kept so unbind can remove its click listener later.
    doLeftView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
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
    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
    // This PhotoView is the project's photobrowser class, not the one the feedback pager uses.
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mPhotoView'", PhotoView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", FrameLayout.class);
    target.activity_base_bg_login = Utils.findRequiredViewAsType(source, R.id.activity_base_bg_login, "field 'activity_base_bg_login'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseTitleActivity target = this.target;
    // A null target marks bindings as cleared, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.tv_back1 = null;
    target.mDoLeft = null;
    target.mTitleTv = null;
    target.mIvRight = null;
    target.mDoRight = null;
    target.mToolbar = null;
    target.mBg = null;
    target.mPhotoView = null;
    target.mParent = null;
    target.activity_base_bg_login = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable.
    doLeftView.setOnClickListener(null);
    doLeftView = null;

    doRightView.setOnClickListener(null);
    doRightView = null;
  }
}
